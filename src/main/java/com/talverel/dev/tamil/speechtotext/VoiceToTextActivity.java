/*
 * Lets the user build text through speech recognition and, in Tamil mode, a custom on-screen
 * keyboard, then clear, copy, share or save it as a favourite. The `language` field is the shared
 * state: "ta_IN" sends touches on the text field to the custom keyboard and hides the system
 * keyboard, while "en" hides the custom keyboard and keeps the system one visible. The same value
 * is sent as the recognizer's language, and recognized text comes back through onActivityResult
 * and is appended to the field. All listeners are attached in onCreate. On every resume the banner
 * area is either filled with an ad or hidden, depending on stored flags and connectivity.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talverel.dev.tamil.speechtotext.keyboard.SpeechKeyboardView;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

public class VoiceToTextActivity extends AppCompatActivity {
    /**
     * Tags the recognizer launch so onActivityResult can pick out its result; any other request
     * code falls through the switch unhandled.
     */
    private final static int REQ_CODE_SPEECH_INPUT = 100;
    EditText Voicetxt;
    LinearLayout Savetxt, copyrel, clearbtn, speakmicbtn, sharerel;
    DBHelper db;
    ClipboardManager clipboard;
    /**
     * language is the locale tag sent with each recognition request and decides which keyboard is
     * used; it starts as Tamil and only the two language buttons change it. share_txt keeps the
     * text of the last share.
     */
    String language = "ta_IN", share_txt;
    RelativeLayout langTamil, langEng;
    TextView tamiltxt, engtxt, titletxt;
    /**
     * One animation instance is loaded once and replayed on every button press.
     */
    Animation objAnimation;
    SpeechKeyboardView speechtext_KeyboardView;
    Keyboard speechtext_Keyboard;
    RelativeLayout speechtext_keyboard_layout, rel_ad_layout;

    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_voice_to_text);

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        db = new DBHelper(this);

        speechtext_KeyboardView = findViewById(R.id.telugu_keyboardView);
        speechtext_keyboard_layout = findViewById(R.id.telugu_keyboard_layout);
        Voicetxt = findViewById(R.id.Voicetxt);
        copyrel = findViewById(R.id.copyrel);
        speakmicbtn = findViewById(R.id.speakmicbtn);
        sharerel = findViewById(R.id.sharerel);
        clearbtn = findViewById(R.id.clearbtn);
        Savetxt = findViewById(R.id.Savetxt);
        langTamil = findViewById(R.id.langTelugu);
        langEng = findViewById(R.id.langEng);
        tamiltxt = findViewById(R.id.telugutxt);
        engtxt = findViewById(R.id.engtxt);

        langTamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when switching from English, so tapping Tamil again while already in
                // Tamil keeps the current text. A real switch clears the field and restyles both
                // buttons.
                if (language.equals("en")) {
                    langTamil.setBackground(getResources().getDrawable(R.drawable.final_gradent));
                    langEng.setBackground(getResources().getDrawable(R.drawable.blue_border_bg));
                    tamiltxt.setTextColor(getResources().getColor(R.color.textcolor));
                    engtxt.setTextColor(getResources().getColor(R.color.textcolor));
                    language = "ta_IN";
                    Voicetxt.setText("");
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can return null when nothing has focus, which would
                        // throw here; any exception is swallowed so the switch still completes.
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ignored) {

                    }

                }

            }
        });
        langEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when switching from Tamil: it clears the text, hides the custom
                // keyboard if it is showing, and asks the window to keep the system keyboard
                // visible.
                if (language.equals("ta_IN")) {
                    langEng.setBackground(getResources().getDrawable(R.drawable.final_gradent_left));
                    langTamil.setBackground(getResources().getDrawable(R.drawable.blue_border_bg_left));
                    tamiltxt.setTextColor(getResources().getColor(R.color.textcolor));
                    engtxt.setTextColor(getResources().getColor(R.color.textcolor));
                    language = "en";
                    Voicetxt.setText("");
                    if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
                        speechtext_keyboard_layout.setVisibility(View.GONE);
                        speechtext_KeyboardView.setVisibility(View.GONE);
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                }

            }
        });


        Voicetxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // In Tamil mode the parent is asked not to intercept touches while the finger is
                // down, so drags inside the field stay with the field; the request is released on
                // ACTION_UP.
                if (language.equals("ta_IN")) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    // On release the system keyboard is hidden through the field's and the touched
                    // view's window tokens before the custom keyboard is shown, and the cursor is
                    // moved to the touched character.
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(Voicetxt.getWindowToken(), 0);

                        if (v != null) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }


                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(Voicetxt.getWindowToken(), 0);

                        showKeyboard();
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        EditText edittext = (EditText) v;
                        int cursorPosition = 0;
                        // Touch coordinates are relative to the view, while the layout covers the
                        // full text inside the padding. For example, a touch at y=30 with top
                        // padding 10 and scrollY=120 is looked up at layout y=140.
                        float touch_x = event.getX() - Voicetxt.getTotalPaddingLeft() + Voicetxt.getScrollX();
                        float touch_y = event.getY() - Voicetxt.getTotalPaddingTop() + Voicetxt.getScrollY();
                        Layout layout = edittext.getLayout();
                        if (layout != null) {
                            int line = layout.getLineForVertical((int) touch_y);
                            cursorPosition = layout.getOffsetForHorizontal(line, touch_x);
                        }
                        // An offset of 0 leaves the old selection in place; for example, a touch
                        // left of the first character, or a field with no layout yet, keeps the
                        // cursor where it was.
                        if (cursorPosition > 0) {
                            Voicetxt.setSelection(cursorPosition);
                        }
                        Voicetxt.setCursorVisible(true);
                        // Returning true consumes the release, so the EditText's own touch
                        // handling does not run for it.
                        return true;
                    }
                } else {
                    // In English mode any touch hides the custom keyboard, and returning false
                    // lets the EditText handle the touch normally.
                    if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
                        speechtext_keyboard_layout.setVisibility(View.GONE);
                        speechtext_KeyboardView.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                Voicetxt.setText("");
            }
        });

        Savetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Only a completely empty field counts as having no text; text made only of spaces
                // can still be saved, copied or shared.
                if (Voicetxt.getText().toString().equals("")) {
                    MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "No text to Save !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                } else {
                    String wd = Voicetxt.getText().toString();

                    // The duplicate check and the later insert both use the fixed tags "Voice" and
                    // "tamil", whatever the current language is.
                    if (db.CheckFavouriteWordExist(wd, "Voice", "tamil")) {
                        MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "Text Already Saved In Favourite !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                    } else {
                        // Nothing is stored yet; the row is written only if the user picks YES in
                        // the dialog.
                        Dialog(wd, "Voice", "tamil");

                    }
                }
            }
        });

        copyrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                if (Voicetxt.getText().toString().equals("")) {
                    MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "No text to Copy !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                } else {
                    clipboard.setText(Voicetxt.getText().toString());
                    MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "Text Copy to Clipboard.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                }

            }
        });

        speakmicbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Builds a free-form recognition request in the current language; its result
                // returns to onActivityResult under REQ_CODE_SPEECH_INPUT.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Hello, Speak a Word !");

                try {
                    // With no recognizer installed the user is told so.
                    startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
                } catch (ActivityNotFoundException a) {
                    MDToast.makeText(VoiceToTextActivity.this, "Speech recognition is not supported on this device", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();

                }
            }
        });


        sharerel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                if (Voicetxt.getText().toString().equals("")) {
                    MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "No text to Share !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                    mdToast.show();
                } else {

                    share_txt = Voicetxt.getText().toString();
                    // The plain-text send intent is started directly, so the system picks or asks
                    // for the receiving app.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_txt);
                    sharingIntent.setType("text/plain");
                    startActivity(sharingIntent);
                }

            }
        });
    }

    private void KeyboardAnimation() {
        // The slide-up plays only when the view is still GONE, that is, when it is being opened
        // from a hidden state rather than already showing.
        if (speechtext_KeyboardView.getVisibility() == View.GONE) {
            Animation slideup_animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
            speechtext_KeyboardView.showWithAnimation(slideup_animation);
        }
    }


    public void showKeyboard() {

        // A new Keyboard is built from speech_tam1 on every call, so reopening always starts on
        // the first layout, and a new listener is bound to Voicetxt.
        speechtext_KeyboardView.setPreviewEnabled(false);

        speechtext_Keyboard = new Keyboard(this, R.xml.speech_tam1);

        // This must run before the view is made VISIBLE; otherwise the GONE check in
        // KeyboardAnimation fails and no animation plays.
        KeyboardAnimation();
        speechtext_keyboard_layout.setVisibility(View.VISIBLE);

        speechtext_KeyboardView.setVisibility(View.VISIBLE);
        speechtext_KeyboardView.setKeyboard(speechtext_Keyboard);

        speechtext_KeyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(VoiceToTextActivity.this, Voicetxt, speechtext_KeyboardView));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or missing data goes to the else branch, which only
                // hides the system keyboard.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first result is appended after a space. For example, "hello" followed by
                    // the result "world" gives "hello world", while an empty field gives " world"
                    // with a leading space.
                    Voicetxt.setText(Voicetxt.getText().toString() + " " + result.get(0));

                    // The cursor moves to the end so further input continues after the appended
                    // words.
                    if (Voicetxt.length() != 0)
                        Voicetxt.setSelection(Voicetxt.length());

                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ignored) {

                    }
                    // ALWAYS_HIDDEN stops the system keyboard from appearing when the activity
                    // comes back to the front.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                } else {

                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ignored) {

                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                }
                break;
            }
        }

    }

    /**
     * Asks for confirmation before saving: wd is the text, and tr and lg are the tags passed to
     * addDataItem. NO only cancels the dialog.
     */
    public void Dialog(final String wd, final String tr, final String lg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Do you want to Add this text in Favourite ?");

        builder1.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        db.addDataItem(wd, tr, lg);
                        MDToast mdToast = MDToast.makeText(VoiceToTextActivity.this, "Text Save into Favourite.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                });

        builder1.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard; only a press made while it is hidden finishes the
        // activity.
        if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
            speechtext_keyboard_layout.setVisibility(View.GONE);
            speechtext_KeyboardView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    /**
     * Receives key events from the custom keyboard and edits the text field. Layout-switch, delete
     * and enter codes are handled in onKey, and inserted text arrives through onText.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        Activity speechtext_Activity;
        EditText speechtext_editText;
        SpeechKeyboardView speechtext_displayKeyboardView;


        public BasicOnKeyboardActionListener(Activity activity, EditText editText, SpeechKeyboardView keyboardView) {
            this.speechtext_Activity = activity;
            this.speechtext_editText = editText;
            this.speechtext_displayKeyboardView = keyboardView;

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // The codes -115 and -114 swap between the layouts speech_tam1 and speech_tam2; each
            // branch returns so no other branch runs.
            if (primaryCode == -115) {
                speechtext_displayKeyboardView.setKeyboard(new Keyboard(this.speechtext_Activity, R.xml.speech_tam1));
                return;
            }

            if (primaryCode == -114) {
                speechtext_displayKeyboardView.setKeyboard(new Keyboard(this.speechtext_Activity, R.xml.speech_tam2));
                return;
            }

            // Delete removes the character just before the selection start. For example, "abc"
            // with the cursor at 3 becomes "ab". With a selection, only the character before it is
            // removed, not the selection itself.
            if (primaryCode == KeyEvent.KEYCODE_DEL) {
                Editable editable = Voicetxt.getText();
                int start = Voicetxt.getSelectionStart();
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start); // delete one character

                } else {
                    // At position 0 there is nothing before the cursor, so a DEL key-down is sent
                    // to the activity instead.
                    long eventTime = System.currentTimeMillis();
                    speechtext_Activity.dispatchKeyEvent(new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                }

                return;
            }
            // Enter always adds a newline at the end of the whole text, not at the cursor, and
            // moves the cursor to the end. Any other primary code does nothing here.
            if (primaryCode == KeyEvent.KEYCODE_ENTER) {
                Voicetxt.setText(Voicetxt.getText().toString() + "\n");
                Voicetxt.setSelection(Voicetxt.length());
                return;
            }

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }


        @Override
        public void onText(CharSequence text) {

            // Inserts the key's text at the selection end by rebuilding the whole string. For
            // example, "abcd" with the cursor at 2 and the text "x" gives "abxcd" with the cursor
            // at 3. Selected text is kept, not replaced.
            int cursor = speechtext_editText.getSelectionEnd();

            String lastword = speechtext_editText.getText().toString().substring(0, cursor);

            speechtext_editText.setText(lastword + text + speechtext_editText.getText().toString().substring(cursor));

            speechtext_editText.setSelection(cursor + text.length());
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }

    @Override
    public void onResume() {
        // Both the super call and the ad setup sit inside the try, so any exception from either is
        // swallowed and the activity keeps running.
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }

    }

    private void AdMobConsent() {
        // The stored flags are checked in order: ads removed or offline hides the banner area; a
        // user flagged EEA without stored consent goes to JVRClass.DoConsentProcess; every other
        // online case goes to AdsProcess.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (JVRClass.isOnline(VoiceToTextActivity.this)) {

                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        JVRClass.DoConsentProcess(VoiceToTextActivity.this, VoiceToTextActivity.this);
                    }
                } else {
                    AdsProcess();
                }

            } else {
                HideViews();
            }
        }
    }

    private void AdsProcess() {
        // A banner loads only when the GOOGLE_PLAY_STORE_USER_ONLY flag is set; otherwise the ad
        // area is hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        // The banner of an earlier resume stays; another one would stack under it.
        if (rel_ad_layout.getChildCount() > 0) {
            return;
        }
        try {
            Bundle extras = new Bundle();
            // The "npa" extra is attached to the request only when SHOW_NON_PERSONALIZE_ADS is
            // set; otherwise a plain request is built.
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder().build();
            }

            // The AdView is created in code, sized to the current screen width, and added to the
            // ad layout with full width and wrapped height.
            AdView adView = new AdView(VoiceToTextActivity.this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(JVRHelper.ad_mob_banner_id);
            adView.loadAd(banner_adRequest);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp by dividing by density and dropping the fraction; for example,
        // 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
