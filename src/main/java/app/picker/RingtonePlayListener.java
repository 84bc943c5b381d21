/*
 * Toggles the preview of one ringtone. Tapping the row that is playing stops the player and clears
 * playingPath. Tapping any other row releases the current player and builds a new one from a raw
 * resource named after the file without its extension. It then requests audio focus and starts
 * playback. Either way notifyDataSetChanged makes every row rebind its play and equalizer state
 * from the shared static values.
 */
package app.picker;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import model.RingtoneItem;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.RingtoneActivity;

public class RingtonePlayListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final RingtoneItem item;
    public final RingtoneAdapter.RingtoneHolder holder;

    public RingtonePlayListener(RingtoneAdapter adapter, RingtoneItem item, RingtoneAdapter.RingtoneHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Same test as the playing check in RingtoneAdapter.onBindViewHolder.
        if (RingtoneActivity.previewPlayer.isPlaying() && RingtoneAdapter.playingPath.equals(item.fileName)) {
            RingtoneAdapter.playingPath = null;
            RingtoneActivity.previewPlayer.stop();
            holder.equalizer.stopBars();

            holder.equalizer.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(R.drawable.ic_play);
            // A full refresh also resets any other row still showing playing visuals.
            adapter.notifyDataSetChanged();

        } else {

            // Set before the new player is built, so the rebind after start marks this row.
            RingtoneAdapter.playingPath = item.fileName;
            // The old player is stopped, reset and released before it is replaced, so its native
            // resources are freed.
            if (RingtoneActivity.previewPlayer != null) {
                RingtoneActivity.previewPlayer.stop();
                RingtoneActivity.previewPlayer.reset();
                RingtoneActivity.previewPlayer.release();
            }

            String res = RingtoneAdapter.playingPath;
            // Example: "bell.mp3" becomes "bell", which is looked up as raw resource "bell". A
            // name without '.' makes lastIndexOf return -1, and substring then throws.
            String t = res.substring(0, res.lastIndexOf('.'));

            RingtoneActivity.previewPlayer = MediaPlayer.create(adapter.activity,
                    adapter.activity.getResources().getIdentifier(
                            t, "raw", adapter.activity.getPackageName()));

            adapter.audioManager = (AudioManager) adapter.activity.getSystemService(Context.AUDIO_SERVICE);

            // API 26+ builds an AudioFocusRequest with media/music attributes and accepts delayed
            // focus; older versions use the stream-type call. The request's result is not checked,
            // and playback starts regardless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adapter.audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                AudioFocusRequest focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(adapter.audioAttributes)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(
                                        new NoOpFocusListener(adapter),
                                        new Handler())
                                .build();
                adapter.audioManager.requestAudioFocus(focusRequest);
            } else {
                adapter.audioManager.requestAudioFocus(
                        new NoOpFocusListenerLegacy(adapter),
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

            RingtoneActivity.previewPlayer.start();
            adapter.notifyDataSetChanged();

            // On completion, rows only rebind. isPlaying is false by then, so every row goes back
            // to the play icon while playingPath keeps its value.
            RingtoneActivity.previewPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
