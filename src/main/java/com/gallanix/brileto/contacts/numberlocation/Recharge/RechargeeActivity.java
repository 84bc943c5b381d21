/*
 * Sets the title from AppUtils' chosen operator and circle, shows a spinner, and sends one Volley
 * GET whose circle and service parameters are AppUtils.circleCode and AppUtils.operatorCode. The
 * response goes to PlansLoadedListener and any failure to PlansErrorListener, and both are given
 * this activity. AppUtils must hold the choice before onCreate runs, because the title and the
 * query are both built from it at once.
 */
package com.gallanix.brileto.contacts.numberlocation.Recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;
import java.util.List;

import ads.interstitial.AppUtils;
import base.BaseActivity;
import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;
import recharge.ui.PlanListAdapter;
import recharge.ui.PlansErrorListener;
import recharge.ui.PlansLoadedListener;
import recharge.ui.RechargePlan;

/**
 * The plans of the operator and circle chosen on RechargeMainActivity (AppUtils), fetched from
 * the plans server and listed; a tap on a plan opens it in a dialog.
 */
public class RechargeeActivity extends BaseActivity {
    /**
     * Static, so every instance shares it and it survives the activity being recreated.
     */
    public static List<RechargePlan> plans = new ArrayList<>();
    public ACProgressFlower progressDialog;
    public ListView plansView;
    public PlanListAdapter plansAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargee);
        ((TextView) findViewById(R.id.title)).setText(AppUtils.operatorName + " - " + AppUtils.circleName);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        plansView = findViewById(R.id.plansView);
        plansAdapter = new PlanListAdapter(this, plans);
        progressDialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
        // The spinner is shown before the request is queued so that it covers the whole wait. The
        // listeners hold this activity and can reach the public progressDialog to end it.
        progressDialog.show();
        // Both codes are appended as they are, without URL encoding, so they must already be safe
        // to place in a query string.
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.url) + "?circle=" + AppUtils.circleCode
                + "&service=" + AppUtils.operatorCode,
                new PlansLoadedListener(this), new PlansErrorListener(this));
        // Caching is off, so every visit asks the server again instead of reusing an earlier
        // answer.
        request.setShouldCache(false);
        // A new request queue is made on every onCreate, and Volley delivers the listener
        // callbacks on the main thread.
        Volley.newRequestQueue(this).add(request);
    }
}
