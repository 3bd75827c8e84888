/*
 * Starts the app the way the launcher does and checks what start-up leaves behind: the ad ids
 * loaded into JVRHelper and a saved flag for whether the Play Store is the installer. The Play
 * Store flag is read with a default that is the opposite of the expected value, so each assertion
 * passes only if a value was actually saved.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchFillsJvrHelperFromTheNativeLibraryAndRecordsTheInstaller() {
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, launch).setup();

        assertEquals("pub-placeholder", JVRHelper.ad_mob_pub_id);
        assertEquals("banner-placeholder", JVRHelper.ad_mob_banner_id);
        assertEquals("rectangle-placeholder", JVRHelper.ad_mob_rectangle_ad_id);
        assertEquals("fb-interstitial-placeholder", JVRHelper.fb_interstitial_id);
        assertFalse(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true));

        // Making the Play Store the installer and running the application's onCreate again must
        // change the saved flag to true.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
        assertTrue(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false));
    }
}
