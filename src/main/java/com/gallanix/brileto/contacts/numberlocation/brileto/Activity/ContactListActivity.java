/*
 * Lets the user pick contacts from the device and returns the choice to the calling screen as an
 * activity result. A background task loads and sorts the contacts. Before that, it selects every
 * number whose entry in the "VideoSave" preferences has a value equal to the incoming
 * "SetVideoURI" extra. The select-all toggle and the adapter are both given the selectedNumbers
 * list, and the toggle calls notifyDataSetChanged after each change so the rows redraw. The done
 * button returns either an all-selected flag or the explicit list of numbers, and it refuses an
 * empty selection.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.brileto.handlers.ContactListenerAdapter;
import app.brileto.handlers.ContactNameComparator;
import app.picker.ContactListAdapter;
import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;
import base.BaseActivity;
import com.gallanix.brileto.contacts.numberlocation.R;
import model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ContactListActivity extends BaseActivity {
    public Activity activity;
    /**
     * Emptied in onPreExecute and then replaced by a new list in doInBackground, so until loading
     * finishes its size is zero.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Phone numbers currently checked. They are preloaded from the saved video mapping in
     * onPreExecute and rebuilt by the select-all toggle.
     */
    public ArrayList<String> selectedNumbers = new ArrayList<>();
    public RecyclerView contactsList;
    public RelativeLayout progressLayout;
    public LinearLayout doneLayout;
    public ImageView checkAllImage;
    public String videoUri,extraText;
    public String selectedNumber;
    public LinearLayout checkClickLayout;
    public ContactListAdapter adapter;

    public TextView headerText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested only when the back-ad flag string is exactly "1". The
        // close callback does nothing.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        activity = this;

        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        },"Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        headerText = findViewById(R.id.my_header_text);
        doneLayout = findViewById(R.id.loutDone);
        progressLayout = findViewById(R.id.relpbar);
        contactsList = findViewById(R.id.rcvclist);
        checkAllImage = findViewById(R.id.checkAll);
        checkClickLayout = findViewById(R.id.loutCheckClick);

        // If the caller sent no such extra this is null, and equals(null) is false for every saved
        // value, so nothing is preselected.
        videoUri = getIntent().getStringExtra("SetVideoURI");
        int dwidth = getResources().getDisplayMetrics().widthPixels;
        int dheight = getResources().getDisplayMetrics().heightPixels;

        headerText.setText(R.string.contact_list);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        contactsList.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // Stays hidden behind the progress layout until onPostExecute attaches the adapter.
        contactsList.setVisibility(View.GONE);
        new LoadContactsTask().execute();

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.checkClickLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Contacts still loading: there is nothing to select yet.
                if (ContactListActivity.this.adapter == null) return;
                // Toggles between selecting every contact and selecting none
                if (ContactListActivity.this.selectedNumbers.size() == ContactListActivity.this.contacts.size()) {
                    ContactListActivity.this.selectedNumbers.clear();
                    ContactListActivity.this.checkAllImage.setImageDrawable(ContactListActivity.this.getResources().getDrawable(R.drawable.ic_check_unselected));
                } else {
                    // The list is rebuilt from scratch instead of adding only the missing numbers,
                    // so no number appears twice. With 3 of 5 contacts checked, this ends with all
                    // 5 numbers, each listed once.
                    ContactListActivity.this.selectedNumbers.clear();
                    for (int i = 0; i < ContactListActivity.this.contacts.size(); i++) {
                        ContactListActivity.this.selectedNumbers.add(((Contact) ContactListActivity.this.contacts.get(i)).number);
                    }
                    ContactListActivity.this.checkAllImage.setImageDrawable(ContactListActivity.this.getResources().getDrawable(R.drawable.ic_check_selected));
                }
                ContactListActivity.this.adapter.notifyDataSetChanged();
            }
        });
        this.doneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // At least one selection is required; otherwise a toast is shown and the screen
                // stays open.
                if (ContactListActivity.this.selectedNumbers.size() != 0) {

                    Intent returnIntent = new Intent();

                    // The decision is made by counts, not by contents. With 4 selected numbers and
                    // 4 loaded contacts, only CheckAllSelect=true is returned, the list is cleared
                    // and "Data_V" is not attached. The number list is sent only for a partial
                    // selection.
                    if (ContactListActivity.this.selectedNumbers.size() == ContactListActivity.this.contacts.size()) {
                        ContactListActivity.this.selectedNumbers.clear();
                        returnIntent.putExtra("CheckAllSelect",true);
                    }  else {
                        returnIntent.putExtra("CheckAllSelect",false);
                        returnIntent.putExtra("Data_V", ContactListActivity.this.selectedNumbers);
                    }

                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    Toast.makeText(ContactListActivity.this.activity, "Please Select Any Contact", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }




    /**
     * Follows the same path as the back arrow's listener.
     */
    public void back(View v){
        onBackPressed();
    }

    /**
     * Runs in three steps: onPreExecute does the preselection and UI reset on the main thread,
     * doInBackground reads and sorts contacts off it, and onPostExecute builds the adapter on the
     * main thread. The adapter field stays null until that last step, which is why the select-all
     * handler checks it.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, Void> {


        LoadContactsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Preselect the contacts that already use this video
            Map<String, ?> keys = ContactListActivity.this.getSharedPreferences("VideoSave", 0).getAll();
            ContactListActivity.this.selectedNumbers.clear();
            // The key of every entry whose value, as a string, equals videoUri is added as a
            // selected number.
            for (Map.Entry<String, ?> entry : keys.entrySet()) {

                if (entry.getValue().toString().equals(videoUri)){
                    selectedNumbers.add(entry.getKey());
                }

            }

            ContactListActivity.this.contactsList.setVisibility(View.GONE);
            ContactListActivity.this.progressLayout.setVisibility(View.VISIBLE);
            // Cleared here, although doInBackground swaps in a fresh list rather than filling this
            // one.
            ContactListActivity.this.contacts.clear();
        }

        @Override
        public Void doInBackground(Void... params) {
            ContactListActivity.this.contacts = AppUtils.getContacts(ContactListActivity.this.activity);
            // The sort also runs off the main thread, so the list arrives already ordered.
            Collections.sort(ContactListActivity.this.contacts, new ContactNameComparator(this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Created only now, with both the loaded contacts and the preselected numbers, so the
            // rows can show their checked state.
            ContactListActivity.this.adapter = new ContactListAdapter(ContactListActivity.this.activity, ContactListActivity.this.contacts, ContactListActivity.this.selectedNumbers, new ContactListenerAdapter(this));
            ContactListActivity.this.contactsList.setAdapter(ContactListActivity.this.adapter);
            ContactListActivity.this.contactsList.setVisibility(View.VISIBLE);
            ContactListActivity.this.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty handler: a click routed here has no effect.
     */
    public void nothing(View v){

    }
    
}
