/*
 * Lists every file under the theme assets folder in a two-column grid backed by the backgrounds
 * list. A tap writes four values through the SettingsPrefs editor and commits them. It then
 * refreshes the grid and opens the preview with the asset URL.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.RecyclerTapListener;
import app.settings.SettingsPrefs;
import app.picker.BackgroundAdapter;
import base.BaseActivity;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the call-screen backgrounds under the "theme" assets folder. A tap stores the choice
 * where the previews and the call screen read it and opens BackgroundPreviewActivity.
 */
public class BackgroundActivity extends BaseActivity {
    public BackgroundAdapter adapter;
    public ArrayList<String> backgrounds = new ArrayList<>();
    public SettingsPrefs prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_background);
        prefs = new SettingsPrefs(this);
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        // list returns bare names without the folder, so the prefix is added back; a name like
        // a.jpg is stored as theme/a.jpg, the form saved under bgTheme.
        try {
            for (String name : getAssets().list("theme")) {
                backgrounds.add("theme/" + name);
            }
        } catch (IOException e) {
            // If listing fails, the grid is simply empty, and no tap can reach the click handler.
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.rcvBackground);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BackgroundAdapter(this, backgrounds);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(this, recyclerView, new RecyclerTapListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String path = "file:///android_asset/" + backgrounds.get(position);
                prefs.editor.putString("bgTheme", backgrounds.get(position));
                prefs.editor.putString("bgThemePath", path);
                prefs.editor.putBoolean("boolTheme", false);
                prefs.editor.putBoolean("defaultCheck", false);
                // commit runs before the preview starts, so the new values are written before the
                // preview reads them.
                prefs.editor.commit();
                adapter.notifyDataSetChanged();
                // RESULT_OK tells the calling screen that a background was chosen, even if the
                // user backs out of the preview.
                setResult(RESULT_OK);
                startActivity(new Intent(BackgroundActivity.this, BackgroundPreviewActivity.class).putExtra("OffLineUri", path));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
