/*
 * Shows call-screen theme previews from assets in a two-column grid and marks the theme saved
 * under "SelectedCall". The constructor works out one fixed item size from the screen width. Every
 * bind applies that size, compares the row's full asset URI with the saved one, and loads the
 * preview with Glide. When nothing is saved, the first theme in the list counts as selected.
 */
package app.picker;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsPrefs;

import com.bumptech.glide.Glide;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;

public class CallThemeAdapter extends RecyclerView.Adapter<CallThemeAdapter.CallThemeHolder> {

    public Activity activity;
    public ArrayList<String> themes;
    public SettingsPrefs prefs;
    public int itemWidth;
    public int itemHeight;
    public float density;

    public CallThemeAdapter(Activity activity, ArrayList<String> themes) {
        this.activity = activity;
        this.themes = themes;
        prefs = new SettingsPrefs(activity);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = activity.getResources().getDisplayMetrics().density;
        // 48dp of spacing is taken from the screen width, and the rest is split in two. The int
        // cast comes before the division. Example: 1080px wide at density 3 gives (1080 - 144) / 2
        // = 468px wide, and then 468 * 750 / 507 = 692px high after integer division.
        itemWidth = (int) ((dm.widthPixels - 48.0f * density)) / 2;
        // two columns, each item keeps a 507:750 width to height ratio
        itemHeight = itemWidth * 750 / 507;
    }

    @NonNull
    @Override
    public CallThemeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_call_theme, viewGroup, false);
        CallThemeHolder callThemeHolder = new CallThemeHolder(view);
        return callThemeHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CallThemeHolder callThemeHolder, final int i) {
        // Every row gets the same fixed size. It is set again on each bind because holders are
        // recycled.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        callThemeHolder.itemLayout.setLayoutParams(params);

        String assetPath = "file:///android_asset/";
        final String name = assetPath + themes.get(i);

        // This is the default for the preference read, so with no saved choice only row 0 shows
        // the selection icon.
        String currentSelectedCall = assetPath+ themes.get(0);
        if (prefs.sharedPrefs.getString("SelectedCall", currentSelectedCall).equals(name)) {
            callThemeHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            callThemeHolder.selectedIcon.setVisibility(View.GONE);
        }

        Glide.with(activity).load(Uri.parse(assetPath + themes.get(i))).into(callThemeHolder.backgroundImage);

    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class CallThemeHolder extends RecyclerView.ViewHolder {

        public ImageView selectedIcon;
        public ImageView backgroundImage;
        public LinearLayout itemLayout;

        public CallThemeHolder(@NonNull View itemView) {
            super(itemView);
            selectedIcon = (ImageView) itemView.findViewById(R.id.ivSelected);
            backgroundImage = (ImageView) itemView.findViewById(R.id.ivBgContainer);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
