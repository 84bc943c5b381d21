/*
 * Wraps a SQLiteOpenHelper for the database file songs.db at version 1; columns lists the table's
 * columns in order, ready for queries.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The songs table of the built-in sounds: _id, name (raw file base name), showName (title).
 */
public class SongDbHelper {
    public String[] columns = new String[]{"_id", "name", "showName"};
    public SQLiteOpenHelper helper;

    public SongDbHelper(Context context) {
        helper = new SQLiteOpenHelper(context, "songs.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when songs.db does not exist yet, so the table always starts empty.
                db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, showName TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
