package com.talverel.dev.tamil.speechtotext;

/**
 * Values shared by the screens. FireBaseInitializeApp fills the ad ids and keys from the native
 * library at start.
 */
public class JVRHelper {
    public static String ad_mob_pub_id = "";
    public static String ad_mob_app_id = "";
    public static String ad_mob_banner_id = "";
    public static String ad_mob_interstitial_id = "";
    public static String ad_mob_native_ad_id = "";
    public static String ad_mob_rectangle_ad_id = "";
    public static String MERCHANT_ID = "";
    public static String In_App_Public_Key = "";
    public static String fire_base_key = "";

    public static String fb_native_banner_id = "";
    public static String fb_native_id = "";
    public static String fb_interstitial_id = "";

    // Font file in the assets folder.
    public static String roboto_font_path = "fonts/Roboto-Regular.ttf";
    // In-app product that removes all ads.
    public static String REMOVE_ADS_PRODUCT_ID = "remove_ads";
}
