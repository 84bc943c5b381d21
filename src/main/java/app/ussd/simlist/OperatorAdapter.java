/*
 * Binds a list of Operator objects to RecyclerView rows. onCreateViewHolder inflates item_t1_text,
 * each Holder finds its text view once, and onBindViewHolder copies the name of the operator at
 * that position into it. The list field is the same object the caller passed, not a copy.
 */
package app.ussd.simlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.List;

/**
 * Shows one row per operator with its name. Taps are handled by RecyclerItemClickListener.
 */
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.Holder> {
    public Context context;
    public List<Operator> operators;

    public OperatorAdapter(Context context, List<Operator> operators) {
        this.context = context;
        this.operators = operators;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_t1_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(operators.get(position).name);
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree on every scroll.
            name = itemView.findViewById(R.id.text);
        }
    }
}
