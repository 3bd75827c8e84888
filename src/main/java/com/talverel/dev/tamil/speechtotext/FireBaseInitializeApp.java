/*
 * Application subclass that sets up shared services when the process starts. onCreate initialises
 * Mobile Ads and FastSave, then splits two "::"-separated strings returned by native methods and
 * stores each field by position in static fields of JVRHelper. It also records whether the app was
 * installed through one of two listed installer packages. The static block loads native-lib before
 * those native methods are called, and attachBaseContext installs MultiDex before onCreate runs.
 */
package com.talverel.dev.tamil.speechtotext;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FireBaseInitializeApp extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static FireBaseInitializeApp fire_base_app;
    @Override
    public void onCreate() {
        super.onCreate();
        fire_base_app = this;
        /*
         * Initialize Ad Mobs
         * */
        MobileAds.initialize(getApplicationContext());
        FastSave.init(getApplicationContext());
        // Fields are read by fixed index 0 to 8, so the native string needs at least nine
        // "::"-separated parts, or startup throws ArrayIndexOutOfBoundsException.
        String ad_mob_data = StringADMobCode();
        String ad_mob_data_array[] = ad_mob_data.split("::");
        JVRHelper.ad_mob_pub_id = ad_mob_data_array[0];
        JVRHelper.ad_mob_app_id = ad_mob_data_array[1];
        JVRHelper.ad_mob_banner_id = ad_mob_data_array[2];
        JVRHelper.ad_mob_interstitial_id = ad_mob_data_array[3];
        JVRHelper.ad_mob_native_ad_id = ad_mob_data_array[4];
        JVRHelper.MERCHANT_ID = ad_mob_data_array[5];
        JVRHelper.In_App_Public_Key = ad_mob_data_array[6];
        JVRHelper.fire_base_key = ad_mob_data_array[7];
        JVRHelper.ad_mob_rectangle_ad_id = ad_mob_data_array[8];

        // Needs at least three "::"-separated parts for indexes 0 to 2.
        String ad_fb_data = StringFBCode();
        String ad_fb_data_array[] = ad_fb_data.split("::");

        JVRHelper.fb_native_banner_id = ad_fb_data_array[0];
        JVRHelper.fb_native_id = ad_fb_data_array[1];
        JVRHelper.fb_interstitial_id = ad_fb_data_array[2];

        boolean playstorecheck = verifyInstallerId(getApplicationContext());
        Log.e("Play Store :", "App Install from PlayStore: " + playstorecheck);

        // Stores the installer check under this key so other code can read it through FastSave.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",playstorecheck);
    }

    /*
     *  Get Ad ids and other keys from the native library
     * */
    public native String StringADMobCode();
    public native String StringFBCode();
    static {
        // Runs when the class is initialised, so the native methods can be resolved before
        // onCreate calls them; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns true only when the recorded installer package exactly matches one of the two listed
     * names; with no recorded installer, getInstallerPackageName returns null and the result is
     * false.
     */
    public static boolean verifyInstallerId(Context context) {
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installer != null && validInstallers.contains(installer)){
            return true;
        }
        else{
            return false;
        }
    }
    /*
     * Init multi dex
     * */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load during
        // startup.
        MultiDex.install(this);
    }

    /*
     * Get current application instance
     * */
    public static synchronized FireBaseInitializeApp getInstance() {
        // Returns the instance stored by onCreate, or null if called before it.
        return fire_base_app;
    }
}
