/*
 * Checks how AdManager fills a native ad container from AdMob, Facebook or the stored in-house
 * list, as the AdConfig flags decide, and how its held ads reload. Tests preload a slot with one
 * of the load methods and idle the main looper to deliver the callback. They then call
 * showNativeAd or showNativeBannerAd with the container and 2, and inspect the views inflated into
 * it. setUp gives each AdMob id array an empty slot 0. Failures come from the static MobileAds and
 * AudienceNetworkAds switches.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdManager;

/** AdManager fills a screen's native container by AdConfig's rules. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    Activity host;
    FrameLayout container;
    AdManager manager;

    @Before
    public void setUp() throws Exception {
        host = AdTestSupport.freshHost();
        container = new FrameLayout(host);
        manager = AdManager.getInstance(host);
        AdConfig.admobNativeIds = new String[]{"", "n1", "n2"};
        AdConfig.admobBackupIds = new String[]{"", "b1"};
        AdConfig.facebookNativeIds = new String[]{"fb-native"};
    }

    @Test
    public void admobNativeFillsTheContainerAndTheSlotReloads() {
        AdConfig.admobEnabled = 1;
        manager.loadAdmobAdSecond(host, "n1");
        AdTestSupport.idle();
        manager.showNativeAd(host, container, 2);
        View adView = container.findViewById(R.id.adview);
        assertNotNull(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The shown ad is taken out of its slot at once, and the slot is loaded again when the
        // looper runs.
        assertNull(manager.admobAdSecond);
        AdTestSupport.idle();
        assertNotNull(manager.admobAdSecond);
    }

    @Test
    public void facebookNativeFillsTheContainer() {
        AdConfig.facebookEnabled = 1;
        manager.loadFbNativeAd(host, "fb-native");
        AdTestSupport.idle();
        manager.showNativeAd(host, container, 2);
        // nativview is the layout Facebook's native ad is inflated into.
        assertNotNull(container.findViewById(R.id.nativview));
    }

    @Test
    public void inHouseNativeWhereTheAdmobIdIsEmpty() throws Exception {
        AdTestSupport.storeAdvertiseList(host);
        AdConfig.admobEnabled = 1;
        // customAdFlag "1" together with an empty AdMob native id at index 1 makes the manager
        // fill the container from the stored list.
        AdConfig.customAdFlag = "1";
        AdConfig.admobNativeIds = new String[]{"", "", "n2"};
        manager.showNativeAd(host, container, 2);
        assertEquals("Number Locator", ((TextView) container.findViewById(R.id.tv_appname)).getText().toString());
        // The rating is wrapped in brackets and the download count gets " +", e.g. 4.2 becomes
        // "(4.2)".
        assertEquals("(4.2)", ((TextView) container.findViewById(R.id.tv_rating)).getText().toString());
        assertEquals("10K +", ((TextView) container.findViewById(R.id.tv_download)).getText().toString());
        container.findViewById(R.id.btn_install).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app1",
                shadowOf(host).getNextStartedActivity().getDataString());

        // Both networks off: the fallback flag decides.
        AdConfig.admobEnabled = 0;
        AdConfig.fallbackFlag = "0";
        FrameLayout other = new FrameLayout(host);
        manager.showNativeAd(host, other, 2);
        // With AdMob off and fallbackFlag "0", nothing is inflated into the container.
        assertEquals(0, other.getChildCount());
    }

    @Test
    public void nativeBannerRefillsItsOwnSlotWhenNothingIsReady() {
        AdConfig.admobEnabled = 1;
        AdConfig.facebookEnabled = 1;
        AdConfig.facebookNativeBannerIds = new String[]{""};
        manager.showNativeBannerAd(host, container, 2);   // Facebook's turn: no id, nothing shown
        manager.showNativeBannerAd(host, container, 2);   // AdMob's turn: nothing ready, reload
        AdTestSupport.idle();
        // The AdMob turn found nothing ready and reloaded both the first and the third slot.
        assertNotNull(manager.admobAdFirst);
        assertNotNull(manager.admobAdThird);
        manager.showNativeBannerAd(host, container, 2);
        manager.showNativeBannerAd(host, container, 2);
        // After those reloads, one of the next two calls falls on AdMob and inflates adview.
        assertTrue(container.findViewById(R.id.adview) != null);
    }

    @Test
    public void aFailingNativeLoadIsRequestedAgainOnceNotEndlessly() {
        // Drains the work left over from setUp, so the loop below counts only the loads started
        // here.
        AdTestSupport.idle();
        MobileAds.failLoads = true;
        AudienceNetworkAds.failLoads = true;
        manager.loadAdmobAdFirst(host, "n2");
        manager.loadAdmobAdSecond(host, "n1");
        manager.loadAdmobAdThird(host, "b1");
        manager.loadFbNativeAd(host, "fb-native");
        manager.loadFbNativeBannerAd(host, "fb-native-banner");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10; i++) {
            looper.runOneTask();   // five errors, five loads again, five errors
        }
        // Idle after ten tasks: each slot asked for its failed ad once more and stopped, with no
        // third round queued.
        assertTrue(looper.isIdle());
    }

    @Test
    public void facebookNativeBannerShownAgainReplacesTheFirst() {
        AdConfig.facebookEnabled = 1;
        AdConfig.facebookNativeBannerIds = new String[]{"fb-native-banner"};
        // Each pass loads a fresh banner and shows it into the same container.
        for (int i = 0; i < 2; i++) {
            manager.loadFbNativeBannerAd(host, "fb-native-banner");
            AdTestSupport.idle();
            manager.showNativeBannerAd(host, container, 2);
        }
        // One child after two shows: the second view replaces the first instead of stacking.
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.nativview));
    }
}
