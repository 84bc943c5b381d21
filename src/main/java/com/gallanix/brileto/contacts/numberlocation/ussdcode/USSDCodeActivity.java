/*
 * onCreate calls readExtras to fill the three fields, then sets the title and pairs codes with
 * descriptions into maps for a two-line SimpleAdapter list. A tap sends the row's code to the
 * dialer. readExtras is the hook a subclass overrides to take its data from other extras, and
 * everything after that call only reads the fields.
 */
package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One operator's USSD codes, each under its description. The extras are TYPE (operator name),
 * CODE and DESCRIPTION (String[] paired by index). Tapping a row opens the dialer with its code.
 */
public class USSDCodeActivity extends AppCompatActivity {
    public String type;
    public String[] codes;
    public String[] descriptions;

    /**
     * Fills type, codes and descriptions from the launching intent.
     */
    public void readExtras() {
        type = getIntent().getStringExtra("TYPE");
        codes = getIntent().getStringArrayExtra("CODE");
        descriptions = getIntent().getStringArrayExtra("DESCRIPTION");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussd_code);
        // Must run before the title and the list are built. Both arrays are required: a missing
        // extra gives null, and the loop below reads their lengths.
        readExtras();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(type);
        List<Map<String, String>> rows = new ArrayList<>();
        // Stops at the shorter array, so an unpaired trailing entry is dropped; 5 codes and 4
        // descriptions give 4 rows.
        for (int i = 0; i < codes.length && i < descriptions.length; i++) {
            Map<String, String> row = new HashMap<>();
            row.put("description", descriptions[i]);
            row.put("code", codes[i]);
            rows.add(row);
        }
        ListView list = findViewById(R.id.list);
        // simple_list_item_2 provides text1 and text2, and the from and to arrays put the
        // description on the top line and the code below it.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"description", "code"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The tapped position equals the index into codes because rows were built in order from 0.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // '#' must be encoded, or the dialer drops everything from it on.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(codes[position]))));
            }
        });
    }
}
