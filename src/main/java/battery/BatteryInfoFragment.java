/*
 * Shows a one-time snapshot of the device battery, plus the time since boot, in a fragment's
 * views. onCreateView inflates the layout, fetches the sticky ACTION_BATTERY_CHANGED intent into
 * batteryIntent, looks up the views and then calls updateBatteryInfo, which turns the intent's
 * extras into text. onResume calls updateBatteryInfo again. The intent is read once per view
 * creation, so a later refresh changes only the uptime text.
 */
package battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.fragment.app.Fragment;

public class BatteryInfoFragment extends Fragment {
    public ProgressBar levelBar;
    public TextView healthView;
    public TextView levelView;
    public TextView statusView;
    public TextView technologyView;
    public TextView temperatureView;
    public TextView uptimeView;
    public TextView voltageView;
    /**
     * Captured once in onCreateView; every branch of updateBatteryInfo reads it, so it must be set
     * before that method runs.
     */
    public Intent batteryIntent;
    public View rootView;

    /**
     * Fills each view from the sticky battery intent captured in onCreateView. A view that is still null is
     * skipped, so this is safe to call before the views are looked up.
     */
    public final void updateBatteryInfo() {
        TextView textView = levelView;
        if (textView != null) {
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            // Falls back to 50 when either extra is missing; otherwise level 45 of scale 100 gives
            // 45.0, shown as "45.0".
            float percentage =
                    ((level == -1 || scale == -1) ? 50.0f : ((float) level / (float) scale) * 100.0f);
            // The bar gets the raw level, not the percentage, and keeps its previous progress when
            // an extra is missing.
            if (level != -1 && scale != -1) {
                levelBar.setProgress(level);
            }
            textView.setText(String.valueOf(((percentage))
            ));
        }
        TextView textView2 = statusView;
        if (textView2 != null) {
            int plug = batteryIntent.getIntExtra("plugged", -1);
            // Plug codes follow BatteryManager: 1 is AC, 2 is USB and 4 is wireless; 0 (on
            // battery), a missing extra or any other value reads as not charging.
            String string =
                    plug != 1 ? plug != 2 ? plug != 4 ? "NOT Charging" : "WIRELESS Charging" : "USB Charging" : "AC Charging";
            textView2.setText(string);
        }
        TextView textView3 = technologyView;
        if (textView3 != null) {
            textView3.setText(batteryIntent.getExtras().getString("technology"));
        }
        TextView textView4 = voltageView;
        if (textView4 != null) {
            textView4.setText(String.valueOf(batteryIntent.getIntExtra("voltage", -1)));
        }
        TextView textView5 = temperatureView;
        if (textView5 != null) {
            // The extra is in tenths of a degree Celsius, so 315 shows as "31.5 *C"; a missing
            // extra gives -0.1.
            textView5.setText(String.valueOf(
                    ((float) batteryIntent.getIntExtra("temperature", -1) / 10.0f)
            ) + " *C");
        }
        TextView textView6 = healthView;
        if (textView6 != null) {
            // The codes follow BatteryManager's health constants; the default 1 and any code
            // outside 2 to 6 show as "Unknown".
            int intExtra6 = batteryIntent.getIntExtra("health", 1);
            textView6.setText(intExtra6 != 2 ? intExtra6 != 3 ? intExtra6 != 4 ? intExtra6 != 5 ? intExtra6 != 6 ? "Unknown" : "Unspecified Failure" : "Over Voltage" : "Dead" : "Over Heat" : "Good");
        }
        TextView textView7 = uptimeView;
        if (textView7 != null) {
            // Milliseconds since boot, deep sleep included. Each unit is appended only when the
            // remainder is strictly greater than it, and then stripped off: 93784500 gives "1 days
            // 2 hours 3 min. 4 sec.", and the leftover milliseconds are dropped.
            long longTime = SystemClock.elapsedRealtime();
            StringBuilder result = new StringBuilder("");
            if (longTime > (86400000)) {
                result.append(longTime / 86400000);
                result.append(" days ");
                longTime %= 86400000;
            }
            if (longTime > (3600000)) {
                result.append(longTime / 3600000);
                result.append(" hours ");
                longTime %= 3600000;
            }
            if (longTime > (60000)) {
                result.append(longTime / 60000);
                result.append(" min. ");
                longTime %= 60000;
            }
            if (longTime > (1000)) {
                result.append(longTime / 1000);
                result.append(" sec.");
                longTime %= 1000;
            }
            textView7.setText(result.toString());
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onResume() {
        super.onResume();
        // Redraws from the same captured intent, so only the uptime changes.
        updateBatteryInfo();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView
                =
                inflater.inflate(R.layout.fragment_system_info_page1, container, false);
        // A null receiver just returns the current sticky battery broadcast.
        batteryIntent
                =
                getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        levelView = rootView.findViewById(R.id.batt_level_value);
        statusView = rootView.findViewById(R.id.batt_status_val);
        technologyView = rootView.findViewById(R.id.batt_tech_val);
        voltageView = rootView.findViewById(R.id.batt_voltage_val);

        temperatureView = rootView.findViewById(R.id.batt_temp_val);
        healthView = rootView.findViewById(R.id.batt_health_val);
        levelBar = rootView.findViewById(R.id.progressBar);
        uptimeView = rootView.findViewById(R.id.system_up_time);


        // Runs after every lookup, so no view is skipped as null.
        updateBatteryInfo();
        return rootView;
    }
}
