/*
 * Full-screen closing screen: the OK image closes every activity in the task, back does nothing,
 * and a native ad is placed in native_ad_container. The order of ad networks is built the same way
 * as the splash interstitial order, using the native counter and the native preference keys.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ads.interstitial.AdConfig;

public class ThankYouActivity extends AppCompatActivity {
    public ImageView okImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        okImage = (ImageView) findViewById(R.id.ok);

        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and every one below it in the task.
                finishAffinity();
            }
        });

        AdConfig adConfig = AdConfig.getInstance(ThankYouActivity.this);

        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_ad_container);
        // The AdMob native id defaults to slot 3, so admobNativeIds needs at least four entries;
        // the Facebook native id is cleared on every visit.
        adConfig.admobNativeId = AdConfig.admobNativeIds[3];
        adConfig.facebookNativeId = "";
        if (AdConfig.adStatus != 0) {
            // Incremented before the order is built. If it becomes 5 with alternate list "p,q",
            // then 5 % 2 = 1 and "q" is placed first.
            AdConfig.nativeAdCount++;
            int howShowAd = AdConfig.preferences.getInt("app_howShowAdNative", 0);
            String platformSequence = AdConfig.preferences.getString("app_adPlatformSequenceNative", "");
            String alternatePlatforms = AdConfig.preferences.getString("app_alernateAdShowNative", "");
            adConfig.nativePlatformSequence = new ArrayList<>();
            // Mode 0 copies the sequence. Mode 1 rotates, then appends the sequence entries that
            // differ from the first. Any other case leaves the list empty, and no ad is shown.
            if (howShowAd == 0 && !platformSequence.isEmpty()) {
                String[] platforms = platformSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    adConfig.nativePlatformSequence.add(platforms[i]);
                }
            } else if (howShowAd == 1 && !alternatePlatforms.isEmpty()) {
                String[] platforms = alternatePlatforms.split(",");
                // Rotate the first platform by the number of shown native ads
                for (int i = 0; i <= 10; i++) {
                    if (AdConfig.nativeAdCount % platforms.length == i) {
                        adConfig.nativePlatformSequence.add(platforms[i]);
                    }
                }
                String[] sequencePlatforms = platformSequence.split(",");
                for (int i = 0; i < sequencePlatforms.length; i++) {
                    if (adConfig.nativePlatformSequence.size() != 0
                            && !adConfig.nativePlatformSequence.get(0).equals(sequencePlatforms[i])) {
                        adConfig.nativePlatformSequence.add(sequencePlatforms[i]);
                    }
                }
            }
            if (adConfig.nativePlatformSequence.size() != 0) {
                // Only the first network in the order is passed to showNativeAd.
                adConfig.showNativeAd(adConfig.nativePlatformSequence.get(0), nativeContainer, "2", "EFEBEB");
            }
        }
    }

    /**
     * Back is ignored; only the OK image leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
