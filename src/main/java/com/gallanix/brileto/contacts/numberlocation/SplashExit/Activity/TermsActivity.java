/*
 * Keeps the user on a terms screen until both check boxes are ticked, then opens StartActivity or
 * MainActivity according to AdConfig.startScreenStatus and finishes.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import splash.IntroPreferences;

import ads.interstitial.AdConfig;

public class TermsActivity extends AppCompatActivity {

    public Activity activity;
    public Button acceptButton;
    public CheckBox firstCheck;
    public IntroPreferences introPreferences;
    public CheckBox secondCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        activity = this;
        introPreferences = new IntroPreferences(this);

        firstCheck = (CheckBox) findViewById(R.id.first_check);
        secondCheck = (CheckBox) findViewById(R.id.second_check);

        acceptButton = findViewById(R.id.accept_button);

        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first launch ends only once both boxes are ticked; until then the splash
                // opens this screen again.
                introPreferences.editor.putBoolean("IsFirstTimeLaunch", !(firstCheck.isChecked() && secondCheck.isChecked()));
                // commit writes synchronously, so the flag is saved before the next screen starts
                // or the splash checks it again.
                introPreferences.editor.commit();
                if (firstCheck.isChecked() && secondCheck.isChecked()) {
                    // Same routing rule as the splash helpers: "1" picks StartActivity, any other
                    // value MainActivity.
                    startActivity(AdConfig.startScreenStatus.equals("1") ?
                            new Intent(activity, StartActivity.class) :
                            new Intent(activity, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Check above options to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
