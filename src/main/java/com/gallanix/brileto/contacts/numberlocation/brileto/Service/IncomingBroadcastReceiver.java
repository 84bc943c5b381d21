/*
 * Handles phone-state broadcasts while the "incall" preference is on. On RINGING it looks up the
 * caller's contact name and photo, stores the number, name and bitmap in static fields of
 * CallImageCache, then 100 ms later trims the number and starts Call_Service2, plus Call_Service1
 * before Android Q. On IDLE it stops the same services.
 */
package com.gallanix.brileto.contacts.numberlocation.brileto.Service;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.io.IOException;
import java.io.InputStream;

import app.callads.CallAdHelper;

import app.callscreen.CallImageCache;

public class IncomingBroadcastReceiver extends BroadcastReceiver {


    public CallAdHelper adHelper;
    /**
     * Holds the preference value, not the call state.
     */
    public boolean inCall;
    public String incomingNumber;
    public SharedPreferences prefs;


    @Override
    public void onReceive(final Context context, Intent intent) {



        prefs = context.getSharedPreferences("brileto", Context.MODE_PRIVATE);


        // The key and default match Call_Service2, so turning the preference off stops both these
        // lookups and the overlay there.
        inCall = prefs.getBoolean("incall",  true);

        if (!inCall) {
            return;
        }
        else {
            adHelper =  new CallAdHelper(context);




            // Without a state extra there is nothing to act on, and the equals calls below rely on
            // this check.
            if (intent.getStringExtra( TelephonyManager.EXTRA_STATE) == null) {
                return;
            }

            if (intent.getStringExtra( TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                this.incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                CallImageCache.callerNumber = incomingNumber;
                // The encoded number becomes the last path segment of the PhoneLookup filter URI,
                // which returns the matching contacts.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(incomingNumber));
                String[] projection = new String[]{ContactsContract.Data.DISPLAY_NAME};

                // The unknown-caller string stays as the name when the cursor is null or empty;
                // only the first matching row's name is used.
                String name = context.getResources().getString(R.string.unknown);

                Cursor cursor = context.getContentResolver()
                        .query(uri, projection, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToFirst())
                        name = cursor.getString(0);

                    cursor.close();
                }
                CallImageCache.callerName = name;

                String No = incomingNumber;
                String phoneId = null;
                Cursor cursor2 = null;


                // A second lookup on the same number fetches contact ids; the loop keeps the last
                // row's id, so when several contacts match, the photo comes from the last one.
                cursor2 = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(No)),
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null,
                        null,
                        null);


                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        phoneId = cursor2.getString(
                                cursor2.getColumnIndexOrThrow(
                                        ContactsContract.PhoneLookup._ID));

                    }
                    cursor2.close();
                }

                // The default drawable is decoded first and replaced only when the contact returns
                // a photo stream.
                Bitmap photo = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.contdefault);

                if (phoneId != null) {
                    try {
                        // The PhoneLookup _ID is used as a Contacts row id to build the URI whose
                        // photo stream is opened.
                        final Uri CONTENT_URI = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI, new Long(phoneId));
                        InputStream input =
                                ContactsContract.Contacts.openContactPhotoInputStream(
                                        context.getContentResolver(), CONTENT_URI);
                        if (input != null) {
                            photo = BitmapFactory.decodeStream(input);
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

                // The name, number and photo reach the services through CallImageCache's static
                // fields, not intent extras.
                CallImageCache.cachedBitmap = photo;




                // Runs 100 ms later on a Handler tied to the thread running onReceive, so the
                // services are started after onReceive has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            throw null;

                        }
                        catch (Exception e) {
                            e.toString();
                        }

                        // keep only the last 10 digits of the number
                        if (CallImageCache.callerNumber != null){
                            if (CallImageCache.callerNumber.length() > 10)
                                CallImageCache.callerNumber = CallImageCache.callerNumber.substring(
                                        CallImageCache.callerNumber.length() - (10));
                        } else {
                            CallImageCache.callerNumber = "unknown";
                        }
                        // On Q and later Call_Service2 is started twice, once with
                        // FLAG_ACTIVITY_NEW_TASK; before Q that flag goes on the Call_Service1
                        // intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            context.startService(new Intent(context, Call_Service2.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK));
                            context.startService(new Intent(context, Call_Service2.class));
                        } else {
                            context.startService(new Intent(context, Call_Service1.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK));
                            context.startService(new Intent(context, Call_Service2.class));
                        }





                    }
                }, 100);






            } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    // The services started on RINGING are stopped: Call_Service2 on Q and up,
                    // Call_Service1 and Call_Service2 below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.stopService(new Intent(context, Call_Service2.class).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    else {
                        try {
                            context.stopService(new Intent(context, Call_Service1.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        catch (RuntimeException r) {
                            // After a RuntimeException the same stop is tried once more, and a
                            // second failure propagates.
                            context.stopService(new Intent(context, Call_Service1.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        context.stopService(new Intent(context, Call_Service2.class));
                    }

                }
            }
        }
    }
