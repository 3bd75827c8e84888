package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's video controller (see MobileAds): the placeholder ads have no video.
 */
public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
