/*
 * Builds the sound-settings screen and ties its controls to the system AudioManager. onCreateView
 * fetches the service first, because bindVolume and the ringer listener both read the audioManager
 * field. Each slider starts at the stream's current level and writes back only when the user moves
 * it. The radio group starts at the current ringer mode and writes the chosen mode back.
 */
package fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * The device's audio settings: a slider per stream volume (ring, media, alarm, call) and the
 * ringer mode (normal, vibrate, silent). Each change is written to the AudioManager at once.
 */
public class AudioManagerFragment extends Fragment {
    public AudioManager audioManager;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_manager, container, false);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        bindVolume((SeekBar) rootView.findViewById(R.id.ring_volume), AudioManager.STREAM_RING);
        bindVolume((SeekBar) rootView.findViewById(R.id.music_volume), AudioManager.STREAM_MUSIC);
        bindVolume((SeekBar) rootView.findViewById(R.id.alarm_volume), AudioManager.STREAM_ALARM);
        bindVolume((SeekBar) rootView.findViewById(R.id.call_volume), AudioManager.STREAM_VOICE_CALL);

        RadioGroup ringerMode = rootView.findViewById(R.id.ringer_mode);
        int mode = audioManager.getRingerMode();
        // Checked before the listener is attached, so this initial selection does not call
        // setRingerMode.
        ringerMode.check(mode == AudioManager.RINGER_MODE_SILENT ? R.id.rb_silent
                : mode == AudioManager.RINGER_MODE_VIBRATE ? R.id.rb_vibrate : R.id.rb_normal);
        ringerMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than silent or vibrate falls back to normal.
                audioManager.setRingerMode(checkedId == R.id.rb_silent ? AudioManager.RINGER_MODE_SILENT
                        : checkedId == R.id.rb_vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
            }
        });
        return rootView;
    }

    public void bindVolume(SeekBar seekBar, final int stream) {
        // The maximum is set before the progress so the current level is not clamped by the
        // default maximum; for example, a stream with max 7 at level 5 shows five of seven steps.
        seekBar.setMax(audioManager.getStreamMaxVolume(stream));
        seekBar.setProgress(audioManager.getStreamVolume(stream));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Changes made in code arrive with fromUser false and are not written back.
                if (fromUser) {
                    // Flag 0 asks for no volume panel and no sound.
                    audioManager.setStreamVolume(stream, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
