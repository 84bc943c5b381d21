/*
 * Holds the two views of an item_sim_option row, found once when the holder is made, plus a final
 * reference back to the activity that created it.
 */
package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.siminfo.Sim_info_activity;

/**
 * One carrier row of the SIM card info list: its name and its "Codes" option. mainActivity is the
 * list's screen, which holds the carriers' item arrays that CarrierSimClickTask sends on.
 */
public class SimOptionHolder extends RecyclerView.ViewHolder {
    /**
     * Final and set once, so every reuse of this holder points at the same activity.
     */
    public final Sim_info_activity mainActivity;
    public TextView name;
    public TextView codes;

    public SimOptionHolder(Sim_info_activity mainActivity, View itemView) {
        super(itemView);
        this.mainActivity = mainActivity;
        // Both ids must exist in the row layout, or these fields stay null.
        name = itemView.findViewById(R.id.text);
        codes = itemView.findViewById(R.id.codes);
    }
}
