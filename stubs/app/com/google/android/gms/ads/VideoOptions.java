package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's video options (see MobileAds).
 */
public class VideoOptions {

    public static class Builder {

        public Builder setStartMuted(boolean start_muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
