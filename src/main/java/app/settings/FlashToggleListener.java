/*
 * Handles a click on the flash setting by reading the stored flag through the shared settings
 * state, writing its opposite with the shared editor, and showing the matching on or off icon.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;

import com.gallanix.brileto.contacts.numberlocation.R;

public class FlashToggleListener implements View.OnClickListener {

    public final ImageView flashIcon;
    public final SettingsState state;

    public FlashToggleListener(SettingsState state, ImageView icon) {
        this.state = state;
        this.flashIcon = icon;
    }

    @Override
    public void onClick(View v) {
        // Flips the stored "flash" flag (default false) and swaps the icon. flashOn keeps the
        // value from before the click.
        state.flashOn = state.prefs.sharedPrefs.getBoolean("flash", false);

        // The value just read decides the branch, so successive clicks alternate whatever the
        // field held before.
        if (state.flashOn) {
            state.prefs.editor.putBoolean("flash", false);
            // The icon changes only after commit returns.
            state.prefs.editor.commit();
            flashIcon.setImageResource(R.drawable.hm_ic_off);

        } else {
            state.prefs.editor.putBoolean("flash", true);
            state.prefs.editor.commit();
            flashIcon.setImageResource(R.drawable.hm_ic_on);
        }
    }
}
