package splash;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.MainActivity;

import ads.interstitial.AdConfig;

/**
 * Listener whose onFinished does nothing; the activity argument is ignored.
 */
public class NoOpCallbackI implements AdConfig.AdListener {

    public NoOpCallbackI(MainActivity activity) {
        super();
    }

    @Override
    public void onFinished() {
    }
}
