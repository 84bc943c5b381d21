/*
 * Fills the service's incoming-call overlay and then attaches it to the window. It loads the
 * background theme and reads the caller handle from the call details. It looks the number up in
 * contacts for a name and a photo, loads the accept and decline icons from preferences, wires
 * their click listeners and starts their bounce. Everything is written into fields and views owned
 * by the service, and all of them are set before the layout is added to the window manager.
 */
package app.callscreen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telecom.Call;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Service.Call_Service2;

import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.Glide;

public class CallInfoUpdater implements Runnable {

    public final Call_Service2 service;
    public final Call.Details details;

    public CallInfoUpdater(Call_Service2 service, Call.Details details) {
        this.service = service;
        this.details = details;
    }

    @Override
    public void run() {

        // When defaultCheck is true, the theme path is decoded as a plain file. Otherwise it is
        // passed to Glide, as is the default asset URI.
        boolean defaultCheck = service.settingsPref.sharedPrefs.getBoolean("defaultCheck", false);
        String path = service.settingsPref.sharedPrefs.getString("bgThemePath", "file:///android_asset/theme/bg2.webp");

        if (path != null) {
            if (defaultCheck) {
                try {
                    // decodeFile returns null instead of throwing when the file cannot be decoded,
                    // so the image view is then cleared rather than the catch being hit.
                    Bitmap themeBitmap = BitmapFactory.decodeFile(path);
                    service.themeIV.setImageBitmap(themeBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(service).load(path).into(service.themeIV);
            }
        }

        // A withheld or restricted number carries no handle; it shows as "unknown", as the
        // receiver stores it.
        String handle = details.getHandle() != null ? details.getHandle().toString() : "unknown";
        // Keep the last ten characters of the caller's handle
        service.callerNumber = handle.substring(Math.max(0, handle.length() - 10), handle.length());
        service.numberTV.setText(service.callerNumber);
        // Same ten-character tail as callerNumber, e.g. a handle of tel:+441234567890 gives
        // 1234567890. Handles shorter than ten characters are kept whole.
        String lookupNumber = handle.substring(Math.max(0, handle.length() - 10), handle.length());

        // PhoneLookup's filter URI matches the encoded number against stored contact numbers; a
        // null projection returns every column.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(lookupNumber));
        ContentResolver cr = service.getContentResolver();
        Cursor cur = cr.query(uri, null, null, null, null);
        // This fallback stays when the query gives no cursor or no rows.
        String name = "Unknown number";
        if (cur != null) {
            try {
                if (cur.getCount() > 0) {
                    // Only the first matching contact's display name is used.
                    cur.moveToNext();
                    name = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                cur.close();
            }
        }

        // A contact with an empty display name shows as "Unknown", unlike "Unknown number" for no
        // match.
        if (name.equals("")) {
            name = "Unknown";
        }
        service.nameTV.setText(name);

        // The second lookup uses the ten-character number followed by a space.
        String selected = service.callerNumber + " ";


        // The default contact picture is loaded first, so it remains the photo if getBitmap fails
        // for a row.
        Bitmap photo = BitmapFactory.decodeResource(service.getResources(), R.drawable.contdefault);
        Uri uri2 = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(selected));

        if (uri2 != null) {
            cr = service.getContentResolver();
            cur = cr.query(uri2, null, null, null, null);
            if (cur != null) {
                while (cur.moveToNext()) {

                    // photoUri ends up holding the last row's photo URI, and the photo view is
                    // shown only when that is non-null.
                    service.photoUri = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI));
                    if (service.photoUri != null) {
                        try {

                            photo = MediaStore.Images.Media.getBitmap(service.getContentResolver(), Uri.parse(service.photoUri));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                cur.close();
            }
        }
        if (service.photoUri != null) {
            service.photoIV.setVisibility(View.VISIBLE);
            service.photoIV.setImageBitmap(photo);
        }

        // The built-in asset icons are reset on every run and serve as defaults when the
        // "CallGreen" or "CallRed" preference is absent.
        service.greenIconPath = "file:///android_asset/call/c0/0.png";
        service.redIconPath = "file:///android_asset/call/c0/1.png";


        String greenIcon = service.settingsPref.sharedPrefs.getString("CallGreen", service.greenIconPath);

        String redIcon = service.settingsPref.sharedPrefs.getString("CallRed", service.redIconPath);

        Glide.with(service.context).load(Uri.parse(greenIcon)).into(service.acceptIV);
        Glide.with(service.context).load(Uri.parse(redIcon)).into(service.declineIV);

        // Fresh listeners replace any earlier ones each time this runs.
        service.acceptIV.setOnClickListener(new CallActionListener(service));
        service.declineIV.setOnClickListener(new CallDismissListener(service));

        Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.bounce_jump);
        // One Animation instance is shared, so both buttons bounce in step.
        animation.setInterpolator(service.new DampedCosineInterpolator(0.2, 20));
        service.acceptIV.startAnimation(animation);
        service.declineIV.startAnimation(animation);

        try {
            // The overlay is added only when both the window manager and the layout exist; any
            // addView exception is printed and swallowed.
            if (service.windowManager != null) {
                if (service.preview_layout != null) service.windowManager.addView(service.preview_layout, service.params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
