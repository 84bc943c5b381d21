/*
 * Holds state shared by the settings listeners. prefs is not set here and must be assigned before
 * VibrateToggleListener reads it. The pattern waits 0 ms, vibrates for 200 ms, then pauses for 500
 * ms.
 */
package app.settings;

import android.app.Activity;

public class SettingsState {

    public boolean flashOn;
    public boolean vibrateOn;
    public long[] vibratePattern;
    public Activity activity;
    public SettingsPrefs prefs;

    public SettingsState(Activity act) {
        this.vibratePattern = new long[]{0, 200, 500};
        this.flashOn = false;
        this.vibrateOn = false;
        this.activity = act;
    }
}
