/*
 * Shows asset background images in a RecyclerView and marks the one saved as the current theme
 * background. Each bind reads the saved background from shared preferences, turns it into a full
 * asset URI, and compares it with the row's own asset URI to decide whether the selection icon
 * shows. Glide then loads the row's image from the app's asset folder. The list given to the
 * constructor holds paths relative to that asset folder.
 */
package app.picker;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsPrefs;

import com.bumptech.glide.Glide;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

    public Activity activity;
    public ArrayList<String> backgrounds;

    public SettingsPrefs prefs;

    public BackgroundAdapter(Activity activity, ArrayList<String> backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
        prefs = new SettingsPrefs(activity);
    }

    @NonNull
    @Override
    public BackgroundHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_background, viewGroup, false);
        BackgroundHolder backgroundHolder = new BackgroundHolder(view);
        return backgroundHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundHolder backgroundHolder, final int i) {
        boolean boolTheme = Boolean.valueOf(prefs.sharedPrefs.getBoolean("boolTheme", false));
        String bgTheme = prefs.sharedPrefs.getString("bgTheme", null);
        if (bgTheme == null) {
            bgTheme = "file:///android_asset/theme/bg2.webp";
        } else {
            if (!boolTheme) {
                bgTheme = "file:///android_asset/" + bgTheme;
            }
        }

        // Only an exact string match marks a row. The else branch must set GONE because a recycled
        // holder may still show the icon from an earlier row.
        if (bgTheme.equals("file:///android_asset/" + backgrounds.get(i).toString())) {
            backgroundHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            backgroundHolder.selectedIcon.setVisibility(View.GONE);
        }

        Glide.with(activity).load(Uri.parse("file:///android_asset/" + backgrounds.get(i).toString())).into(backgroundHolder.backgroundImage);

    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder {

        public ImageView selectedIcon;
        public ImageView backgroundImage;

        public BackgroundHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.ivBgContainer);
            selectedIcon = (ImageView) itemView.findViewById(R.id.ivSelected);
        }
    }
}
