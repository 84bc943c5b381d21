/*
 * Reuses MoreAppsAdapter's rows and items but reports a practically endless count. getItem's
 * modulo then maps every position back into the list.
 */
package adapters;

import android.app.Activity;

import java.util.List;

import ads.interstitial.DialogContent;

/**
 * The more-apps grid of the back screen: the list repeats, so it never runs out while scrolling
 * (its click listener folds positions back into the list).
 */
public class CircularAdapter extends MoreAppsAdapter {

    public CircularAdapter(Activity activity, List<DialogContent> items) {
        super(activity, items);
    }

    @Override
    public int getCount() {
        // An empty list must report 0, because getItem divides by the list size.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
