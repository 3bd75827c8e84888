package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for the ads SDK's native ad options (see MobileAds).
 */
public class NativeAdOptions {

    public static class Builder {

        public Builder setVideoOptions(VideoOptions video_options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
