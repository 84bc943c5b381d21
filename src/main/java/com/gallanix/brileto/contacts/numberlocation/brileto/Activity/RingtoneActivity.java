/*
 * Lists the ringtones that ship with the app. SongsLoadTask empties the "songs" table, inserts
 * thirteen fixed rows, then reads them back as RingtoneItem objects into the RingtoneAdapter. The
 * static previewPlayer outlives a single activity instance, so onCreate releases any earlier
 * player before creating a new one. The player is paused in onPause and stopped on back. onResume
 * clears RingtoneAdapter.playingPath and redraws so that no row shows as playing when the screen
 * returns.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.picker.RingtoneAdapter;
import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;
import base.BaseActivity;
import com.gallanix.brileto.contacts.numberlocation.R;
import db.SongDbHelper;
import model.RingtoneItem;

import java.util.ArrayList;

public class RingtoneActivity extends BaseActivity {
    public Activity activity;
    /**
     * Static, so it is shared through the class rather than owned by one instance.
     */
    public static MediaPlayer previewPlayer;
    public RecyclerView ringtoneList;
    public RingtoneAdapter ringtoneAdapter;

    @Override
    public void onBackPressed() {
        // Stopped before the activity finishes so playback does not continue after leaving.
        previewPlayer.stop();
        super.onBackPressed();

        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {

                }
            }, "", AdConfig.backAdPlacement);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // On first start this runs after onCreate, which has already created ringtoneAdapter.
        RingtoneAdapter.playingPath = "";
        this.ringtoneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ringtone);
        this.activity = RingtoneActivity.this;

        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        },"Facebookaudiencenetwork", AdConfig.mainAdPlacement);


        ringtoneList = (RecyclerView) findViewById(R.id.rcvRingtone);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Started before the adapter exists. onPostExecute is posted to the main thread and runs
        // only after onCreate returns, by which time ringtoneAdapter is set.
        new SongsLoadTask(this).execute(new String[]{""});
        // Releases a player left by an earlier instance before the field is replaced.
        if (previewPlayer != null) previewPlayer.release();
        previewPlayer = new MediaPlayer();
        previewPlayer.stop();

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Orientation 1 is vertical, and false keeps the normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        SongDbHelper dbHelper = new SongDbHelper(this);
        ringtoneAdapter = new RingtoneAdapter(this);
        ringtoneList.setLayoutManager(linearLayoutManager);
        ringtoneList.setAdapter(ringtoneAdapter);
        // Tells RecyclerView that item changes do not alter the list's own size.
        ringtoneList.setHasFixedSize(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any preview while the screen is not in front.
        previewPlayer.pause();
    }



    /**
     * Each run leaves the table holding exactly the thirteen rows inserted below. A loading
     * indicator stays up from onPreExecute until onPostExecute.
     */
    public class SongsLoadTask extends AsyncTask<String, String, String> {
         public Context context;
         public SongDbHelper dbHelper;

        public SongsLoadTask(Context context) {
            this.context = context;
            dbHelper = new SongDbHelper(this.context);
        }

        @Override
        public void onPreExecute() {
            AppUtils.showLoading(this.context);
            SQLiteDatabase database = this.dbHelper.helper.getWritableDatabase();
            // A null where clause deletes every row, so reopening the screen does not pile up
            // duplicate entries.
            database.delete("songs", null, null);
        }

        // Refills the songs table with the bundled ringtones
        @Override
        public String doInBackground(String... strings) {
            // Each row opens the writable database, inserts and closes it. "name" is the file
            // stem, which onPostExecute turns into a file name such as "sound3.mp3", and
            // "showName" is the label shown.
            SQLiteDatabase database1 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values1 = new ContentValues();
            values1.put("name", "sound1");
            values1.put("showName", "Sound 1");
            database1.insert("songs", null, values1);
            database1.close();
            SQLiteDatabase database2 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values2 = new ContentValues();
            values2.put("name", "sound2");
            values2.put("showName", "Sound 2");
            database2.insert("songs", null, values2);
            database2.close();
            SQLiteDatabase database3 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values3 = new ContentValues();
            values3.put("name", "sound3");
            values3.put("showName", "Sound 3");
            database3.insert("songs", null, values3);
            database3.close();
            SQLiteDatabase database4 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values4 = new ContentValues();
            values4.put("name", "sound4");
            values4.put("showName", "Sound 4");
            database4.insert("songs", null, values4);
            database4.close();
            SQLiteDatabase database5 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values5 = new ContentValues();
            values5.put("name", "sound5");
            values5.put("showName", "Sound 5");
            database5.insert("songs", null, values5);
            database5.close();
            SQLiteDatabase database6 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values6 = new ContentValues();
            values6.put("name", "sound6");
            values6.put("showName", "Sound 6");
            database6.insert("songs", null, values6);
            database6.close();
            SQLiteDatabase database7 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values7 = new ContentValues();
            values7.put("name", "sound7");
            values7.put("showName", "Sound 7");
            database7.insert("songs", null, values7);
            database7.close();
            SQLiteDatabase database8 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values8 = new ContentValues();
            values8.put("name", "sound8");
            values8.put("showName", "Sound 8");
            database8.insert("songs", null, values8);
            database8.close();
            SQLiteDatabase database9 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values9 = new ContentValues();
            values9.put("name", "sound9");
            values9.put("showName", "Sound 9");
            database9.insert("songs", null, values9);
            database9.close();
            SQLiteDatabase database10 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values10 = new ContentValues();
            values10.put("name", "sound10");
            values10.put("showName", "Sound 10");
            database10.insert("songs", null, values10);
            database10.close();
            SQLiteDatabase database11 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values11 = new ContentValues();
            values11.put("name", "sound11");
            values11.put("showName", "Sound 11");
            database11.insert("songs", null, values11);
            database11.close();
            SQLiteDatabase database12 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values12 = new ContentValues();
            values12.put("name", "sound12");
            values12.put("showName", "Sound 12");
            database12.insert("songs", null, values12);
            database12.close();
            SQLiteDatabase database13 = this.dbHelper.helper.getWritableDatabase();
            ContentValues values13 = new ContentValues();
            values13.put("name", "sound13");
            values13.put("showName", "Sound 13");
            database13.insert("songs", null, values13);
            database13.close();
            // The result is unused; onPostExecute reads the table itself.
            return null;
        }

        @Override
        public void onPostExecute(String resultMessage) {
           AppUtils.dismissLoading();
            SQLiteDatabase database = this.dbHelper.helper.getReadableDatabase();
            // dbHelper.columns fixes the column order. Below, column 2 is read as the title and
            // column 1 as the name.
            Cursor cursor = database.query("songs", this.dbHelper.columns, null, null, null, null, null);
            ArrayList<RingtoneItem> ringtones = new ArrayList<>();
            // On an empty table moveToFirst is false, the list stays empty and the adapter shows
            // no rows.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String title = cursor.getString(2);
                    // A row whose column 1 holds "sound7" yields the path "sound7.mp3".
                    ringtones.add(new RingtoneItem(title, cursor.getString(1) + ".mp3"));
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            database.close();
            // Replaces the adapter's whole list and redraws it.
            RingtoneActivity.this.ringtoneAdapter.items = ringtones;
            RingtoneActivity.this.ringtoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the same path as the back arrow's listener.
     */
    public void back(View v) {

        onBackPressed();

    }

}
