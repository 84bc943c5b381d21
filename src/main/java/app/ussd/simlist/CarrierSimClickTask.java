/*
 * Opens a per-carrier detail screen, then requests an interstitial ad, running as a Runnable built
 * with a holder and a fixed index. run compares the index against 0 through 11. The matching
 * branch copies that carrier's two string arrays from host.mainActivity into a Bundle, starts
 * AllSimInfoActivity with the Bundle and an int "position" extra, and then calls
 * AdConfig.showInterstitial. Both fields are final and each branch tests a different constant, so
 * at most one branch runs per call, and an index outside 0 to 11 does nothing at all.
 */
package app.ussd.simlist;

import android.content.Intent;
import android.os.Bundle;

import com.gallanix.brileto.contacts.numberlocation.ussdcode.AllSimInfoActivity;
import com.gallanix.brileto.contacts.numberlocation.ussdcode.SimOptionHolder;

import ads.interstitial.AdConfig;

/**
 * Each index needs its own instance, since nothing here can change position after construction.
 */
public class CarrierSimClickTask implements Runnable {

    /**
     * Every value run reads comes from here: mainActivity.context launches the screen,
     * mainActivity.activity drives the ad, and the paired item arrays fill the Bundle. None of
     * these are checked for null, so a null mainActivity throws a NullPointerException when a
     * matching branch runs.
     */
    public final SimOptionHolder host;
    /**
     * Selects the carrier branch; valid values are 0 to 11, and the same number is forwarded as
     * the "position" extra so the started screen receives it unchanged.
     */
    public final int position;

    /**
     * Only stores its arguments; no work happens until run is called, so creating the task has no
     * side effects.
     */
    public CarrierSimClickTask(SimOptionHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    /**
     * The checks are separate if statements rather than an else-if chain. They stay exclusive only
     * because position is final and each test uses a distinct constant, so a branch that repeats a
     * constant would launch two screens and request two ads.
     */
    @Override
    public void run() {
        Intent intent;
        Bundle bundle;
        AdConfig adConfig;
        // Index 0 pairs with the "airtel" keys. Every branch has the same shape, so a reader of
        // these extras must ask for the key pair matching the position it was given; for example,
        // position 4 must read "jio1" and "jio2".
        if (this.position == 0) {
            bundle = new Bundle();
            // The two arrays travel under the suffixes 1 and 2 as separate entries, so both reach
            // the next screen as two distinct lists, each keeping its own order.
            bundle.putStringArray("airtel1", this.host.mainActivity.airtelItems1);
            bundle.putStringArray("airtel2", this.host.mainActivity.airtelItems2);
            // The target is named by class, so AllSimInfoActivity must be declared in the app's
            // manifest, or startActivity throws ActivityNotFoundException.
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            // putExtras has already copied the Bundle entries into the Intent, and "position" is
            // not among them, so the order of these two calls does not change the result.
            intent.putExtra("position", this.position);
            // The screen is started before the ad is requested, so navigation never depends on
            // whether the ad loads or shows.
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            // Every branch requests the ad with "Admob" and the shared AdConfig.mainAdPlacement, so
            // changing either affects all carriers alike.
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        // onFinished is empty, so nothing happens when the ad completes; all
                        // navigation has already happened above.
                        @Override
                        public void onFinished() {
                        }
                    },

                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 1 sends the aircel pair, with the same launch-then-ad order as index 0.
        if (this.position == 1) {
            bundle = new Bundle();
            bundle.putStringArray("aircel1", this.host.mainActivity.aircelItems1);
            bundle.putStringArray("aircel2", this.host.mainActivity.aircelItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);

            // Every branch fetches the instance through getInstance with mainActivity.activity
            // each time rather than keeping it in a field, so the task holds no ad state of its
            // own.
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },

                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 2 sends the bsnl arrays under "bsnl1" and "bsnl2".
        if (this.position == 2) {
            bundle = new Bundle();
            bundle.putStringArray("bsnl1", this.host.mainActivity.bsnlItems1);
            bundle.putStringArray("bsnl2", this.host.mainActivity.bsnlItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 3 sends the idea arrays under "idea1" and "idea2".
        if (this.position == 3) {
            bundle = new Bundle();
            bundle.putStringArray("idea1", this.host.mainActivity.ideaItems1);
            bundle.putStringArray("idea2", this.host.mainActivity.ideaItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            // Here "position" is added before putExtras, the reverse of the other branches. The
            // Bundle holds only "idea1" and "idea2", so nothing overwrites it, and the merged
            // extras match the other branches: position 3 still arrives as 3.
            intent.putExtra("position", this.position);
            intent.putExtras(bundle);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 4 sends the jio arrays under "jio1" and "jio2".
        if (this.position == 4) {
            bundle = new Bundle();
            bundle.putStringArray("jio1", this.host.mainActivity.jioItems1);
            bundle.putStringArray("jio2", this.host.mainActivity.jioItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 5 sends the loop arrays under "loop1" and "loop2".
        if (this.position == 5) {
            bundle = new Bundle();
            bundle.putStringArray("loop1", this.host.mainActivity.loopItems1);
            bundle.putStringArray("loop2", this.host.mainActivity.loopItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 6 sends the mtnl arrays under "mtnl1" and "mtnl2".
        if (this.position == 6) {
            bundle = new Bundle();
            bundle.putStringArray("mtnl1", this.host.mainActivity.mtnlItems1);
            bundle.putStringArray("mtnl2", this.host.mainActivity.mtnlItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 7 sends the reliance arrays under "reliance1" and "reliance2".
        if (this.position == 7) {
            bundle = new Bundle();
            bundle.putStringArray("reliance1", this.host.mainActivity.relianceItems1);
            bundle.putStringArray("reliance2",this. host.mainActivity.relianceItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 8 sends the docomo arrays under "docomo1" and "docomo2".
        if (this.position == 8) {
            bundle = new Bundle();
            bundle.putStringArray("docomo1", this.host.mainActivity.docomoItems1);
            bundle.putStringArray("docomo2",this. host.mainActivity.docomoItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 9 sends the telenor arrays under "telenor1" and "telenor2".
        if (this.position == 9) {
            bundle = new Bundle();
            bundle.putStringArray("telenor1", this.host.mainActivity.telenorItems1);
            bundle.putStringArray("telenor2",this. host.mainActivity.telenorItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 10 sends the vodafone arrays under "vodafone1" and "vodafone2".
        if (this.position == 10) {
            bundle = new Bundle();
            bundle.putStringArray("vodafone1", this.host.mainActivity.vodafoneItems1);
            bundle.putStringArray("vodafone2",this. host.mainActivity.vodafoneItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

        // Index 11 sends the virgin arrays and is the highest value handled. A larger or negative
        // position fails every test, so run returns without starting a screen or requesting an ad.
        if (this.position == 11) {
            bundle = new Bundle();
            bundle.putStringArray("virgin1", this.host.mainActivity.virginItems1);
            bundle.putStringArray("virgin2",this. host.mainActivity.virginItems2);
            intent = new Intent(this.host.mainActivity.context, AllSimInfoActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", this.position);
            this.host.mainActivity.context.startActivity(intent);
            adConfig = AdConfig.getInstance(this.host.mainActivity.activity);
            adConfig.showInterstitial(this.host.mainActivity.activity,
                    new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    },
                    "Admob", AdConfig.mainAdPlacement);
        }

    }
}
