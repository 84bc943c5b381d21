/*
 * Shows the privacy policy URL from AdConfig in a full-screen WebView with JavaScript turned on.
 * Web links stay inside the view, while other schemes are passed to outside apps.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.interstitial.AdConfig;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back finishes the activity instead of stepping back through the WebView's history.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https return false, so the WebView loads them itself. Any other scheme,
                // such as mailto: or tel:, becomes an ACTION_VIEW intent, and returning true keeps
                // the WebView from loading it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors appear only as a toast with the WebView's description text.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl(AdConfig.privacyPolicyUrl);
    }
}
