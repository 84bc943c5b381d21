/*
 * On click, shows the redirect dialog for the activity, and opens the first action URL once the
 * dialog runs its ActionCallback.
 */
package ads.interstitial;

import android.app.Activity;
import android.view.View;

import app.push.UiHelper;

public final class FirstActionClickListener implements View.OnClickListener {

    public final Activity activity;

    public FirstActionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showRedirectDialog(
                activity,
                new ActionCallback() {
                    @Override
                    public void execute() {

                        // The URL is read from AdConfig when the callback runs, not when the
                        // listener is made.
                        UiHelper.openUrl(activity, AdConfig.firstActionUrl);

                    }
                }
        );
    }
}
