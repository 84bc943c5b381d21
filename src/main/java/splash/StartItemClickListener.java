package splash;

import android.view.View;
import android.widget.AdapterView;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartActivity;

import java.util.List;

import ads.interstitial.AppUtils;
import ads.interstitial.DialogContent;

/**
 * Opens the Play Store page for the clicked app.
 */
public class StartItemClickListener implements AdapterView.OnItemClickListener {

    public final StartActivity activity;
    public final List items;

    public StartItemClickListener(StartActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond the list are folded back into range: 7 with 3 items gives 7 - 3*2 = 1.
        // An empty list divides by zero.
        if (position / items.size() >= 1) {
            position = position - (items.size() * (position / items.size()));
        }
        // Every element must be a DialogContent, and its package name is what openPlayStore receives.
        DialogContent item = (DialogContent) items.get(position);
        AppUtils.openPlayStore(activity.activity, item.packageName);
    }
}
