/*
 * Checks ActivitySystemInfo's two pages: the battery page, filled from an ACTION_BATTERY_CHANGED
 * broadcast, and the device page, reached through the tab views. The broadcast is sent sticky and
 * before launch, so it is already there when the activity starts. Tab clicks change fragments, so
 * the looper is idled before the container is checked.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import battery.BatteryInfoFragment;
import battery.DeviceInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySystemInfoTest {
    Application app = RuntimeEnvironment.getApplication();

    ActivitySystemInfo launch() {
        return Robolectric.buildActivity(ActivitySystemInfo.class, new Intent(app, ActivitySystemInfo.class)).setup().get();
    }

    @Test
    public void batteryPageShowsTheBatteryBroadcast() {
        // Level 45 of scale 50 shows as 90.0 while the progress bar holds the raw 45; plugged 2 is
        // BatteryManager.BATTERY_PLUGGED_USB, health 3 is BATTERY_HEALTH_OVERHEAT, and temperature
        // 315 in tenths of a degree shows as 31.5.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("plugged", 2).putExtra("technology", "Li-ion").putExtra("voltage", 4012)
                .putExtra("temperature", 315).putExtra("health", 3));
        // Moves the wall clock 90061000 ms past uptime, which is 86400000 + 3600000 + 60000 + 1000
        // ms: one day, one hour, one minute and one second, as checked below.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 90061000);
        ActivitySystemInfo activity = launch();
        assertEquals("90.0", text(activity, R.id.batt_level_value));
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("USB Charging", text(activity, R.id.batt_status_val));
        assertEquals("Li-ion", text(activity, R.id.batt_tech_val));
        assertEquals("4012", text(activity, R.id.batt_voltage_val));
        assertEquals("31.5 *C", text(activity, R.id.batt_temp_val));
        assertEquals("Over Heat", text(activity, R.id.batt_health_val));
        assertEquals("1 days 1 hours 1 min. 1 sec.", text(activity, R.id.system_up_time));
    }

    @Test
    public void theTabsSwitchBetweenBatteryAndDevicePages() {
        // Only plugged 0 is given, which is all the NOT Charging status checked later needs.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 0));
        ActivitySystemInfo activity = launch();
        activity.findViewById(R.id.system2).performClick();
        // Idles so the fragment change posted by the click finishes before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framcontainer) instanceof DeviceInfoFragment);
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(activity, R.id.device_model));
        // The RAM figure depends on the simulated device, so only the unit is checked.
        assertTrue(text(activity, R.id.ram_info).endsWith(" MB"));

        activity.findViewById(R.id.system1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framcontainer) instanceof BatteryInfoFragment);
        assertEquals("NOT Charging", text(activity, R.id.batt_status_val));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
