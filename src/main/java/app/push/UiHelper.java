/*
 * Static Android UI helpers that open a URL in a Custom Tabs browser view, show a yes/no redirect
 * prompt, and fill animated image slots from AdConfig flags. They also check connectivity and
 * whether any broadcast receiver matches an intent. Each slot method either adds an inflated
 * layout to its container, with an image loaded by Glide and its own click listener, or hides the
 * container. The only state they share is the static AdConfig values they read.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import com.gallanix.brileto.contacts.numberlocation.R;

import ads.interstitial.ActionCallback;
import ads.interstitial.AdConfig;
import ads.interstitial.ConfirmClickListener;
import ads.interstitial.CancelClickListener;
import ads.interstitial.FirstActionClickListener;
import ads.interstitial.RateClickListener;
import ads.interstitial.SecondActionClickListener;
import ads.interstitial.ThirdActionClickListener;

import java.util.List;

public final class UiHelper {
    /**
     * Builds a VIEW intent with Custom Tabs extras and starts it. When com.android.chrome is
     * installed the intent is pinned to that package; otherwise any app that handles the URL may
     * open it. Every exception is caught and only printed, including one for a URL that no app can
     * open, so the caller gets no sign of failure.
     */
    public static void openUrl(Context context, String url) {
        try {
            boolean chromeInstalled;
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // is how installation is detected.
            try {
                context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
                chromeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                chromeInstalled = false;
            }

            Intent intent;
            Bundle enterAnim;
            if (chromeInstalled) {
                intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // A SESSION extra with a null binder marks the intent as a Custom Tabs request
                // even though no session is bound.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                // The enter animation goes to startActivity as its options bundle. The exit
                // animation travels inside the intent so the browser can play it when it closes.
                enterAnim = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                Bundle exitAnim = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnim);
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                // NEW_TASK lets a non-Activity context start the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                enterAnim = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                Bundle exitAnim = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnim);
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
            }
            context.startActivity(intent, enterAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens until the user taps a button. YES hands the listener to
     * ConfirmClickListener. NO uses a CancelClickListener that never receives the listener.
     */
    public static void showRedirectDialog(Context context, ActionCallback listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to redirect to the web?");
        ConfirmClickListener yes = new ConfirmClickListener(listener);
        builder.setPositiveButton("YES", yes);
        CancelClickListener no = new CancelClickListener();
        builder.setNegativeButton("NO", no);
        builder.create().show();
    }

    /**
     * The header is shown only when headerAnimEnabled is exactly "1"; any other value hides the
     * container. The flag must not be null, because equals is called on it.
     */
    public static void showAnimHeader(Activity activity, RelativeLayout container) {
        if (AdConfig.headerAnimEnabled.equals("1")) {
            container.setVisibility(View.VISIBLE);
            // Inflating with a null parent drops the root's layout params. Each call adds one more
            // view, so calling this twice stacks two headers.
            View view = activity.getLayoutInflater().inflate(R.layout.qureka_anim_header, null);
            container.addView(view);
            ImageView icon = view.findViewById(R.id.iv_anim);
            Glide.with(activity).load(AdConfig.headerAnimImage).into(icon);
            icon.setOnClickListener(new RateClickListener(activity));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Applies showAnimHeader's show-or-hide rule to three independent slots, each with its own
     * flag, image and listener. For example, flags "1", "0", "1" show the first and third slots
     * and hide the second.
     */
    public static void showAnimHeaders(Activity activity, RelativeLayout first, RelativeLayout second, RelativeLayout third) {
        if (AdConfig.firstAnimEnabled.equals("1")) {
            first.setVisibility(View.VISIBLE);
            View v1 = activity.getLayoutInflater().inflate(R.layout.qureka_anim, null);
            first.addView(v1);
            ImageView i1 = v1.findViewById(R.id.iv_anim);
            Glide.with(activity).load(AdConfig.firstAnimImage).into(i1);
            i1.setOnClickListener(new FirstActionClickListener(activity));
        } else {
            first.setVisibility(View.GONE);
        }

        if (AdConfig.secondAnimEnabled.equals("1")) {
            second.setVisibility(View.VISIBLE);
            View v2 = activity.getLayoutInflater().inflate(R.layout.qureka_anim, null);
            second.addView(v2);
            ImageView i2 = v2.findViewById(R.id.iv_anim);
            Glide.with(activity).load(AdConfig.secondAnimImage).into(i2);
            i2.setOnClickListener(new SecondActionClickListener(activity));
        } else {
            second.setVisibility(View.GONE);
        }

        if (AdConfig.thirdAnimEnabled.equals("1")) {
            third.setVisibility(View.VISIBLE);
            View v3 = activity.getLayoutInflater().inflate(R.layout.qureka_anim, null);
            third.addView(v3);
            ImageView i3 = v3.findViewById(R.id.iv_anim);
            Glide.with(activity).load(AdConfig.thirdAnimImage).into(i3);
            i3.setOnClickListener(new ThirdActionClickListener(activity));
        } else {
            third.setVisibility(View.GONE);
        }
    }

    /**
     * With no default network, getActiveNetworkInfo returns null and the result is false. The
     * boxed result is never null.
     */
    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Returns true when at least one receiver matches the intent. A null or empty list gives
     * false.
     */
    public static boolean hasBroadcastReceivers(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, 0);
        return list != null && list.size() > 0;
    }
}
