/*
 * Click handler that first tries the activity's openLink and falls back to opening the stored URL
 * with ACTION_VIEW only when that throws ActivityNotFoundException.
 */
package splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.SplashActivity;

/**
 * Opens the ad SDK's link, falling back to opening the URL on ActivityNotFoundException.
 */
public class OpenUrlOrAdClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final String url;

    public OpenUrlOrAdClickListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.openLink(activity);
        } catch (ActivityNotFoundException e) {
            // The fallback has its own catch, so a second failure is also swallowed instead of
            // crashing the click.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
