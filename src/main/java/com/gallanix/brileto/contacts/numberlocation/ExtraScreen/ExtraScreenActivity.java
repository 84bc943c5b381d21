/*
 * Routes from this screen to the later extra screens: on creation it requests an interstitial,
 * fills a native ad slot and starts four animated header areas. Continue picks the next screen
 * from the extraScreen2Enabled to extraScreen6Enabled flags on AdConfig and falls back to
 * HomeActivity. After each navigation it requests an interstitial. A rate button opens the store
 * page for this app's own package name. Back can trigger a separate interstitial on the back
 * placement.
 */
package com.gallanix.brileto.contacts.numberlocation.ExtraScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;

import app.ads.AdManager;
import app.push.UiHelper;
import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;
import androidx.appcompat.app.AppCompatActivity;

public class ExtraScreenActivity extends AppCompatActivity {
    /**
     * Set to this instance in onCreate and passed to every AdConfig call in onClick.
     */
    public ExtraScreenActivity activity;

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the ad request, so the activity is already finishing.
        // The empty onClosed means nothing depends on the ad closing.
        super.onBackPressed();
        // The back interstitial depends only on backAdEnabled being exactly "1". Any other value
        // skips the ad.
        if(AdConfig.backAdEnabled.equals("1"))
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
    }// :: onBackPressed

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_extra_screen);

        activity = ExtraScreenActivity.this;

        // Nothing guards this request, so it runs on every onCreate, including when the activity
        // is re-created.
        AdConfig.getInstance(this).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        // rl_anim1 to rl_anim3 go to showAnimHeaders together, and rl_anim_header goes to
        // showAnimHeader separately. All four ids are looked up in activity_extra_screen.
        UiHelper.showAnimHeaders(this, (RelativeLayout) findViewById(R.id.rl_anim1),(RelativeLayout) findViewById(R.id.rl_anim2),(RelativeLayout) findViewById(R.id.rl_anim3));
        UiHelper.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));

    } //::onCreate

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        // Ids other than ll_continue and ll_rate match no case and do nothing.
        switch (v.getId()) {

            case R.id.ll_continue:
                // Flags are checked in order from 2 to 6, and only the first one equal to "1" is
                // followed. For example, with extraScreen3Enabled and extraScreen5Enabled both "1",
                // ExtraScreen3Activity opens and screen 5 is skipped from here.
                if(AdConfig.extraScreen2Enabled.equals("1")){
                    // The extra-screen branches build their intents from getApplicationContext.
                    // The HomeActivity fallback builds its intent from this activity.
                    startActivity(new Intent(getApplicationContext(), ExtraScreen2Activity.class));
                    // Every branch follows the same pattern: start the chosen screen, then request
                    // an interstitial on the main placement without waiting for it.
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                else if(AdConfig.extraScreen3Enabled.equals("1")){
                    startActivity(new Intent(getApplicationContext(), ExtraScreen3Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                else if(AdConfig.extraScreen4Enabled.equals("1")){
                    startActivity(new Intent(getApplicationContext(), ExtraScreen4Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                else if(AdConfig.extraScreen5Enabled.equals("1")){
                    startActivity(new Intent(getApplicationContext(), ExtraScreen5Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                else if(AdConfig.extraScreen6Enabled.equals("1")){
                    startActivity(new Intent(getApplicationContext(), ExtraScreen6Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                else{
                    // Reached only when none of extraScreen2Enabled to extraScreen6Enabled equals "1".
                    startActivity(new Intent(this, HomeActivity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {
                        }
                    }, "Admob", AdConfig.mainAdPlacement);
                }
                break;
             case R.id.ll_rate:
                // Opens the store listing for this app's own package name. No ad is requested on
                // this path.
                AppUtils.openPlayStore(this, getPackageName());

                break;
        }
    } //::onClick


}
