package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by the registries here; no ad network is
 * reached): its ads are plain placeholders, loaded at once without a network.
 */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
