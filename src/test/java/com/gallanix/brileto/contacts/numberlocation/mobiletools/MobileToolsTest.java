/*
 * Drives three tool screens and checks each one against the platform service it wraps. The
 * settings tiles must start the right activities, and the audio screen must mirror and write
 * stream volume and ringer mode through AudioManager. The caller info screen must show values
 * planted in the shadow TelephonyManager. Service state is set before each activity is built, so
 * whatever a screen shows after setup can only have come from reading that state.
 */
package com.gallanix.brileto.contacts.numberlocation.mobiletools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.ActivitySystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileToolsTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsTilesOpenSystemUsageAndTheAudioManager() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        settings.findViewById(R.id.system_usage).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // the next one read.
        assertEquals(ActivitySystemInfo.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.line1).performClick();
        assertEquals(Audio_manager_activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioManagerSetsVolumesAndRingerMode() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Set before the activity exists, so the seek bar's starting position of 2 can only come
        // from reading the stream volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        Audio_manager_activity activity = Robolectric.buildActivity(Audio_manager_activity.class,
                new Intent(app, Audio_manager_activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar music = activity.findViewById(R.id.music_volume);
        assertEquals(2, music.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), music.getMax());

        // The listener is called directly with fromUser true, as a drag to 5 would do, and the
        // activity is expected to write 5 straight to STREAM_MUSIC.
        shadowOf(music).getOnSeekBarChangeListener().onProgressChanged(music, 5, true);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Each radio button click is expected to switch the ringer mode at once, with no
        // confirmation step in between.
        activity.findViewById(R.id.rb_silent).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        activity.findViewById(R.id.rb_vibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void callerInfoShowsTheCarrierDetails() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("Airtel");
        shadowOf(tm).setSimOperatorName("Airtel IN");
        // The country is given in lower case, and the screen is expected to show it upper-cased as
        // "IN".
        shadowOf(tm).setSimCountryIso("in");
        // Numeric constants set here are shown as words: PHONE_TYPE_GSM as "GSM" and
        // SIM_STATE_READY as "Ready".
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        Caller_info_activity activity = Robolectric.buildActivity(Caller_info_activity.class,
                new Intent(app, Caller_info_activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Airtel", ((TextView) activity.findViewById(R.id.network_operator)).getText().toString());
        assertEquals("Airtel IN", ((TextView) activity.findViewById(R.id.sim_operator)).getText().toString());
        assertEquals("IN", ((TextView) activity.findViewById(R.id.sim_country)).getText().toString());
        assertEquals("GSM", ((TextView) activity.findViewById(R.id.phone_type)).getText().toString());
        assertEquals("Ready", ((TextView) activity.findViewById(R.id.sim_state)).getText().toString());
    }
}
