/*
 * Click handler that flips the stored "vibrate" preference, switches the on/off icon to match, and
 * gives a single vibration when the setting turns on.
 */
package app.settings;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.gallanix.brileto.contacts.numberlocation.R;

public class VibrateToggleListener implements View.OnClickListener {

    public final ImageView vibrateIcon;
    public final SettingsState state;

    public VibrateToggleListener(SettingsState state, ImageView icon) {
        this.state = state;
        this.vibrateIcon = icon;
    }

    @Override
    public void onClick(View v) {
        // The stored value, false when unset, is read on each click, so the state field follows
        // the preferences rather than the other way round.
        state.vibrateOn = state.prefs.sharedPrefs.getBoolean("vibrate", false);

        if (state.vibrateOn) {
            state.prefs.editor.putBoolean("vibrate", false);
            state.prefs.editor.commit();
            vibrateIcon.setImageResource(R.drawable.hm_ic_off);

        } else {
            state.prefs.editor.putBoolean("vibrate", true);
            state.prefs.editor.commit();
            vibrateIcon.setImageResource(R.drawable.hm_ic_on);

            Vibrator v1 = (Vibrator) state.activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // A repeat index of -1 plays the pattern once; API 26 and later use
                // VibrationEffect, and older releases use the long[] overload.
                v1.vibrate(VibrationEffect.createWaveform(state.vibratePattern, -1));
            } else {
                v1.vibrate(state.vibratePattern, -1);
            }
        }
    }
}
