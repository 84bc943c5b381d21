/*
 * Click handler that opens the stored URL with an ACTION_VIEW intent from the splash activity and
 * ignores clicks when no app can handle it.
 */
package splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.SplashActivity;

/**
 * Generic click handler that opens a URL intent.
 */
public class OpenUrlClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final String url;

    public OpenUrlClickListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no activity resolves the intent, the exception is swallowed and the click does
            // nothing.
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
