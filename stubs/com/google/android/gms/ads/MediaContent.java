/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MediaContent. */
package com.google.android.gms.ads;

public interface MediaContent {
}
