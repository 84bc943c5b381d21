/*
 * Runs the recharge-plan screens against a local HTTP server that serves plans.json: a default
 * ProxySelector sends only requests for R.string.url's host and port to that server, so the app
 * keeps its own URL while the traffic stays on loopback. The @Before and @After pair brackets
 * every test, because the selector is JVM-wide and the saved one must come back afterwards. Tests
 * set the operator and circle statics in AppUtils before building RechargeeActivity, poll with
 * waitFor while network threads finish, and check the listing, the pager's card scaling, the plan
 * dialog, the no-service toast and the offline retry dialog.
 */
package com.gallanix.brileto.contacts.numberlocation.Recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.os.Looper;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.interstitial.AppUtils;
import server.PlansServer;

@RunWith(RobolectricTestRunner.class)
public class RechargePlansTest {
    private HttpServer server;
    private ProxySelector saved;

    /** Starts the plans stand-in on a free loopback port and routes R.string.url's host:port to it. */
    @Before
    public void startPlansServer() throws IOException {
        // Port 0 asks the OS for a free port; the real one is read back from getAddress when the
        // proxy is built.
        server = PlansServer.start(0, "stubs/server/plans.json");
        final URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.url));
        final Proxy toServer = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getAddress().getPort()));
        // The previous default is kept so stopPlansServer can put it back; otherwise later tests
        // in the same JVM would still route through a stopped server.
        saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Matches on host and port together; URI.getPort is -1 when no port is written, so
                // a URL without a port matches only requests that also omit one.
                boolean app = url.getHost().equals(uri.getHost()) && url.getPort() == uri.getPort();
                return Collections.singletonList(app ? toServer : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void stopPlansServer() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        ProxySelector.setDefault(saved);
        server.stop(0);
    }

    /**
     * Unlike ThemesTest.waitFor, this sleeps first and then runs all due main-looper tasks without
     * advancing the clock, giving worker threads up to about 5 s (200 × 25 ms) to post results
     * before the final assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RechargeeActivity openPlans(String operator, String circle) {
        // Name and code get the same string, and the first test expects the title "<operator> -
        // <circle>" built from them.
        AppUtils.operatorName = operator;
        AppUtils.operatorCode = operator;
        AppUtils.circleName = circle;
        AppUtils.circleCode = circle;
        return Robolectric.buildActivity(RechargeeActivity.class).setup().get();
    }

    @Test
    public void chosenPlansAreListedAndATapShowsThePlan() throws Exception {
        RechargeeActivity activity = openPlans("Airtel", "Delhi");
        // The adapter appears only after the response is handled, so its presence marks the end of
        // loading; the progress dialog must be gone by then.
        waitFor(() -> activity.plansView.getAdapter() != null);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Airtel - Delhi", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(5, activity.plansView.getAdapter().getCount());

        // Row 0 shows its price with the "Rs. " prefix, and clicking it opens an AlertDialog whose
        // message includes the validity.
        android.view.View row = activity.plansView.getAdapter().getView(0, null, activity.plansView);
        assertEquals("Rs. 209", ((TextView) row.findViewById(R.id.txt_price)).getText().toString());
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Validity :28 days"));
    }

    @Test
    public void aCircleWithoutServiceTellsSo() throws Exception {
        // For this pair the server has no plans; the screen reports that by toast and leaves the
        // static plans list empty.
        RechargeeActivity activity = openPlans("MTNL", "KL");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Service Not Available in selected circle", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RechargeeActivity.plans.size());
        assertFalse(activity.progressDialog.isShowing());
    }

    private static String pageTitle(RechargeMainActivity activity, int page) {
        return ((TextView) activity.pagerAdapter.getCardView(page).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void plansPagerShowsThePlansAndGetPlanOpensTheChosenOnes() throws Exception {
        RechargeMainActivity activity = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        waitFor(() -> activity.viewPager.getAdapter() != null);
        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertEquals("Rs. 199", pageTitle(activity, 0));
        // Scrolling halfway from page 0 to page 1 must scale both neighbouring cards to 1.05 in x
        // and y, within 1e-4.
        activity.pagerHelper.onPageScrolled(0, 0.5f, 0);
        assertEquals(1.05f, activity.pagerAdapter.getCardView(1).getScaleX(), 1e-4f);
        assertEquals(1.05f, activity.pagerAdapter.getCardView(0).getScaleY(), 1e-4f);
        activity.pagerAdapter.getCardView(0).findViewById(R.id.button).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Price :₹199\nValidity :28 days"));

        ((Spinner) activity.findViewById(R.id.operatorspinner)).setSelection(6);
        ((Spinner) activity.findViewById(R.id.locSpinner)).setSelection(12);
        // With operator position 6 and circle position 12 selected above, Get Plan copies the
        // names and their codes into AppUtils before starting RechargeeActivity; here names and
        // codes differ, unlike in openPlans.
        activity.findViewById(R.id.btn_getPlan).performClick();
        assertEquals("Tata Docomo", AppUtils.operatorName);
        assertEquals("Docomo", AppUtils.operatorCode);
        assertEquals("Maharashtra & Goa", AppUtils.circleName);
        assertEquals("MH", AppUtils.circleCode);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeeActivity.class.getName(), open.getComponent().getClassName());

        // All plans opens the same plans screen.
        activity.findViewById(R.id.txt_all_plans).performClick();
        assertEquals(RechargeeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsRetryWhichLoadsThePlansOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline start.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows a retry dialog instead of requesting plans.
        shadowOf(cm).setActiveNetworkInfo(null);
        RechargeMainActivity activity = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        androidx.appcompat.app.AlertDialog retry = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals("Internet not available, Check your internet connectivity and retry",
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());

        // The network is restored before retry is pressed, so the retry loads the same 5 plans
        // into the pager.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.viewPager.getAdapter() != null);
        assertEquals(5, activity.viewPager.getAdapter().getCount());
    }
}
