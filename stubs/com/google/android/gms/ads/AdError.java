/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdError. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Code and domain are dropped in this stub; the real error keeps them for getCode and
     * getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
