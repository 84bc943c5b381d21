/*
 * Backs a grid with DialogContent entries, inflating one row layout per position and filling in
 * the app's name and logo. getItem wraps positions with a modulo, so the CircularAdapter subclass
 * can report a larger count over the same list.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.List;

import ads.interstitial.DialogContent;

/**
 * The more-apps grid of the start screen: each app's logo and name.
 */
public class MoreAppsAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<DialogContent> items;

    public MoreAppsAdapter(Activity activity, List<DialogContent> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The modulo folds any position into range; for example, position 7 over 3 items gives
        // item 1. This is never reached with an empty list, since both adapters then report a
        // count of 0.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text and image are rebound below.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_more_app, parent, false);
        }
        DialogContent item = (DialogContent) getItem(position);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(item.appName);
        // Glide loads the logo asynchronously into this row's image view, so a recycled row gets
        // the new logo once loading ends.
        Glide.with(activity).load(item.appLogo).into((ImageView) view.findViewById(R.id.iv_app_logo));
        return view;
    }
}
