/*
 * Shared helpers for the splash tests. keepStatics and restoreStatics bracket each test, so values
 * that the ad classes hold in public static fields do not carry from one test into the next.
 * waitForStart and nextScreen read the intents that the app asked Robolectric to start.
 * keepStatics must run before anything changes those fields, and its map goes to restoreStatics
 * afterwards.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager;
import ads.interstitial.InterstitialAdManager3;
import ads.interstitial.InterstitialAdManager4;
import ads.interstitial.InterstitialAdManager5;
import app.ads.AdManager;

/** The start tests' shared part: the app's static state kept and put back, and the screens the app starts. */
final class StartTestSupport {
    /**
     * Every class listed here gets its non-final public static fields saved and restored around
     * each test.
     */
    private static final Class<?>[] STATEFUL = {AdConfig.class, ADS_SplashActivity.class, AppOpenManager.class, AdManager.class,
            InterstitialAdManager.class, InterstitialAdManager3.class, InterstitialAdManager4.class, InterstitialAdManager5.class};

    static Map<Field, Object> keepStatics() throws Exception {
        Map<Field, Object> kept = new HashMap<>();
        for (Class<?> type : STATEFUL) {
            // getFields returns only public fields, inherited ones included, so private statics
            // are not kept.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    Object value = field.get(null);
                    // String arrays are cloned because putting the same array reference back would
                    // not undo changes made to its elements.
                    kept.put(field, value instanceof String[] ? ((String[]) value).clone() : value);
                }
            }
        }
        return kept;
    }

    /**
     * Only non-final fields were kept, so each set call writes a field that can be written.
     */
    static void restoreStatics(Map<Field, Object> kept) throws Exception {
        for (Map.Entry<Field, Object> entry : kept.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    /** Runs the main looper and its clock (network answers come from other threads) until the app starts the given screen. */
    static Intent waitForStart(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Up to 300 rounds, each of 100 ms looper time plus a 20 ms real sleep, before the test
        // fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started;
            // Drains every started intent each round and skips those for other screens or with no
            // component, so an earlier screen cannot block the match.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName())) {
                    return started;
                }
            }
            Thread.sleep(20);
        }
        fail("not started: " + screen.getSimpleName());
        // Reached only if fail returns, which it does not; the return satisfies the compiler.
        return null;
    }

    /** The next screen started with an explicit class, after the looper has run. */
    static String nextScreen() {
        // Idles first, so a start posted by a click is recorded before the intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                // Intents with no component, such as implicit views, are skipped; the pattern
                // drops everything up to the last dot, so ".SplashExit.Activity.StartActivity"
                // becomes "StartActivity".
                return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
            }
        }
        return null;
    }
}
