/*
 * Toggles ringtone playback on the preview screen, and the activity's playing flag picks the
 * branch. Pausing records the player position and shows the mute icon. Resuming seeks back to that
 * position, restarts playback and shows the unmute icon.
 */
package app.brileto.handlers;

import android.view.View;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.PreviewActivity;

public class MuteToggleListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public MuteToggleListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.playing) {
                activity.muteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_mute));
                activity.ringtonePlayer.pause();
                // Read after pause so that resuming continues from the same spot instead of the
                // start.
                activity.position = activity.ringtonePlayer.getCurrentPosition();
                activity.playing = false;
            } else {
                activity.ringtonePlayer.seekTo(activity.position);
                activity.ringtonePlayer.start();
                activity.muteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unmute));
                activity.playing = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
