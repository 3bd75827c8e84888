/*
 * Checks the Home screen's ad rules: when interstitial, native and banner ads appear, and how each
 * tile then opens its screen. The gates under test are FastSave flags and the network. Ads show
 * only when GOOGLE_PLAY_STORE_USER_ONLY is true, REMOVE_ADS is false and the device is online. An
 * EEA_USER without saved consent gets a consent dialog instead. Each test saves its flags before
 * building the screen.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTest {

    @Test
    public void eachTileShowsTheInterstitialThenOpensItsScreen() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tiles = {R.id.voice_to_txt, R.id.Converter, R.id.SpellChecker};
        Class<?>[] screens = {VoiceToTextActivity.class, TranslatorActivity.class, SpellCheckerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // The field is read again on each pass, so after every tap Home must hold a newly
            // loaded interstitial for the next tile.
            InterstitialAd shown = home.ad_mob_interstitial;
            assertTrue(shown.isLoaded());
            tap(home, tiles[i]);
            // The tap uses up the ad before the screen opens.
            assertFalse(shown.isLoaded());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.onBackPressed();
        // A back press finishes Home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void withAdsRemovedATileOpensItsScreenAtOnce() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        save("REMOVE_ADS", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.Converter);
        // With ads removed, no interstitial is made.
        assertNull(home.ad_mob_interstitial);
        next(home, TranslatorActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTileRequestsNoInterstitialForOtherUsersOrWithoutConsent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without the Play Store flag, no interstitial is made.
        tap(home, R.id.voice_to_txt);
        next(home, VoiceToTextActivity.class);
        assertNull(home.ad_mob_interstitial);
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // An EEA user with no saved consent still gets no interstitial.
        save("EEA_USER", true);
        tap(home, R.id.Converter);
        next(home, TranslatorActivity.class);
        assertNull(home.ad_mob_interstitial);
    }

    @Test
    public void nativeAdShowsItsHeadline() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_layout).getVisibility());
        ViewGroup native_ad_layout = home.findViewById(R.id.native_ad_layout);
        assertEquals(1, native_ad_layout.getChildCount());
        assertEquals("Ad placeholder", ((TextView) native_ad_layout.findViewById(R.id.ad_headline)).getText().toString());
        // The app icon view is hidden.
        assertEquals(View.GONE, native_ad_layout.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void bannersShowForPlayStoreUsersOnlineAndHideOtherwise() {
        Class<?>[] screens = {StartActivity.class, VoiceToTextActivity.class, TranslatorActivity.class, HomeActivity.class};
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        for (Class<?> screen : screens) {
            ActivityController<Activity> controller = open(screen);
            ViewGroup ad_layout = controller.get().findViewById(R.id.ad_layout);
            assertEquals(screen.getName(), View.VISIBLE, ad_layout.getVisibility());
            // Home is left out of the banner child check. Each other screen must hold exactly one
            // AdView after a pause and resume.
            if (screen != HomeActivity.class) {
                controller.pause().resume();
                assertEquals(screen.getName(), 1, ad_layout.getChildCount());
                assertTrue(ad_layout.getChildAt(0) instanceof AdView);
            }
        }
        // Each of three conditions hides the ad layout on every screen: no Play Store flag, ads
        // removed, or no network.
        save("GOOGLE_PLAY_STORE_USER_ONLY", false);
        assertAdsHidden(screens);
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        save("REMOVE_ADS", true);
        assertAdsHidden(screens);
        save("REMOVE_ADS", false);
        offline();
        assertAdsHidden(screens);
    }

    private static void assertAdsHidden(Class<?>[] screens) {
        for (Class<?> screen : screens) {
            assertEquals(screen.getName(), View.GONE, open(screen).get().findViewById(R.id.ad_layout).getVisibility());
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Class<?> screen) {
        // The unchecked cast lets screen classes of different types share one array.
        return Robolectric.buildActivity((Class<Activity>) screen).setup();
    }

    @Test
    public void anEeaUserIsAskedForConsentAndTheAnswerIsSaved() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        save("EEA_USER", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No native ad is shown before consent is given.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_layout)).getChildCount());
        // NO (button2) means non-personalised ads, which is saved as true.
        answer(android.R.id.button2);
        assertTrue(saved("ADS_CONSENT_SET"));
        assertTrue(saved("SHOW_NON_PERSONALIZE_ADS"));
    }
}
