/*
 * Builds the fragment view and fills four text views once, each time onCreateView runs. Build
 * supplies the maker, model and release, ActivityManager supplies memory, and StatFs on the data
 * directory supplies internal storage. The figures are read only when the view is created, so they
 * do not change while it stays on screen.
 */
package battery;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * Second tab of the system info screen: the device model, its Android version, and its memory and
 * internal storage (free of total, in MB).
 */
public class DeviceInfoFragment extends Fragment {

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_system_info_page2, container, false);
        ((TextView) rootView.findViewById(R.id.device_model)).setText(Build.MANUFACTURER + " " + Build.MODEL);
        ((TextView) rootView.findViewById(R.id.android_version)).setText(Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        // getMemoryInfo fills this object in place. availMem and totalMem are in bytes, and
        // integer division by 1048576 (1024 × 1024) floors them to whole MB, so 3221225472 bytes
        // shows as 3072. getActivity() must be non-null, which holds while the fragment is
        // attached.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        ((TextView) rootView.findViewById(R.id.ram_info)).setText(memoryInfo.availMem / 1048576 + " MB free of " + memoryInfo.totalMem / 1048576 + " MB");
        // getAvailableBytes counts only the space an app may use, so it can be lower than the raw
        // free space on the partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) rootView.findViewById(R.id.storage_info)).setText(statFs.getAvailableBytes() / 1048576 + " MB free of " + statFs.getTotalBytes() / 1048576 + " MB");
        return rootView;
    }
}
