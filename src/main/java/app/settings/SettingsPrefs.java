/*
 * Opens the private preferences file "brileto" and keeps one editor for it; changes made through
 * that editor need commit to be saved.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public SettingsPrefs(Context context) {
        this.sharedPrefs =
            context.getSharedPreferences("brileto", 0);
        this.editor = sharedPrefs.edit();
    }
}
