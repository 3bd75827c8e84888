/*
 * Home screen with three tiles that open the voice-to-text, translator and spell-checker screens,
 * putting an interstitial ad before navigation unless the stored REMOVE_ADS flag is set. A tile
 * click or back press records its target in action_name, and ShowInterstitialAd either shows a
 * loaded ad, whose close callback calls NextScreen, or calls NextScreen at once; NextScreen
 * dispatches on action_name. Each onResume runs AdMobConsent, then AdsProcess, then LoadNativeAd
 * and LoadAd, reading every decision from FastSave flags, and it hides the ad area when ads are
 * removed, the device is offline or the store-user flag is off. On creation a Tamil text-to-speech
 * engine is started with a single space.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Locale;

public class HomeActivity extends AppCompatActivity {

    LinearLayout voice_to_txt, Converter, SpellChecker;
    Animation objAnimation;
    /**
     * Pending destination read by NextScreen once an interstitial closes or is skipped; each tile
     * click and the back key overwrite it before any ad is shown.
     */
    String action_name = "back";
    String BACK = "back";
    String VOICE_TO_TEXT = "voice_to_text";
    String TRANSLATOR = "translator";
    String SPELL_CHECKER = "spell_checker";

    //Admob Ads
    public static Activity home_activity;
    /**
     * Both requests are rebuilt on every load, in personalised or non-personalised form depending
     * on SHOW_NON_PERSONALIZE_ADS.
     */
    AdRequest interstitial_adRequest, native_ad_request;
    /**
     * Null until the first LoadAd call. ShowInterstitialAd treats null the same as an ad that has
     * not loaded and navigates straight away.
     */
    InterstitialAd ad_mob_interstitial;
    /**
     * The last native ad bound into the view, kept so that onPause and onDestroy can destroy it.
     */
    UnifiedNativeAd unified_native_ad;
    RelativeLayout rel_native_ad;

    TextToSpeech text_to_speech;
    /**
     * Underscore form; texttospeech swaps '_' for '-' to build a language tag, so "ta_IN" becomes
     * "ta-IN".
     */
    String language = "ta_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Kept in the static field and handed to JVRClass.DoConsentProcess when consent is still
        // needed.
        home_activity = this;
        // One animation instance shared by all three tiles and played on whichever view was
        // tapped.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        voice_to_txt = findViewById(R.id.voice_to_txt);
        Converter = findViewById(R.id.Converter);
        SpellChecker = findViewById(R.id.SpellChecker);

        voice_to_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // ShowInterstitialAd must run before LoadAd, because LoadAd replaces
                // ad_mob_interstitial with a fresh, unloaded instance; in the other order the
                // ready ad would never be shown.
                action_name = VOICE_TO_TEXT;
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                    ShowInterstitialAd();
                    LoadAd();
                } else {
                    // With ads removed, navigation is immediate and no interstitial is requested.
                    VoiceToTextScreen();
                }
            }
        });

        Converter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // Same flow as the voice tile, with the translator as target.
                action_name = TRANSLATOR;
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                    ShowInterstitialAd();
                    LoadAd();
                } else {
                    TranslatorScreen();
                }
            }
        });

        SpellChecker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // Same flow as the voice tile, with the spell checker as target.
                action_name = SPELL_CHECKER;
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                    ShowInterstitialAd();
                    LoadAd();
                } else {
                    SpellCheckerScreen();
                }
            }
        });


        language = "ta_IN";
        // A single space gets past the empty-text check, so an engine is created at startup and
        // speaks that space once ready; an empty string would only show the warning toast.
        texttospeech(" ");
    }


    /**
     * Creates a new TextToSpeech engine on each call and speaks text once initialisation succeeds.
     * Empty text shows a toast and creates nothing.
     */
    public void texttospeech(final String text) {
        if (text.length() == 0) {
            MDToast.makeText(HomeActivity.this, "No Text for speak", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
        } else {
            text_to_speech = new TextToSpeech(HomeActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status == TextToSpeech.SUCCESS) {
                        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));

                        int result = text_to_speech.setLanguage(locale);
                        // Missing voice data or an unsupported language only logs an error, and
                        // nothing is spoken.
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            // A rate of 0.9 is a little slower than the normal 1.0. QUEUE_FLUSH
                            // drops anything this engine was still saying.
                            text_to_speech.setSpeechRate(0.9f);
                            text_to_speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

                        }
                    } else
                        Log.e("error", "Initialization Failed!");
                }

            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so ads are requested again after
        // coming back from a tool screen.
        AdMobConsent();
    }

    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (JVRClass.isOnline(this)) {
                // EEA users need ADS_CONSENT_SET before any ad is requested here; until then only
                // the consent process runs, and the ad area keeps its current visibility.
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        // Set adConsent
                        JVRClass.DoConsentProcess(this, home_activity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        // Ads are requested only when GOOGLE_PLAY_STORE_USER_ONLY is true; otherwise the native ad
        // area is collapsed.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadNativeAd();
            LoadAd();
        } else {
            HideViews();
        }
    }

    private void LoadNativeAd() {
        try {
            // Any exception from the lookup or from building the loader is printed and swallowed,
            // so a failure never stops onResume.
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.VISIBLE);
            LoadUnifiedNativeAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void LoadUnifiedNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, JVRHelper.ad_mob_native_ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each loaded ad inflates a fresh ad view and replaces whatever native_ad_layout
                // held before.
                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                UnifiedNativeAdView adView;
                adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_unified, null);
                PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video creatives in native ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load failures are only logged; ad_layout has already been made visible and stays shown
        // but empty.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        // The extras bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise a
        // plain request is sent.
        extras.putString("npa", "1");

        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            native_ad_request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }

        adLoader.loadAd(native_ad_request);
    }

    private void PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Stored in the field so the lifecycle methods can destroy this ad later.
        unified_native_ad = nativeAd;

        VideoController vc = unified_native_ad.getVideoController();
        // The video-end callback only delegates to super, so the end of a video triggers nothing
        // here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        View adHeadline, adIcon, adBody, adStars, adPrice, adStore, adAdvertiser, adCallToAction;
        adIcon = adView.findViewById(R.id.ad_app_icon);
        adHeadline = adView.findViewById(R.id.ad_headline);
        adBody = adView.findViewById(R.id.ad_body);
        adStars = adView.findViewById(R.id.ad_stars);
        adPrice = adView.findViewById(R.id.ad_price);
        adStore = adView.findViewById(R.id.ad_store);
        adAdvertiser = adView.findViewById(R.id.ad_advertiser);
        adCallToAction = adView.findViewById(R.id.ad_call_to_action);

        // Every asset view is registered with the ad view before setNativeAd runs at the end, so
        // the ad object is bound to a fully wired layout.
        adView.setIconView(adIcon);
        adView.setHeadlineView(adHeadline);
        adView.setBodyView(adBody);
        adView.setStarRatingView(adStars);
        adView.setPriceView(adPrice);
        adView.setStoreView(adStore);
        adView.setAdvertiserView(adAdvertiser);
        adView.setCallToActionView(adCallToAction);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) adHeadline).setText(nativeAd.getHeadline());
        ((TextView) adBody).setText(nativeAd.getBody());
        ((Button) adCallToAction).setText(nativeAd.getCallToAction());

        // A missing icon collapses its view. Missing price, store, rating or advertiser values are
        // handled below by making the view invisible, which keeps its space.
        if (nativeAd.getIcon() == null) {
            adIcon.setVisibility(View.GONE);
        } else {
            ((ImageView) adIcon).setImageDrawable(nativeAd.getIcon().getDrawable());
            adIcon.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adPrice.setVisibility(View.INVISIBLE);
        } else {
            adPrice.setVisibility(View.VISIBLE);
            ((TextView) adPrice).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adStore.setVisibility(View.INVISIBLE);
        } else {
            adStore.setVisibility(View.VISIBLE);
            ((TextView) adStore).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adStars.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adStars).setRating(nativeAd.getStarRating().floatValue());
            adStars.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adAdvertiser.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adAdvertiser).setText(nativeAd.getAdvertiser());
            adAdvertiser.setVisibility(View.VISIBLE);
        }

        // These unconditional calls override the per-asset visibility set above. Body, stars and
        // advertiser always end up visible, and store and price always end up gone, whatever the
        // ad supplied.
        adBody.setVisibility(View.VISIBLE);
        adStars.setVisibility(View.VISIBLE);
        adAdvertiser.setVisibility(View.VISIBLE);

        adStore.setVisibility(View.GONE);
        adPrice.setVisibility(View.GONE);

        // Binding comes last, after every asset view has been filled and its visibility set.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Looks up ad_layout on each call, because this can run from onResume before LoadNativeAd has
     * ever assigned the field.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    private void LoadAd() {
        // The tiles preload too, so the store-user and consent checks of AdMobConsent hold here.
        if (!FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)
                || (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false))) {
            return;
        }
        try {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                interstitial_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                interstitial_adRequest = new AdRequest.Builder().build();
            }

            // Each call replaces the field with a new instance, so ShowInterstitialAd always
            // checks the most recent request, whether or not it has finished loading.
            ad_mob_interstitial = new InterstitialAd(this);
            ad_mob_interstitial.setAdUnitId(JVRHelper.ad_mob_interstitial_id);
            ad_mob_interstitial.loadAd(interstitial_adRequest);

            // Closing a shown ad is the only callback that moves navigation on. A failed load
            // leaves the instance unloaded, so the next ShowInterstitialAd navigates directly.
            ad_mob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    NextScreen();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLoaded() {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // No LoadAd follows here, unlike the tiles, because this path ends by finishing the
        // activity.
        action_name = BACK;
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    private void ShowInterstitialAd() {
        // A null ad and one that has not loaded both navigate at once, so a tap never waits on the
        // network.
        if (ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                NextScreen();
            }
        } else {
            NextScreen();
        }
    }

    private void NextScreen() {
        // Matches against the four constant strings; any other value makes no move at all.
        if (action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        } else if (action_name.equalsIgnoreCase(VOICE_TO_TEXT)) {
            VoiceToTextScreen();
        } else if (action_name.equalsIgnoreCase(TRANSLATOR)) {
            TranslatorScreen();
        } else if (action_name.equalsIgnoreCase(SPELL_CHECKER)) {
            SpellCheckerScreen();
        }
    }

    private void BackScreen() {
        // Closes the home screen itself, which is where both the back key and the post-ad dispatch
        // for BACK end up.
        finish();
    }

    public void VoiceToTextScreen() {
        Intent intent = new Intent(HomeActivity.this, VoiceToTextActivity.class);
        startActivity(intent);
    }

    public void TranslatorScreen() {
        Intent intent = new Intent(HomeActivity.this, TranslatorActivity.class);
        startActivity(intent);
    }

    public void SpellCheckerScreen() {
        Intent intent = new Intent(HomeActivity.this, SpellCheckerActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the engine last assigned to text_to_speech is shut down here.
        if (text_to_speech != null) {
            text_to_speech.shutdown();
        }
        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The native ad is destroyed on every pause. The next onResume runs AdMobConsent again,
        // which loads a fresh one when ads are enabled.
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }

}
