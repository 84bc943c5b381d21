/*
 * Loads two string-array resources per carrier into public fields, builds simInfos from the
 * parallel sim_carriers and sim_numbers arrays, and shows the result through an anonymous
 * RecyclerView adapter. Each row's holder keeps a reference back to this activity, so
 * CarrierSimClickTask can read the per-carrier fields. Row position is the shared key: it indexes
 * simInfos and the SimActivity extra. AllSimInfoActivity indexes both sim_carriers and its KEYS
 * with it, so the two must list carriers in the same order.
 */
package com.gallanix.brileto.contacts.numberlocation.siminfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.ussdcode.SimOptionHolder;

import app.ussd.simlist.CarrierSimClickTask;

import java.util.ArrayList;

/**
 * The SIM card info list: one row per carrier. Tapping a carrier opens SimActivity with its
 * helpline numbers ("position" indexes simInfos); its "Codes" option runs CarrierSimClickTask,
 * which opens AllSimInfoActivity with the carrier's SIM codes.
 */
public class Sim_info_activity extends AppCompatActivity {
    /**
     * Filled in onCreate, in the order of the list; SimActivity reads it by position.
     */
    public static ArrayList<SimInfo> simInfos = new ArrayList<>();
    /**
     * Both fields point at this activity and are used by the inner listeners and the adapter.
     */
    public Context context;
    public Activity activity;
    /**
     * CarrierSimClickTask reads these through the holder's mainActivity, so they must be set
     * before any row can be tapped. onCreate fills them before the adapter exists.
     */
    public String[] airtelItems1, airtelItems2, aircelItems1, aircelItems2, bsnlItems1, bsnlItems2,
            ideaItems1, ideaItems2, jioItems1, jioItems2, loopItems1, loopItems2, mtnlItems1,
            mtnlItems2, relianceItems1, relianceItems2, docomoItems1, docomoItems2, telenorItems1,
            telenorItems2, vodafoneItems1, vodafoneItems2, virginItems1, virginItems2;

    /**
     * One carrier: its display name, and the numbers read from the array that sim_numbers names
     * for it.
     */
    public static class SimInfo {
        public String name;
        public Info info = new Info();

        public static class Info {
            public String[] numbers;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info);
        context = this;
        activity = this;
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Resources res = getResources();
        airtelItems1 = res.getStringArray(R.array.airtel1);
        airtelItems2 = res.getStringArray(R.array.airtel2);
        aircelItems1 = res.getStringArray(R.array.aircel1);
        aircelItems2 = res.getStringArray(R.array.aircel2);
        bsnlItems1 = res.getStringArray(R.array.bsnl1);
        bsnlItems2 = res.getStringArray(R.array.bsnl2);
        ideaItems1 = res.getStringArray(R.array.idea1);
        ideaItems2 = res.getStringArray(R.array.idea2);
        jioItems1 = res.getStringArray(R.array.jio1);
        jioItems2 = res.getStringArray(R.array.jio2);
        loopItems1 = res.getStringArray(R.array.loop1);
        loopItems2 = res.getStringArray(R.array.loop2);
        mtnlItems1 = res.getStringArray(R.array.mtnl1);
        mtnlItems2 = res.getStringArray(R.array.mtnl2);
        relianceItems1 = res.getStringArray(R.array.reliance1);
        relianceItems2 = res.getStringArray(R.array.reliance2);
        docomoItems1 = res.getStringArray(R.array.docomo1);
        docomoItems2 = res.getStringArray(R.array.docomo2);
        telenorItems1 = res.getStringArray(R.array.telenor1);
        telenorItems2 = res.getStringArray(R.array.telenor2);
        vodafoneItems1 = res.getStringArray(R.array.vodafone1);
        vodafoneItems2 = res.getStringArray(R.array.vodafone2);
        virginItems1 = res.getStringArray(R.array.virgin1);
        virginItems2 = res.getStringArray(R.array.virgin2);

        // sim_carriers and sim_numbers are parallel arrays, and entry i of sim_numbers refers to
        // carrier i's own string array. Entries in sim_numbers beyond names.length are never read.
        String[] names = res.getStringArray(R.array.sim_carriers);
        TypedArray numbers = res.obtainTypedArray(R.array.sim_numbers);
        // A new list each time, so a recreated activity does not add duplicates to the static list
        // left by an earlier instance.
        simInfos = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SimInfo simInfo = new SimInfo();
            simInfo.name = names[i];
            // getResourceId resolves entry i to the id of another array resource, and that array's
            // strings become the carrier's numbers.
            simInfo.info.numbers = res.getStringArray(numbers.getResourceId(i, 0));
            simInfos.add(simInfo);
        }
        // TypedArray instances are pooled. recycle hands this one back after all ids are read, and
        // it must not be used afterwards.
        numbers.recycle();

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter positions here are the same indexes used for simInfos and for the extras sent to
        // the next screens.
        recyclerView.setAdapter(new RecyclerView.Adapter<SimOptionHolder>() {
            @Override
            public SimOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder is given this activity so that CarrierSimClickTask can reach the
                // carrier arrays.
                return new SimOptionHolder(Sim_info_activity.this,
                        LayoutInflater.from(context).inflate(R.layout.item_sim_option, parent, false));
            }

            @Override
            public void onBindViewHolder(final SimOptionHolder holder, final int position) {
                holder.name.setText(simInfos.get(position).name);
                // Listeners are set again on every bind because holders are reused; each one
                // captures the position it was bound with.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SimActivity receives only the index and looks the carrier up in
                        // simInfos, so that list must stay in the same order while SimActivity is
                        // open.
                        startActivity(new Intent(context, SimActivity.class).putExtra("position", position));
                    }
                });
                holder.codes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // run is called directly on the main thread, inside the click.
                        new CarrierSimClickTask(holder, position).run();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return simInfos.size();
            }
        });
    }
}
