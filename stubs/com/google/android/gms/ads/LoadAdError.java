/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
