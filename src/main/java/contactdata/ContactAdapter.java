/*
 * Binds a list of ContactRow items to RecyclerView rows, showing each row's name and number in the
 * item_contact_row layout.
 */
package contactdata;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.List;

/**
 * Lists ContactRows: name and first number.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.RowHolder> {
    public final Activity activity;
    /**
     * This is the caller's list itself, not a copy, so changes to it show after the adapter is
     * notified.
     */
    public final List<ContactRow> rows;

    public ContactAdapter(Activity activity, List<ContactRow> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the view itself.
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.name.setText(rows.get(position).name);
        holder.number.setText(rows.get(position).number);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Holds the two TextViews, found once per view, so binding only sets text.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name, number;

        public RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_name);
            number = view.findViewById(R.id.txt_number);
        }
    }
}
