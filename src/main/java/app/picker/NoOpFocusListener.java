/*
 * Audio focus listener for the Android O focus request; it ignores every focus change.
 */
package app.picker;

import android.media.AudioManager;

public class NoOpFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public NoOpFocusListener(RingtoneAdapter adapter) {
    }

    @Override
    public void onAudioFocusChange(int i) {
    }
}
