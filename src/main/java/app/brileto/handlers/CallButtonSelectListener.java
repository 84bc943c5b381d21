/*
 * Saves the call button tapped in a recycler list and closes the selection screen. The tapped
 * position picks both the thumbnail path and a numbered asset folder whose 0.png and 1.png become
 * the green and red button images.
 */
package app.brileto.handlers;

import android.view.View;

import app.settings.RecyclerTapListener;
import app.settings.SettingsPrefs;


import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.SelectButtonActivity;

public class CallButtonSelectListener implements RecyclerTapListener.ItemClickListener {
    private final SelectButtonActivity activity;

    public CallButtonSelectListener(SelectButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Asset path of the selected call button
        String selectedUri = new StringBuilder("file:///android_asset/").append(activity.thumbList.get(position)).toString();
        String greenFile = "file:///android_asset/call/c" + position + "/0.png";
        SettingsPrefs prefs = activity.prefs;
        prefs.editor.putString("SelectedCall", selectedUri);
        prefs.editor.commit();
        prefs = activity.prefs;
        prefs.editor.putString("CallGreen", greenFile);
        prefs.editor.commit();
        prefs = activity.prefs;
        String redFile = "file:///android_asset/call/c" + position + "/1.png";
        prefs.editor.putString("CallRed", redFile);
        prefs.editor.commit();
        activity.adapter.notifyDataSetChanged();
        activity.finish();      // Close this screen
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // No long click action defined for call buttons
    }
}
