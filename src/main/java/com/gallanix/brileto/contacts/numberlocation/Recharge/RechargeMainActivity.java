/*
 * Lets the user pick a mobile operator and a circle from two spinners, and separately fetches
 * recharge plans over HTTP with Volley to show in a scaling ViewPager. Network state is checked at
 * creation. With no active connection, a retry dialog repeats until one exists. Otherwise
 * loadPlans shows a loading dialog, parses a JSON array and keeps only objects with a "detail"
 * key. The Get Plan button copies the selected names and their matching codes into static fields
 * on AppUtils, opens RechargeeActivity and then requests an interstitial. The parsed array is also
 * kept in the static plansJson field.
 */
package com.gallanix.brileto.contacts.numberlocation.Recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;
import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;
import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import recharge.ui.PlanPagerAdapter;
import recharge.ui.PlanPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeMainActivity extends AppCompatActivity implements View.OnClickListener{
    public Activity activity;
    public Button getPlanButton;

    /**
     * operatorNames and operatorCodes are parallel arrays of eight entries: index i in one matches
     * index i in the other. For example, position 6 gives the name "Tata Docomo" and the code
     * "Docomo". Changing one array without the other shifts every code the Get Plan click reads.
     */
    public String[] operatorNames = {"Airtel", "Jio", "Vodafone", "Idea", "BSNL", "MTNL", "Tata Docomo", "T24"};
    public String[] operatorCodes = {"Airtel", "Jio", "Vodafone", "Idea", "BSNL", "MTNL", "Docomo", "T24"};

    /**
     * circleNames and circleCodes are parallel arrays of 25 entries each. For example, position 12
     * maps "Maharashtra & Goa" to "MH". The spinner shows the names, and the click handler reads
     * the code at the same position.
     */
    public String[] circleNames = {"AndhraPradesh & Telangana", "Assam", "Bihar & Jharkhand", "Chennai", "Delhi NCR", "Gujarat", "Himachal Pradesh", "Haryana", "Jammu & Kashmir", "Karnataka", "Kerala", "Kolkata", "Maharashtra & Goa", "Madhya Pradesh & Chhattisgarh", "Mumbai", "North East", "North East 1", "North East 2", "Orrisa", "Punjab", "Rajasthan", "Tamil Nadu", "Uttar Pradesh East", "Uttar Pradesh West & Uttarakhand", "West Bengal"};
    public String[] circleCodes = {"AP", "AS", "BR", "Chennai", "Delhi", "GJ", "HP", "HR", "JK", "KA", "KL", "Kolkata", "MH", "MP", "Mumbai", "NE", "NE1", "NE2", "OR", "PB", "RJ", "TN", "UPE", "UPW", "WB"};

    public PlanPagerAdapter pagerAdapter;
    public PlanPageChangeListener pagerHelper;
    /**
     * Filled by loadPlans with the JSON text of each kept plan object, so only strings are added
     * even though the element type is Object. It is null until the first successful response.
     */
    public List<Object> plans;
    public ViewPager viewPager;
    /**
     * Public and static, so the last parsed response outlives this activity and can be read as
     * RechargeMainActivity.plansJson. Each successful parse replaces it.
     */
    public static JSONArray plansJson;
    /**
     * Must be built before loadPlans runs, because loadPlans shows it at once. It is hidden on
     * every response path and dismissed in onDestroy.
     */
    public ACProgressFlower loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recharge);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = RechargeMainActivity.this;

        AdManager.getInstance(this).showNativeAd(activity,(ViewGroup)findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);


        viewPager = (ViewPager) findViewById(R.id.viewPager);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle("Jio Recharge Plans");
        }

        // loading dialog for the plans
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(ACProgressConstant.DIRECT_CLOCKWISE);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        loadingDialog = builder.build();
        // Cancelable by back and by touching outside, so the user can close it before the request
        // finishes.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);


        //without internet
        ConnectivityManager getsysservice = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That case is tested first,
        // so isConnectedOrConnecting is never called on null.
        NetworkInfo networkInfo = getsysservice.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            showNoInternetDialog();
        } else {
            loadPlans();
        }

        // The spinners and the button are wired after the network check, so the form is set up
        // whether or not plans load.
        getPlanButton = (Button)this.findViewById(R.id.btn_getPlan);

        final Spinner operatorSpinner = (Spinner) findViewById(R.id.operatorspinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, operatorNames);
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(dataAdapter);

        final Spinner circleSpinner = (Spinner) findViewById(R.id.locSpinner);
        ArrayAdapter<String> dAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, circleNames);
        dAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        circleSpinner.setAdapter(dAdapter);

        // Each selection recolours the spinner's first child view white.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                ((TextView) adapter.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                ((TextView) adapter.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        getPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is handed on through static fields of ads.interstitial.AppUtils. Each code is
                // taken from the parallel array at the spinner's selected position.
                AppUtils.operatorName = (String)operatorSpinner.getSelectedItem();
                // For example, choosing "Tata Docomo" at position 6 sets operatorName to "Tata
                // Docomo" and operatorCode to "Docomo".
                AppUtils.operatorCode = operatorCodes[operatorSpinner.getSelectedItemPosition()];
                AppUtils.circleName = (String)circleSpinner.getSelectedItem();
                AppUtils.circleCode = circleCodes[circleSpinner.getSelectedItemPosition()];
                // All four AppUtils fields are written before RechargeeActivity starts. The
                // interstitial is requested afterwards and is not awaited.
                startActivity(new Intent(RechargeMainActivity.this, RechargeeActivity.class));
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);

            }
        });
    }

    /**
     * Called only from the response handler after more than three plans are parsed. It builds the
     * adapter and the page-change helper, enlarges the current card to 1.1 on both axes when the
     * new helper reports scaling off, then attaches both to viewPager. The loading dialog is
     * hidden last.
     */
    public void setupPager() {
        pagerAdapter = new PlanPagerAdapter(this, plans);
        float density = this.getResources().getDisplayMetrics().density;
        pagerHelper = new PlanPageChangeListener(viewPager,
                pagerAdapter);
        // enable scaling and enlarge the page that is currently shown
        if (!pagerHelper.scaleEnabled) {
            // The adapter is not yet attached to viewPager here, so the card may be null; the null
            // check covers that case.
            FrameLayout currentPage = pagerHelper.adapter.getCardView(viewPager.getCurrentItem());
            if (currentPage != null) {
                currentPage.animate().scaleY(1.1F);
                currentPage.animate().scaleX(1.1F);
            }
        }
        pagerHelper.scaleEnabled = true;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, pagerHelper);
        // Keeps up to three pages on each side of the current one attached, so neighbouring cards
        // stay built for the transformer.
        viewPager.setOffscreenPageLimit(3);
        loadingDialog.hide();
    }

    /**
     * Shows the loading dialog, then sends one GET request whose query fixes circle MH and service
     * Jio, whatever the spinners hold. It is called from onCreate and from the retry dialog, and
     * each call creates a new request queue. For example, a five-element array where four elements
     * have "detail" yields four plans, which is more than three, so setupPager runs.
     */
    public void loadPlans() {
        loadingDialog.show();
        StringRequest req;

        req = new StringRequest(Request.Method.GET, getResources().getString(R.string.url)+"?circle=MH&service=Jio&uid=YOUR_UID",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            plansJson = new JSONArray(response);
                            RechargeMainActivity.this.plans = new ArrayList<>();
                            // Elements without "detail" are dropped silently. If an element is not
                            // an object, getJSONObject throws JSONException and the whole parse is
                            // abandoned.
                            for (int i = 0; i < plansJson.length(); i++) {
                                JSONObject o = plansJson.getJSONObject(i);
                                if (o.has("detail")) {
                                    RechargeMainActivity.this.plans.add(o.toString());
                                }// if has detail
                            }// for all json plans

                            // The pager is built only for 4 or more plans. With 3 or fewer, the
                            // toast says no plans are available and the loading dialog closes.
                            if (RechargeMainActivity.this.plans.size() > 3) {
                                // have more than 3 plans load view pager and scale
                                setupPager();
                            } else {
                                Toast.makeText(RechargeMainActivity.this, "No plans available", Toast.LENGTH_LONG).show();
                                loadingDialog.hide();
                            }

                        } catch (JSONException e) {
                            // A body that cannot be parsed is logged and handled as a failed
                            // request: the loading dialog hides and the toast shows.
                            e.printStackTrace();
                            loadingDialog.hide();
                            Toast.makeText(RechargeMainActivity.this, "Internet connection not available", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Reached on network failures and on HTTP error statuses alike. It gives the
                    // same toast as a parse failure.
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.hide();
                        Toast.makeText(RechargeMainActivity.this, "Internet connection not available", Toast.LENGTH_LONG).show();
                    }
                }
        );
        // Add the request object to the queue to be executed
        Volley.newRequestQueue(RechargeMainActivity.this).add(req);
    }// :: loadPlans

    /**
     * Builds an alert with a single Retry button. Retry checks connectivity again: still offline
     * opens a new copy of this dialog, and online calls loadPlans, so the user can repeat until a
     * connection appears.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setTitle("No Internet Connection");
        dialog.setMessage("Internet not available, Check your internet connectivity and retry");
        // The message view is looked up before show, when it may not exist yet. Hence the null
        // check; setMessage above already supplies the text.
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setText("Internet not available, Check your internet connectivity and retry");
        }
        DialogInterface.OnClickListener retryClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConnectivityManager getsysservice = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = getsysservice.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                    showNoInternetDialog();
                } else {
                    loadPlans();
                }
            }
        };
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", retryClick);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }// :: onOptionsItemSelected

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the progress dialog's window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike the Get Plan handler, this path opens RechargeeActivity without writing the AppUtils
     * operator and circle fields.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(), RechargeeActivity.class));
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Admob", AdConfig.mainAdPlacement);

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the back interstitial is
        // requested.
        super.onBackPressed();
        // The back interstitial is shown only when backAdEnabled is exactly "1".
        if(AdConfig.backAdEnabled.equals("1"))
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);

    }// :: onBackPressed

}
