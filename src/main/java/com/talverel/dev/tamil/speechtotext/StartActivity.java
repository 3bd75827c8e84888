/*
 * Serves as the start screen. Its buttons open other activities, it sells a one-time ad-removal
 * product through the Play Billing library, and it shows an AdMob medium rectangle ad when the
 * stored flags allow one. Purchase state is shared through the FastSave boolean REMOVE_ADS.
 * queryPurchases, handlePurchase and onPurchasesUpdated write it, and AdMobConsent and
 * onBackPressed read it. The purchase path runs from the ad-free icon to ConfirmPurchaseDialog,
 * then to the product lookup and launchBillingFlow, then to onPurchasesUpdated and handlePurchase.
 * Every onResume re-decides whether the ad container stays visible.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import rb.exit.nativelibrary.MyExitView;

/**
 * Implements PurchasesUpdatedListener so that results of launchBillingFlow come back to
 * onPurchasesUpdated on this activity.
 */
public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    LinearLayout startbtn;
    /**
     * Container that receives the banner. HideViews and LoadAd look it up again by id on each
     * call, so it is never read before being set.
     */
    RelativeLayout rel_ad_layout;
    RelativeLayout rel_static_ads;
    LinearLayout Favourite;

    /**
     * Rebuilt on each LoadAd call that gets past the child-count check.
     */
    AdRequest banner_adRequest;

    Animation push_animation;
    /**
     * Refers to this activity once onCreate has run, and is passed as the activity argument to the
     * JVRClass helpers.
     */
    Activity start_activity = null;

    ImageView img_info;

    ImageView img_ad_free;

    /**
     * Created in onCreate; every product query, billing flow and acknowledgement in this class
     * goes through this one client.
     */
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        start_activity = this;
        MyExitView.init(this);

        // Pending purchases are allowed to arrive, but handlePurchase acts only on the PURCHASED
        // state, so a pending purchase changes nothing until it completes.
        mBillingClient = BillingClient.newBuilder(StartActivity.this).enablePendingPurchases().setListener(this).build();
        // Both callbacks are empty, so setup results and disconnects trigger no action here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Only writes REMOVE_ADS; the ad container is hidden later, when onResume runs
        // AdMobConsent and reads that flag.
        queryPurchases();

        // One animation instance is shared by the click handlers of all four buttons.
        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        startbtn = findViewById(R.id.startbtn);
        Favourite = findViewById(R.id.Favourite);

        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The push animation plays on the tapped view while the next activity opens on
                // top, leaving this one in the back stack.
                view.startAnimation(push_animation);
                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        Favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                Intent intent = new Intent(StartActivity.this, FavouriteActivity.class);
                startActivity(intent);
            }
        });

        img_info = findViewById(R.id.img_info);
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                Intent intent = new Intent(StartActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });

        img_ad_free = findViewById(R.id.img_ad_free);
        img_ad_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Buying starts only from the Buy button of this dialog, never directly from the
                // icon.
                ConfirmPurchaseDialog();
            }
        });
    }

    /**
     * Reuses the dialog_rate layout and rewrites its title, message and button texts for the
     * purchase prompt. Buy sends the asynchronous product lookup and then dismisses at once, so
     * the billing screen appears after the dialog is gone.
     */
    private void ConfirmPurchaseDialog() {
        final Dialog confirm_dialog = new Dialog(this, R.style.TransparentBackground);
        confirm_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm_dialog.setContentView(R.layout.dialog_rate);

        //Rate Dialog Declaration
        Button btn_yes = confirm_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = confirm_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_title = confirm_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_msg = confirm_dialog.findViewById(R.id.dialog_conform_txt_message);

        //Rate Dialog Font
        Typeface face = Typeface.createFromAsset(getAssets(), JVRHelper.roboto_font_path);
        btn_yes.setTypeface(face);
        btn_no.setTypeface(face);
        txt_title.setTypeface(face);
        txt_msg.setTypeface(face);

        //Rate Dialog Customization
        txt_title.setText("Confirm Your In-App Purchase");
        txt_msg.setText("With purchasing this item all ads from application will be removed.");

        //Action Button
        btn_yes.setText("Buy");
        btn_no.setText("Cancel");

        //Rate Dialog YES Click Event
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Requests details for the single ad-removal product as a one-time INAPP item;
                    // the answer arrives later on the listener.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(JVRHelper.REMOVE_ADS_PRODUCT_ID);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // With a null list no billing flow is launched.
                            if (skuDetailsList == null) {
                                return;
                            }
                            // Process the result.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();

                                // Only the matching product launches the flow; its outcome reaches
                                // onPurchasesUpdated, not this response code.
                                if (JVRHelper.REMOVE_ADS_PRODUCT_ID.equals(sku)) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    int responseCode = mBillingClient.launchBillingFlow(StartActivity.this, flowParams).getResponseCode();
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // An exception while building or sending the query is printed, and the dialog
                    // still closes below.
                    e.printStackTrace();
                }

                // Runs right after the query is sent, before its answer arrives.
                confirm_dialog.dismiss();

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_dialog.dismiss();
            }
        });
        confirm_dialog.show();
    }


    /**
     * Grants ad removal only for a purchase in the PURCHASED state. An unacknowledged purchase is
     * acknowledged first, and the flag is saved only if that returns OK, whatever its SKU. An
     * already acknowledged purchase is granted at once if its SKU matches.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Granting entitlement to the user.

            // Acknowledge the purchase if it hasn't already been acknowledged.
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // Logs the code and debug message at error level for every acknowledgement
                    // answer, OK or not.
                    Log.e("result", billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //Success purchase
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        // Hides only the ad container; the ad-free icon stays until the next
                        // AdMobConsent pass.
                        HideViews();
                    }
                }
            };

            // An already acknowledged purchase skips the network call and goes straight to the SKU
            // check.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                if (purchase.getSku().equals(JVRHelper.REMOVE_ADS_PRODUCT_ID)) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    HideViews();
                }
            }
        }
    }

    /**
     * Reads the client's INAPP purchases synchronously and sets REMOVE_ADS if any has the
     * ad-removal SKU, without checking purchase state or acknowledging. It never writes false, so
     * this method can set the flag but never clear it.
     */
    private void queryPurchases() {

        Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        if (queryAlreadyPurchasesResult != null) {

            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();

            // A null list means nothing to scan; an empty list skips the loop below with no
            // change.
            if (alreadyPurchases == null) {
                return;
            }

            if (!alreadyPurchases.isEmpty()) {
                for (Purchase item : alreadyPurchases) {
                    if (item.getSku().equals(JVRHelper.REMOVE_ADS_PRODUCT_ID)) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }
    }

    /**
     * OK with a list passes each purchase to handlePurchase. USER_CANCELED does nothing.
     * ITEM_ALREADY_OWNED grants ad removal directly without acknowledging. Any other code is
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            //purchase success
            for (Purchase purchase : list) {
                // Acknowledge purchase, user account owns this item
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // its mean user cancel purchase flow
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on each return from another screen, so ad visibility is
        // re-decided from the current flags every time.
        super.onResume();
         /*Check Policy and Ads*/
        AdMobConsent();
    }

    //Admob ad consent dialog and show ad with admob key
    private void AdMobConsent() {

        // REMOVE_ADS true or no network hides both the container and the ad-free icon. Otherwise
        // an EEA user without ADS_CONSENT_SET goes to DoConsentProcess, and everyone else goes to
        // AdsProcess. For example, online with EEA_USER true and ADS_CONSENT_SET false loads no ad
        // in this pass.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            //Purchase not done
            //Show ads

            if (JVRClass.isOnline(this)) {
                //Network available
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    //EEA user
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        //Consent value set in sharedpreference
                        AdsProcess();

                    } else {
                        //Consent value not set
                        JVRClass.DoConsentProcess(this, start_activity);
                    }
                } else {
                    //Non-EEA user
                    AdsProcess();

                }

            } else {
                //Network not available
                HideViews();
                // Nothing in this class sets the icon visible again, so once hidden it stays gone
                // for the life of this activity.
                img_ad_free.setVisibility(View.GONE);
            }
        } else {
            //Purchase done
            HideViews();
            img_ad_free.setVisibility(View.GONE);
        }
    }

    private void AdsProcess() {
        // Loads an ad only when GOOGLE_PLAY_STORE_USER_ONLY is true; with the default false the
        // container is hidden instead.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            //Play store user only
            LoadAd();

        } else {
            //Everyone
            HideViews();
        }
    }

    private void HideViews() {
        // Sets the container GONE but leaves any banner already added inside it.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Adds a full-width MEDIUM_RECTANGLE AdView to the container, built and loaded before being
     * attached.
     */
    private void LoadAd() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        // The banner of an earlier resume stays; another one would stack under it.
        if (rel_ad_layout.getChildCount() > 0) {
            return;
        }
        try {
            Bundle extras = new Bundle();
            // The extras bundle is always built, but it is attached only in the non-personalized
            // branch, where the npa extra asks the AdMob adapter for non-personalized ads.
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                //Non Personalize Ads : true
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                //Non Personalize Ads : false
                banner_adRequest = new AdRequest.Builder().build();
            }

            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(JVRHelper.ad_mob_rectangle_ad_id);
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(mAdView, params);
        } catch (Exception e) {
            // If any step throws, the exception is printed and no banner is added, since addView
            // is the last step.
            e.printStackTrace();
        }
    }

    /**
     * Converts the display width from pixels to dp by dividing by density, then asks for an
     * anchored adaptive banner of that width. For example, 1080 px at density 2.625 gives 411 dp
     * after the int cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Never calls super. With ads still on and a network, it hands REMOVE_ADS, the consent flags
     * and the native ad id to MyExitView.OpenExitScreen; otherwise it shows JVRClass.ExitDialog.
     */
    @Override
    public void onBackPressed() {
        try {
            boolean REMOVE_ADS = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
            if (!REMOVE_ADS) {
                //Ads not remove
                // Call exit screen or exit dialog
                if (JVRClass.isOnline(this)) {
                    // REMOVE_ADS is always false in this branch.
                    MyExitView.OpenExitScreen(REMOVE_ADS,
                            FastSave.getInstance().getBoolean("EEA_USER", false),
                            FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false),
                            FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false),
                            JVRHelper.ad_mob_native_ad_id);
                } else {
                    JVRClass.ExitDialog(this, start_activity);
                }
            } else {
                //Ads Remove
                JVRClass.ExitDialog(this, start_activity);
            }

        } catch (Exception e) {
            // The exception is dropped, so that back press has no further effect.
            e.toString();
        }
    }
}
