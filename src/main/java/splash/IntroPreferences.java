/*
 * Reads a first-launch flag from a private preferences file, defaulting to true until some other
 * code writes false.
 */
package splash;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IntroPreferences — tiny helper for first-launch detection.
 */
public class IntroPreferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public IntroPreferences(Context context) {
        this.context = context;
        // Private mode keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences("intro_slider-welcome", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Returns true when the key has never been written.
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }
}
