/*
 * Ignores every audio focus change; it goes with the older requestAudioFocus call that takes a
 * stream type.
 */
package app.picker;

import android.media.AudioManager;

public class NoOpFocusListenerLegacy implements AudioManager.OnAudioFocusChangeListener {
    public NoOpFocusListenerLegacy(RingtoneAdapter adapter) {
    }

    @Override
    public void onAudioFocusChange(int i) {

    }
}
