/*
 * Robolectric tests of the start screen, built on AppTest's helpers: its three buttons open their
 * screens, the ad-free dialog runs a purchase through the billing stub, and back opens an exit
 * dialog whose form depends on being online and on the REMOVE_ADS flag. The stub ends a purchase
 * flow USER_CANCELED unless BillingClient.setTestPurchase named that product first, so only
 * boughtItemRemovesTheAdsAndTheAdFreeIcon sees a bought item.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartActivityTest extends AppTest {

    @Test
    public void startFavouriteAndInfoOpenTheirScreens() {
        StartActivity start = start().get();
        tap(start, R.id.startbtn);
        next(start, HomeActivity.class);
        tap(start, R.id.Favourite);
        next(start, FavouriteActivity.class);
        tap(start, R.id.img_info);
        next(start, InfoActivity.class);
    }

    @Test
    public void adFreeDialogCancelsAndUnpaidBuyLeavesTheAds() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        StartActivity start = start().get();
        View ad_layout = start.findViewById(R.id.ad_layout);
        tap(start, R.id.img_ad_free);
        tap(dialog().findViewById(R.id.dialog_conform_btn_no));
        assertNull(dialog());

        tap(start, R.id.img_ad_free);
        // No test purchase is set here, so the billing stub reports USER_CANCELED; REMOVE_ADS must
        // stay false and the AdView must stay as the ad layout's first child.
        tap(dialog().findViewById(R.id.dialog_conform_btn_yes));
        assertNull(dialog());
        assertFalse(saved("REMOVE_ADS"));
        assertEquals(View.VISIBLE, ad_layout.getVisibility());
        assertTrue(((android.view.ViewGroup) ad_layout).getChildAt(0) instanceof AdView);
    }

    @Test
    public void boughtItemRemovesTheAdsAndTheAdFreeIcon() {
        save("GOOGLE_PLAY_STORE_USER_ONLY", true);
        ActivityController<StartActivity> controller = start();
        StartActivity start = controller.get();
        // The stub ends only the next flow of this product bought and then clears it, so the call
        // must come before the yes tap.
        BillingClient.setTestPurchase(JVRHelper.REMOVE_ADS_PRODUCT_ID);
        tap(start, R.id.img_ad_free);
        tap(dialog().findViewById(R.id.dialog_conform_btn_yes));

        assertTrue(saved("REMOVE_ADS"));
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());
        // Right after buying, the icon is still expected; it goes only once the screen is paused
        // and resumed.
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ad_free).getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
    }

    @Test
    public void backOnlineWithAdsOpensTheExitScreenWhoseExitEndsTheApp() {
        StartActivity start = start().get();
        start.onBackPressed();
        // Online and with ads, back gives a framework AlertDialog whose positive button reads
        // Exit; android.R.id.button1 is that positive button.
        assertEquals("Exit", ((android.app.AlertDialog) dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
        answer(android.R.id.button1);
        assertTrue(start.isFinishing());
    }

    @Test
    public void backOfflineOrAdFreeOpensTheExitDialog() {
        offline();
        StartActivity start = start().get();
        start.onBackPressed();
        // button2 is the negative button, which must leave the activity running.
        answer(android.R.id.button2);
        assertFalse(start.isFinishing());
        start.onBackPressed();
        answer(android.R.id.button1);
        assertTrue(start.isFinishing());

        save("REMOVE_ADS", true);
        StartActivity ad_free = start().get();
        ad_free.onBackPressed();
        // Ad-free, back gives the AndroidX AlertDialog rather than the framework one from the
        // online test, which is how the two cases are told apart.
        assertTrue(dialog() instanceof androidx.appcompat.app.AlertDialog);
    }
}
