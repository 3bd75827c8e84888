package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (see com.google.android.gms.ads.MobileAds): the class
 * that non-personalised ad extras are addressed to.
 */
public class AdMobAdapter {
}
