/*
 * Item click handler for a circular grid: it folds any position back into the list's range, then
 * opens the Play Store entry for that item's package.
 */
package splash;

import android.view.View;
import android.widget.AdapterView;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.BackActivity;

import java.util.List;

import ads.interstitial.AppUtils;
import ads.interstitial.DialogContent;

public class CircularItemClickListener implements AdapterView.OnItemClickListener {
    public final BackActivity activity;
    public final List items;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // wrap positions past the end of the list back into range
        position = position / items.size() >= 1 ? position - items.size() * (position / items.size()) : position;
        // For example, 5 items and position 12 give 12 - 5*2 = 2. The list must be non-empty,
        // since its size is a divisor, and every element must be a DialogContent.
        AppUtils.openPlayStore(this.activity.activity, ((DialogContent) items.get(position)).packageName);
    }

    public CircularItemClickListener(BackActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
