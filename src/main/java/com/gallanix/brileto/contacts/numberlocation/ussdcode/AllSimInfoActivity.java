/*
 * Overrides only readExtras, so the screen, the list and the dialing all come from
 * USSDCodeActivity.onCreate.
 */
package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * One carrier's SIM codes as CarrierSimClickTask sends them: the int "position" picks the
 * carrier, whose labels and codes come under "<carrier>1" and "<carrier>2" (airtel1, airtel2...).
 * Shown and dialled like USSDCodeActivity.
 */
public class AllSimInfoActivity extends USSDCodeActivity {
    /**
     * Must follow the order of sim_carriers: position 0 reads the extras airtel1 and airtel2.
     */
    public static final String[] KEYS = {"airtel", "aircel", "bsnl", "idea", "jio", "loop", "mtnl",
            "reliance", "docomo", "telenor", "vodafone", "virgin"};

    @Override
    public void readExtras() {
        int position = getIntent().getIntExtra("position", 0);
        // position must lie in 0..11. When the extra is missing it defaults to 0, the first
        // carrier.
        type = getResources().getStringArray(R.array.sim_carriers)[position];
        descriptions = getIntent().getStringArrayExtra(KEYS[position] + "1");
        codes = getIntent().getStringArrayExtra(KEYS[position] + "2");
    }
}
