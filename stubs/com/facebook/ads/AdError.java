/* Stand-in for Facebook Audience Network com.facebook.ads.AdError. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * Code and message are dropped in this stub; the real error keeps them for getErrorCode and
     * getErrorMessage.
     */
    public AdError(int code, String message) {
    }
}
