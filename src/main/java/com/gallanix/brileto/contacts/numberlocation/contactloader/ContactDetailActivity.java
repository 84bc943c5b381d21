/*
 * Builds a list of every device contact with its phone numbers and email addresses, then shows one
 * row per contact in a vertical RecyclerView, with the name and first phone number. onCreate makes
 * three passes over the contacts provider. The contacts pass fills both an ordered list and a map
 * keyed by id. The phone and email passes look up each row's contact id in that map to attach
 * entries, so the contacts pass must run first. Ads are requested once the list is shown, and
 * leaving by back may show one more interstitial.
 */
package com.gallanix.brileto.contacts.numberlocation.contactloader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;

import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;

import contactdata.ContactAdapter;
import contactdata.ContactInfo;
import contactdata.ContactRow;
import contactdata.ContactPhone;
import contactdata.ContactEmail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class ContactDetailActivity extends Activity {

    public RecyclerView recyclerView;
    /**
     * Set to the list built in onCreate, in provider order; it keeps the full phones and emails
     * while details keeps only what a row displays.
     */
    public ArrayList<ContactInfo> contacts;

    /**
     * Gets one row per entry of contacts, in the same order, so index i in both lists is the same
     * contact.
     */
    public List<ContactRow> details = new ArrayList<>();

    public ImageView backButton;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Kept for the ad calls and for onBackPressed, which can only run after onCreate has set
        // it.
        activity = ContactDetailActivity.this;
        backButton = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.rvContactDetail);

        recyclerView.setNestedScrollingEnabled(false);

        ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();

        CursorLoader contactQuery = new CursorLoader(this,
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, // No selection criteria
                null, // No selection arguments
                null  // Use the default sort order
        );

        // loadInBackground is called directly, so the query runs on the calling thread and the
        // cursor is ready on the next line.
        Cursor cursor = contactQuery.loadInBackground();

        // Keys are contact ids as strings, the same form the phone and email cursors give in their
        // contact id column, so the later lookups match.
        HashMap<String, ContactInfo> contactInfoList = new HashMap<String, ContactInfo>(cursor.getCount());

        // moveToFirst is false on an empty cursor, which leaves the list and map empty and the
        // screen with no rows.
        if (cursor.moveToFirst()) {

            int idIdx = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

            do {
                String id = cursor.getString(idIdx);

                ContactInfo user = new ContactInfo(id, cursor.getString(nameIdx));

                // use id as the key
                contactInfoList.put(id, user);
                // The list and the map hold the same ContactInfo object, so phones and emails
                // added through the map also show up through list.
                list.add(user);

            } while (cursor.moveToNext());
        }

        cursor.close();

        CursorLoader phoneQuery = new CursorLoader(this,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                },
                null, // No selection criteria
                null, // No selection arguments
                null  // Use the default sort order
        );

        Cursor phones = phoneQuery.loadInBackground();

        if (phones.moveToFirst()) {
            int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int typeIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            int idIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

            while (!phones.isAfterLast()) {
                String number = phones.getString(phoneIdx);
                String id = phones.getString(idIdx);

                // A phone row whose contact id is not in the map is skipped, not turned into a new
                // contact.
                ContactInfo c = contactInfoList.get(id);

                if (c != null) {
                    // Turns the stored numeric type into its display label from the platform
                    // resources; a contact with several numbers gets them in cursor order.
                    CharSequence type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), phones.getInt(typeIdx), "name");

                    c.phones.add(new ContactPhone(number, type.toString()));
                }

                phones.moveToNext();
            }
        }

        phones.close();


        CursorLoader emailQuery = new CursorLoader(this,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID},
                null, // No selection criteria
                null, // No selection arguments
                null  // Use the default sort order
        );

        Cursor emails = emailQuery.loadInBackground();

        if (emails.moveToFirst()) {

            int emailIdx = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            int typeIdx = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);
            int idIdx = emails.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

            while (!emails.isAfterLast()) {
                String email = emails.getString(emailIdx);
                String id = emails.getString(idIdx);

                int typeInt = emails.getInt(typeIdx);

                // Same lookup as for phones: emails of ids missing from the map are dropped, and
                // the others are appended to that contact's list.
                ContactInfo c = contactInfoList.get(id);

                if (c != null) {
                    CharSequence typeEmail = ContactsContract.CommonDataKinds.Email.getTypeLabel(getResources(), typeInt,
                            "name");

                    c.emails.add(new ContactEmail(email, typeEmail.toString()));
                }

                emails.moveToNext();
            }
        }

        emails.close();

        contacts = list;

        for (int i = 0; i < contacts.size(); i++) {
            String number;
            // The row shows the first attached phone, or an empty string: phones [A, B] give A,
            // and no phones gives "" instead of failing on get(0).
            number = contacts.get(i).phones.size() > 0 && contacts.get(i).phones.get(0) != null ? contacts.get(i).phones.get(0).number : "";
            details.add(new ContactRow(contacts.get(i).name, number));
        }


        recyclerView.setHasFixedSize(true);
        ContactAdapter contactAdapter = new ContactAdapter(activity, details);
        // false keeps the normal top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(contactAdapter);

        // Ads are requested only after the adapter is set, so the list is built even if an ad call
        // is slow; the empty onFinished means nothing waits on the interstitial.
        AdManager.getInstance(activity).showNativeBannerAd(activity, findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first; the interstitial is requested only when
        // backAdEnabled is exactly the string "1".
        super.onBackPressed();
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(activity).showInterstitial(activity, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
