/*
 * Builds a ListView from the banks asset. The file is read line by line into field arrays, an
 * ArrayAdapter shows each bank's name and drawable, and a tap passes that bank's four fields to
 * CheckBankBalanceAct as extras. The adapter and the click listener share the same banks list, so
 * a click position always matches the row shown.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallanix.brileto.contacts.numberlocation.BankInfo.CheckBankBalanceAct;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The bank list of ActivityBankService, read from assets/banks.txt (one bank a line:
 * name|balance-enquiry number|customer-care number|drawable name). A tap opens CheckBankBalanceAct.
 */
public class ContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_bank_list, container, false);
        final List<String[]> banks = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(inflater.getContext().getAssets().open("banks.txt")))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines are skipped, and the pipe is escaped because split takes a regex.
                // Every kept line needs four fields, since getView and the click read bank[1] to
                // bank[3].
                if (!line.trim().isEmpty()) banks.add(line.split("\\|"));
            }
        } catch (IOException e) {
            // On a read failure the lines read so far are kept, and the list shows only those.
            e.printStackTrace();
        }
        list.setAdapter(new ArrayAdapter<String[]>(inflater.getContext(), R.layout.item_bank, R.id.txt_bank, banks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass first sets txt_bank from the array's toString, which is why the
                // name is set again below.
                View row = super.getView(position, convertView, parent);
                // The drawable is looked up by name at run time, so a name with no matching
                // drawable resolves to id 0.
                String[] bank = banks.get(position);
                ((TextView) row.findViewById(R.id.txt_bank)).setText(bank[0]);
                ((ImageView) row.findViewById(R.id.img_bank)).setImageResource(row.getResources()
                        .getIdentifier("drawable/" + bank[3], null, row.getContext().getPackageName()));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] bank = banks.get(position);
                Intent intent = new Intent(getActivity(), CheckBankBalanceAct.class);
                intent.putExtra("bankName", bank[0]);
                intent.putExtra("enquiry", bank[1]);
                intent.putExtra("customer", bank[2]);
                intent.putExtra("image", bank[3]);
                startActivity(intent);
            }
        });
        return list;
    }
}
