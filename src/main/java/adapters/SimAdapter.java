/*
 * Binds an array of number strings to a RecyclerView, one text row per entry. The holder finds its
 * TextView once at creation, so binding only has to set the text.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Shows a SIM entry's numbers, one row each.
 */
public class SimAdapter extends RecyclerView.Adapter<SimAdapter.Holder> {
    public Context context;
    public String[] numbers;

    public SimAdapter(Context context, String[] numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_t1_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position stays within 0 to numbers.length - 1, because getItemCount reports the array
        // length.
        holder.number.setText(numbers[position]);
    }

    @Override
    public int getItemCount() {
        return numbers.length;
    }

    /**
     * Caches the row's text view when the row is created, so onBindViewHolder avoids a lookup on
     * every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView number;

        public Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.text);
        }
    }
}
