/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.VideoOptions. */
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
