/*
 * Adapts a list of RechargePlan entries to ListView rows and opens a details dialog for a tapped
 * plan. getView binds price, validity and detail into a recycled or new row and attaches a click
 * listener that holds that row's plan. showPlan builds the dialog text from all the plan's shown
 * fields.
 */
package recharge.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.List;

/**
 * The plans list of RechargeeActivity: one row per plan; a tap opens the plan in a dialog.
 */
public class PlanListAdapter extends BaseAdapter {
    public final Context context;
    public final List<RechargePlan> plans;

    public PlanListAdapter(Context context, List<RechargePlan> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because plans have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and fully rebound, including a new click listener, so a
        // recycled row never opens an earlier plan.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_recharge_plan, parent, false);
        final RechargePlan plan = plans.get(position);
        ((TextView) row.findViewById(R.id.txt_price)).setText("Rs. " + plan.price);
        ((TextView) row.findViewById(R.id.txt_validity)).setText(plan.validity);
        ((TextView) row.findViewById(R.id.txt_detail)).setText(plan.detail);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlan(plan);
            }
        });
        return row;
    }

    public void showPlan(RechargePlan plan) {
        // The context must be able to host a dialog. For price "199" the message starts "Price
        // :₹199", while the row shows "Rs. 199".
        new AlertDialog.Builder(context)
                .setTitle(plan.category)
                .setMessage("Price :₹" + plan.price + "\n" +
                        "Validity :" + plan.validity + "\n\n" +
                        "Details :" + plan.detail + "\n\n" +
                        "Talktime :" + plan.talktime + "\n\n" +
                        "Updated On :" + plan.updated)
                .setPositiveButton("OK", new DialogConfirmListener(this))
                .setNegativeButton("Cancel", new DialogDismissListener(this))
                .show();
    }
}
