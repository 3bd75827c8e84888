/*
 * Runs a two-way Tamil–English translator screen with two panels, and switchbtn toggles between
 * them. In the Tamil panel, a custom on-screen Tamil keyboard and Tamil speech input fill
 * tamiltoptxt. In the English panel, the system keyboard and English speech input fill
 * topanylanguagetxt. The translate button writes the language codes and input_text into fields and
 * starts a TranslateTask. The task sends the text to a web translation endpoint, parses the XML
 * reply into output_text and posts a message to data_handler, which writes the result into the
 * output field picked by output_lang_code. Results can be spoken, copied, shared or saved as
 * favourites through DBHelper, and each resume decides from stored flags whether to show a banner
 * ad.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talverel.dev.tamil.speechtotext.keyboard.SpeechKeyboardView;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TranslatorActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and handed to the consent flow in AdMobConsent.
     */
    public static Activity translator_activity;
    /**
     * Speak, copy and share buttons: the "bottom" set acts on the English result field, the
     * "tamil" set on the Tamil result field.
     */
    RelativeLayout speakerbtnbottom, copybtnbottom, sharebottom, speakerbtntamil, copybtntamil, sharetamil;
    /**
     * Holds at most one engine; texttospeech shuts the old one down before creating a new one, and
     * onDestroy releases the last.
     */
    TextToSpeech text_to_speech;
    /**
     * Shared between the main thread and TranslateTask: input_text is set by the translate button
     * and rewritten by the task, and output_text is written by the task and read by data_handler.
     */
    String output_text, input_text;
    /**
     * "ta" and "en", set by the translate button just before each task starts; output_lang_code
     * decides which field data_handler fills.
     */
    String input_lang_code = "", output_lang_code = "";
    /**
     * "ta_IN" while the Tamil panel is showing and "en" after a switch to the English panel; the
     * touch listener on tamiltoptxt branches on it.
     */
    String lang = "ta_IN";
    /**
     * Replaced on every translate click, because an AsyncTask instance can only be executed once.
     */
    TranslateTask translate_task;
    RelativeLayout translatorbtn, switchbtn;
    LinearLayout selectlanguage, selectlanguagetop;
    TextView translatortxt, selectlanguagetxt, Bottomanylanguagetxt, tamilbottomtxt;
    RelativeLayout tamiltoprel, tamilbottomrel, languagereltop, selectlanguagebottom;
    RelativeLayout micreltamiltop, cleartamiltop, micreltop, cleartop;
    EditText tamiltoptxt, topanylanguagetxt;
    /**
     * Saves the current input and result pair as a favourite.
     */
    ImageView Savetxt;


    /**
     * Request code whose result goes into tamiltoptxt.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Request code whose result goes into topanylanguagetxt.
     */
    private static final int REQ_CODE_SPEECH_INPUTany = 101;

    /**
     * Favourites store: checked for an existing pair and written to from the confirmation dialog.
     */
    DBHelper db;
    /**
     * objAnimation is the press effect played on most buttons; blinkAnimation loops on
     * blink_image.
     */
    Animation objAnimation, blinkAnimation;
    /**
     * Application-wide clipboard used by both copy buttons.
     */
    ClipboardManager clipboard;

    /**
     * Re-read and trimmed from AppHelper on every translation; an empty key skips the request.
     */
    String translate_api = "";

    //ad layout
    RelativeLayout rel_ad_layout;
    /**
     * Rebuilt on each banner load, with or without the non-personalised extras.
     */
    AdRequest banner_adRequest;

    //keyboard
    SpeechKeyboardView speechtext_KeyboardView;
    /**
     * Rebuilt from speech_tam1 on every showKeyboard call.
     */
    Keyboard speechtext_Keyboard;
    /**
     * Container of the custom keyboard; it is hidden and shown together with
     * speechtext_KeyboardView.
     */
    RelativeLayout speechtext_keyboard_layout;

    /**
     * Two loading indicators, one per panel. Both are shown and hidden together whichever panel is
     * active.
     */
    AVLoadingIndicatorView av_loadingview, av_loadingany;
    ImageView blink_image;

    /**
     * Wires up every view and listener. The screen starts in the Tamil panel because lang is
     * initialised to "ta_IN", and ads are handled in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        // Stored before any listener can run, so the consent flow always gets this instance.
        translator_activity = this;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);

        // Fetched from the application context, so it does not hold a reference to this activity.
        clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // One helper per activity instance, shared by the save button and the dialog.
        db = new DBHelper(TranslatorActivity.this);

        //keyboard
        speechtext_KeyboardView = findViewById(R.id.keyboardviewtamil);
        speechtext_keyboard_layout = findViewById(R.id.keyboard_layout);

        //controls defination
        translatortxt = findViewById(R.id.translatortxt);
        selectlanguagetxt = findViewById(R.id.selectlanguagetxt);
        selectlanguage = findViewById(R.id.selectlanguage);
        selectlanguagetop = findViewById(R.id.selectlanguagetop);
        tamiltoprel = findViewById(R.id.tamiltoprel);
        languagereltop = findViewById(R.id.languagereltop);
        selectlanguagebottom = findViewById(R.id.selectlanguagebottom);
        tamilbottomrel = findViewById(R.id.tamilbottomrel);
        av_loadingview = findViewById(R.id.av_loading);
        av_loadingany = findViewById(R.id.av_loadingany);
        // Both indicators start hidden and only appear while a TranslateTask runs.
        av_loadingview.setVisibility(View.GONE);
        av_loadingany.setVisibility(View.GONE);
        tamiltoptxt = findViewById(R.id.tamiltoptxt);

        //anything language
        topanylanguagetxt = findViewById(R.id.topanylanguagetxt);

        Bottomanylanguagetxt = findViewById(R.id.Bottomanylanguagetxt);
        tamilbottomtxt = findViewById(R.id.tamilbottomtxt);
        Savetxt = findViewById(R.id.Savetxt);
        micreltamiltop = findViewById(R.id.micreltamiltop);
        cleartamiltop = findViewById(R.id.cleartamiltop);

        //anything language
        micreltop = findViewById(R.id.micreltop);
        cleartop = findViewById(R.id.cleartop);

        //anything language
        speakerbtnbottom = findViewById(R.id.speakerbtnbottom);
        copybtnbottom = findViewById(R.id.copybtnbottom);
        sharebottom = findViewById(R.id.sharebottom);

        //tamil
        speakerbtntamil = findViewById(R.id.speakerbtntamil);

        copybtntamil = findViewById(R.id.copybtntamil);
        sharetamil = findViewById(R.id.sharetamil);

        translatorbtn = findViewById(R.id.translatorbtn);
        switchbtn = findViewById(R.id.switchbtn);

        blink_image = findViewById(R.id.blink_image);
        // The blink keeps repeating for as long as blinkAnimation's own settings allow, without
        // further calls here.
        blink_image.startAnimation(blinkAnimation);


        // Decides on each touch which keyboard serves the input field. In the Tamil panel the
        // system keyboard is kept away, the custom one is shown and the cursor is placed under the
        // finger. In the English panel the custom keyboard is hidden and the field handles the
        // touch itself.
        tamiltoptxt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Keeps the parent from taking over the gesture, for example as a scroll, while
                // the finger is on the field. ACTION_UP gives control back.
                if (lang.equals("ta_IN")) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK also matches ACTION_UP values that carry
                    // pointer-index bits.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // The system keyboard is hidden using both the field's token and the touched
                    // view's token, so it closes whichever window opened it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tamiltoptxt.getWindowToken(), 0);

                        if (v != null)
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tamiltoptxt.getWindowToken(), 0);

                        // Shown only after the system keyboard is hidden, so the two never appear
                        // together.
                        showKeyboard();

                        v.getParent().requestDisallowInterceptTouchEvent(false);

                        // The touch point is shifted by the field's padding and scroll offsets so
                        // it is in layout coordinates before the character offset under the
                        // finger is looked up.
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() - tamiltoptxt.getTotalPaddingLeft() + tamiltoptxt.getScrollX();
                        float y = event.getY() - tamiltoptxt.getTotalPaddingTop() + tamiltoptxt.getScrollY();

                        // Stays 0 when the field has no layout yet, for example before its first
                        // layout pass.
                        int position = 0;
                        if (layout != null)
                            position = (layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x));

                        // Offset 0 is not applied, so a touch at the very start leaves the current
                        // cursor in place. For example, with "abc" and the cursor at 2, tapping
                        // left of "a" keeps the cursor at 2.
                        if (position > 0)
                            tamiltoptxt.setSelection(position);

                        // The cursor is made visible even though the system keyboard is hidden, so
                        // the custom keyboard's edits can be seen.
                        tamiltoptxt.setCursorVisible(true);
                        // Consuming the release stops the field's own touch handling for it, which
                        // could otherwise raise the system keyboard.
                        return true;
                    }
                } else {
                    // In the English panel the system keyboard is used, so the custom one is
                    // hidden.
                    if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
                        speechtext_keyboard_layout.setVisibility(View.GONE);
                        speechtext_KeyboardView.setVisibility(View.GONE);
                    }
                }

                // Returning false lets the field handle the event normally, which includes every
                // non-release event in the Tamil panel.
                return false;
            }
        });


        //Add to Favourite text
        Savetxt.setOnClickListener(new View.OnClickListener() {
            // Saves the pair from whichever panel is showing. Tamil input with its English result
            // is saved under "tamil", and English input with its Tamil result under "English".
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                // tamiltoprel being visible means the Tamil panel is active.
                if (tamiltoprel.getVisibility() == View.VISIBLE) {
                    // Both the input and the result must be non-empty; an empty result means
                    // nothing has been translated yet.
                    if (!tamiltoptxt.getText().toString().equals("") && !Bottomanylanguagetxt.getText().toString().equals("")) {
                        String wd = tamiltoptxt.getText().toString();
                        String tr = Bottomanylanguagetxt.getText().toString();
                        // The duplicate check runs before the dialog, so the dialog only offers
                        // pairs not already stored for that language tag.
                        if (db.CheckFavouriteWordExist(wd, tr, "tamil")) {
                            MDToast.makeText(TranslatorActivity.this, "Text Already Saved In Favourite !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                        } else {
                            Dialog(wd, tr, "tamil");
                        }
                    } else {
                        MDToast.makeText(TranslatorActivity.this, "No text to Save !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                    }
                } else {
                    // English panel: source text is in topanylanguagetxt and the Tamil result in
                    // tamilbottomtxt.
                    if (!topanylanguagetxt.getText().toString().equals("") && !tamilbottomtxt.getText().toString().equals("")) {
                        String wd = topanylanguagetxt.getText().toString();
                        String tr = tamilbottomtxt.getText().toString();
                        if (db.CheckFavouriteWordExist(wd, tr, "English")) {
                            MDToast.makeText(TranslatorActivity.this, "Text Already Saved In Favourite !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                        } else {
                            Dialog(wd, tr, "English");
                        }
                    } else {
                        MDToast.makeText(TranslatorActivity.this, "No text to Save !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                    }
                }

            }
        });

        //translate button event
        translatorbtn.setOnClickListener(new View.OnClickListener() {
            // Validates the input of the active panel, sets the language pair and input text, then
            // starts a fresh TranslateTask.
            @Override
            public void onClick(View v) {

                // The connectivity notice does not stop the click. With no network, the request
                // later fails inside the task and reports through message 99.
                if (!isNetworkConnected()) {
                    MDToast.makeText(TranslatorActivity.this, "Please, Turn on network connectivity...", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                }

                // The custom keyboard is closed so it does not cover the result field.
                if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
                    speechtext_keyboard_layout.setVisibility(View.GONE);
                    speechtext_KeyboardView.setVisibility(View.GONE);
                }


                // tamiltoprel is GONE only after a switch to the English panel, so this branch
                // translates English into Tamil.
                if (tamiltoprel.getVisibility() == View.GONE) {

                    //anything language
                    try {
                        // getCurrentFocus can return null when nothing has focus; the resulting
                        // exception is caught and only printed.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Keeps the system keyboard hidden while the result is being shown.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    // These fields must be set before execute, because doInBackground reads them
                    // on the worker thread.
                    input_lang_code = "en";
                    output_lang_code = "ta";
                    input_text = topanylanguagetxt.getText().toString();

                    // Empty input sets an error on the field and moves focus there, and no task is
                    // started.
                    boolean cancel = false;
                    View focusView = null;

                    // Input text is required before translating
                    if (TextUtils.isEmpty(input_text)) {
                        topanylanguagetxt.setError("This field is required!");
                        MDToast.makeText(TranslatorActivity.this, "Enter English Text First.", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                        focusView = topanylanguagetxt;
                        cancel = true;
                    }

                    if (cancel) {
                        focusView.requestFocus();
                    } else {
                        // A new instance is needed per click, because an AsyncTask can only be
                        // executed once.
                        translate_task = new TranslateTask();
                        translate_task.execute();
                    }

                } else {

                    //tamil
                    input_lang_code = "ta";
                    // Tamil panel: tamiltoptxt is translated into English, and the result goes to
                    // Bottomanylanguagetxt.
                    output_lang_code = "en";
                    input_text = tamiltoptxt.getText().toString();

                    boolean cancel = false;
                    View focusView = null;

                    // Input text is required before translating
                    if (TextUtils.isEmpty(input_text)) {
                        tamiltoptxt.setError("This field is required!");
                        MDToast.makeText(TranslatorActivity.this, "Enter Tamil Text First.", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                        focusView = tamiltoptxt;
                        cancel = true;
                    }

                    if (cancel) {
                        focusView.requestFocus();
                    } else {
                        // Same as the English branch: each valid click gets its own task.
                        translate_task = new TranslateTask();
                        translate_task.execute();
                    }
                }
            }
        });


        //share text
        sharetamil.setOnClickListener(new View.OnClickListener() {
            // Sends the Tamil result to any app that accepts plain text, and does nothing but show
            // a notice when the field is empty.
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                if (tamilbottomtxt.getText().toString().equals("")) {
                    MDToast.makeText(TranslatorActivity.this, "No text to Share !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                } else {
                    String wd = tamilbottomtxt.getText().toString();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, wd);
                    share.setType("text/plain");
                    startActivity(share);
                }
            }
        });

        //copy text
        copybtntamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the Tamil result; the empty check comes first so an empty clip is never
                // written.
                v.startAnimation(objAnimation);
                if (tamilbottomtxt.getText().toString().equals("")) {
                    MDToast.makeText(TranslatorActivity.this, "No text to Copy !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                } else {
                    clipboard.setText(tamilbottomtxt.getText().toString());
                    MDToast.makeText(TranslatorActivity.this, "Text Copy to Clipboard.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                }
            }
        });

        //speaker button
        speakerbtntamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // "ta_IN" is turned into the locale tag "ta-IN" inside texttospeech.
                texttospeech(tamilbottomtxt.getText().toString(), "ta_IN");
            }
        });

        //clear text
        cleartop.setOnClickListener(new View.OnClickListener() {
            // Clears the inputs and results of both panels, not just the visible one.
            @Override
            public void onClick(View v) {
                //anything language
                topanylanguagetxt.setText("");
                //tamil
                tamiltoptxt.setText("");
                //************anything language**********
                Bottomanylanguagetxt.setText("");
                //tamil
                tamilbottomtxt.setText("");
            }
        });


        //speech input for anything language
        micreltop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Free-form recognition in English; the result comes back in onActivityResult
                // under REQ_CODE_SPEECH_INPUTany.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");

                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, Speak a Word !");
                try {
                    // Throws ActivityNotFoundException when no app on the device can handle the
                    // recognition intent; this is caught and a notice is shown.
                    startActivityForResult(intent, REQ_CODE_SPEECH_INPUTany);
                } catch (ActivityNotFoundException a) {
                    MDToast.makeText(TranslatorActivity.this, "Speech recognition is not supported on this device", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                }
            }
        });

        //share text
        sharebottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Shares the English result; an empty field only shows a notice.
                if (Bottomanylanguagetxt.getText().toString().equals("")) {
                    MDToast.makeText(TranslatorActivity.this, "No text to Share !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                } else {
                    String wd = Bottomanylanguagetxt.getText().toString();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, wd);
                    share.setType("text/plain");
                    startActivity(share);
                }
            }
        });

        //copy text
        copybtnbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                if (Bottomanylanguagetxt.getText().toString().equals("")) {
                    MDToast.makeText(TranslatorActivity.this, "No text to Copy !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                } else {
                    clipboard.setText(Bottomanylanguagetxt.getText().toString());
                    MDToast.makeText(TranslatorActivity.this, "Text Copy to Clipboard.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                }

            }
        });

        //speaker button
        speakerbtnbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Speaks the English result with the "en" locale.
                texttospeech(Bottomanylanguagetxt.getText().toString(), "en");
            }
        });

        //clear all text
        cleartamiltop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same clearing as cleartop, plus the press animation.
                v.startAnimation(objAnimation);
                //anything language
                topanylanguagetxt.setText("");
                //tamil
                tamiltoptxt.setText("");
                //************anything language**********
                Bottomanylanguagetxt.setText("");
                //tamil
                tamilbottomtxt.setText("");
            }
        });

        //speech input for tamil language
        micreltamiltop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Recognition in Tamil ("ta_IN"); the result fills tamiltoptxt.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta_IN");

                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, Speak a Word !");
                try {
                    // The result is routed back to onActivityResult by REQ_CODE_SPEECH_INPUT.
                    startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
                } catch (ActivityNotFoundException a) {
                    MDToast.makeText(TranslatorActivity.this, "Speech recognition is not supported on this device", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                }
            }
        });

        //switch button click event
        switchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two panels. All four text fields are cleared and the custom
                // keyboard is closed, so no text from one direction remains in the other.
                v.startAnimation(objAnimation);

                if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
                    speechtext_keyboard_layout.setVisibility(View.GONE);
                    speechtext_KeyboardView.setVisibility(View.GONE);
                }


                //anything language
                topanylanguagetxt.setText("");
                //tamil
                tamiltoptxt.setText("");
                //************anything language**********
                Bottomanylanguagetxt.setText("");
                //tamil
                tamilbottomtxt.setText("");

                // Uses the current panel to decide the new one: if the Tamil panel is showing, the
                // screen switches to English, otherwise it switches back to Tamil.
                if (tamiltoprel.getVisibility() == View.VISIBLE) {
                    // "en" makes the touch listener on tamiltoptxt stop opening the custom
                    // keyboard.
                    lang = "en";
                    //anything language
                    topanylanguagetxt.setText("");

                    //tamil
                    tamilbottomtxt.setText("");
                    // In the English panel the system keyboard is wanted, so it is set to always
                    // show.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    tamiltoprel.setVisibility(View.GONE);
                    languagereltop.setVisibility(View.VISIBLE);
                    selectlanguagebottom.setVisibility(View.GONE);
                    tamilbottomrel.setVisibility(View.VISIBLE);
                } else {
                    // Back to the Tamil panel, where the custom keyboard replaces the system one.
                    lang = "ta_IN";
                    //tamil
                    tamiltoptxt.setText("");
                    //************anything language**********
                    Bottomanylanguagetxt.setText("");

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus may be null; the exception is swallowed silently.
                    try {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    // The four visibility changes mirror the English branch, so exactly one input
                    // area and one result area are visible.
                    tamiltoprel.setVisibility(View.VISIBLE);
                    languagereltop.setVisibility(View.GONE);
                    selectlanguagebottom.setVisibility(View.VISIBLE);
                    tamilbottomrel.setVisibility(View.GONE);
                }
            }
        });
    }

    //speech to text result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Takes the top recognition result into the input field for the matching request code. On
        // success or failure, the system keyboard is hidden and kept hidden.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode == RESULT_OK && null != intent) {
                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    tamiltoptxt.setText("");
                    // Clearing first and then appending means the field ends up holding only the
                    // best match. For example, results ["hello there", "hello their"] leave "hello
                    // there".
                    tamiltoptxt.setText(tamiltoptxt.getText().toString() + "" + result.get(0));
                    // Puts the cursor after the recognised text so further typing continues from
                    // there.
                    if (tamiltoptxt.length() != 0) {
                        tamiltoptxt.setSelection(tamiltoptxt.length());
                    }
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    // Applies to both outcomes, so returning from the recogniser never brings the
                    // system keyboard up.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {
                    // Covers a cancelled recognition or a missing result intent; the field is left
                    // untouched.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                break;

            case REQ_CODE_SPEECH_INPUTany:
                if (resultCode == RESULT_OK && null != intent) {
                    ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    topanylanguagetxt.setText("");
                    // Same replace-with-top-result step as the Tamil case, applied to the English
                    // input.
                    topanylanguagetxt.setText(topanylanguagetxt.getText().toString() + "" + result.get(0));
                    if (topanylanguagetxt.length() != 0) {
                        topanylanguagetxt.setSelection(topanylanguagetxt.length());
                    }
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                break;
        }
    }

    //text to speech
    public void texttospeech(final String text, final String language) {
        // Empty text shows a warning and creates no engine.
        if (text.length() == 0) {
            MDToast.makeText(TranslatorActivity.this, "No Text for Pronunciation", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
        } else {
            // A new engine is created on every call, and the one of the last call is shut down,
            // which also stops its speech. The language can only be set and speech started in
            // onInit, once the engine is ready.
            if (text_to_speech != null) {
                text_to_speech.shutdown();
            }
            text_to_speech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The underscore form is turned into a language tag: "ta_IN" becomes
                        // "ta-IN" (Tamil, India), while "en" stays a bare language tag.
                        Locale loc = Locale.forLanguageTag(language.replace('_', '-'));
                        int result = text_to_speech.setLanguage(loc);
                        // A missing or unsupported voice is only logged; nothing is spoken and the
                        // user sees no message.
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            // QUEUE_FLUSH drops anything still queued on this engine before
                            // speaking the new text.
                            text_to_speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }

                    } else
                        Log.e("error", "Initilization Failed!");
                }
            });
        }
    }

    /**
     * Shows the progress indicators.
     */
    public void showProgressBar() {

        // Both panels' indicators are shown, whichever panel started the task.
        av_loadingview.setVisibility(View.VISIBLE);
        av_loadingany.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress indicators.
     */
    public void dismissProgressBar() {
        // Called only from data_handler, on both the success and the failure message.
        av_loadingview.setVisibility(View.GONE);
        av_loadingany.setVisibility(View.GONE);
    }


    /**
     * Translate Task
     *
     */
    public class TranslateTask extends AsyncTask<String, Void, String> {

        /**
         * Runs on the main thread before doInBackground, so the indicators are visible for the
         * whole request.
         */
        @Override
        protected void onPreExecute() {
            showProgressBar();
        }

        /**
         * Runs on a worker thread. It cleans the input, calls the translation endpoint when a key
         * is set, and reports back only through data_handler; its return value is never used.
         */
        @Override
        public String doInBackground(String... params) {
            try {

                // The result of an earlier request must not be shown for this one.
                output_text = "";
                // Question marks are dropped and full stops become spaces, then the text is
                // trimmed when added as a parameter. For example, "How are you? Fine." becomes
                // "How are you Fine".
                if (input_text.contains("?")) {
                    input_text = input_text.replaceAll("\\?", "");
                }

                input_text = input_text.replaceAll("\\.", " ");
                //TRANSLATE API
                translate_api = AppHelper.yandex_api_key.trim();
                if (translate_api.length() > 0) {
                    // language pair such as "en-ta"
                    String language_pair = input_lang_code + "-" + output_lang_code;

                    // The request carries three parameters: key, text and lang.
                    RestClient client = new RestClient(AppHelper.yandex_translate_url);
                    client.addParam("key", translate_api.trim());
                    client.addParam("text", input_text.trim());
                    client.addParam("lang", language_pair.trim());
                    client.execute(1);
                    // The raw reply is expected to be XML; any parsing failure falls into the
                    // catch block.
                    String response = client.getResponse();

                    XMLParser parser = new XMLParser();
                    Document doc = parser.getDomElement(response); // getting DOM element
                    // Only elements named "Translation" are read; if there are none, output_text
                    // stays empty.
                    NodeList nl = doc.getElementsByTagName("Translation");
                    // looping through all Translation nodes
                    for (int i = 0; i < nl.getLength(); i++) {
                        // Each pass overwrites output_text, so with several Translation nodes only
                        // the last one's text is kept.
                        Element e = (Element) nl.item(i);
                        // reading the translated text of the node
                        output_text = parser.getValue(e, "text");
                    }
                }
                // Views may only be touched on the main thread, so the outcome is posted to
                // data_handler instead of being applied here. Message 0 is sent even when the key
                // is empty and no request was made; the handler then shows the issue text.
                data_handler.sendMessage(data_handler.obtainMessage(0));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure (network, parsing, null document) lands here and sends message 99,
                // which hides the progress indicators, warns the user and leaves the result fields
                // as they were.
                data_handler.sendMessage(data_handler.obtainMessage(99));
            }

            // null is returned because the result has already been handed over through output_text
            // and the handler.
            return null;
        }

        /**
         * Left empty, because data_handler does all the main-thread work.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so handleMessage runs there and can update the views.
     */
    private Handler data_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 means the task finished and 99 means it threw. Which result field gets filled is
            // decided by the request's target language, so a switch while it runs changes nothing.
            switch (msg.what) {
                case 0:
                    //success of translate
                    if (output_text != null && output_text.length() > 0) {
                        //anything language
                        if (output_lang_code.equals("ta")) {
                            // Trimmed so leading or trailing spaces from the reply do not show.
                            tamilbottomtxt.setText(output_text.trim());
                        } else {
                            Bottomanylanguagetxt.setText(output_text.trim());
                        }
                    } else {
                        // An empty result, including one caused by an empty key, puts the issue
                        // text into the target field instead of leaving it blank.
                        if (output_lang_code.equals("ta")) {
                            tamilbottomtxt.setText("There is some issue in translate text...");
                        } else {
                            Bottomanylanguagetxt.setText("There is some issue in translate text...");
                        }
                    }
                    // Indicators are hidden only after the field is updated.
                    dismissProgressBar();
                    break;

                // On failure the result fields keep whatever they showed before.
                case 99:
                    //failure of translate
                    dismissProgressBar();
                    MDToast.makeText(TranslatorActivity.this, "There is some issue in translate text...", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                    break;
            }
        }
    };

    //******************************************* ADD TO FAVOURITE ********************************************

    public void Dialog(final String wd, final String tr, final String lg) {
        // Asks for confirmation before saving. The duplicate check has already been done by the
        // caller, so YES writes the pair with its language tag directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(TranslatorActivity.this);
        builder.setMessage("Do you want to Add this text in Favourite ?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Stores the input, its result and the language tag in that order,
                        // matching the arguments to CheckFavouriteWordExist.
                        db.addDataItem(wd, tr, lg);
                        MDToast.makeText(TranslatorActivity.this, "Text Save into Favourite.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                    }
                });
        // NO only closes the dialog; nothing is written.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Handles keys from the custom Tamil keyboard. onText writes into the field given to the
     * constructor, while Enter and delete act on tamiltoptxt directly; showKeyboard passes
     * tamiltoptxt, so both reach the same field.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {


        /**
         * Used to build replacement layouts and to send the fallback delete event.
         */
        Activity speechtext_Activity;
        EditText speechtext_editText;
        SpeechKeyboardView speechtext_displayKeyboardView;

        /**
         * One instance is made per showKeyboard call and replaces the previous listener.
         */
        public BasicOnKeyboardActionListener(Activity context, EditText editText, SpeechKeyboardView keyboardView) {
            speechtext_Activity = context;
            speechtext_editText = editText;
            speechtext_displayKeyboardView = keyboardView;

        }


        /**
         * Press and release need no action; all the work happens in onKey and onText.
         */
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // switch between the two Tamil key layouts: -115 loads speech_tam1, -114 speech_tam2
            if (primaryCode == -115) {
                speechtext_displayKeyboardView.setKeyboard(new Keyboard(speechtext_Activity, R.xml.speech_tam1));
                return;
            }
            if (primaryCode == -114) {
                speechtext_displayKeyboardView.setKeyboard(new Keyboard(speechtext_Activity, R.xml.speech_tam2));
                return;
            }
            // The newline is always appended at the end of the text, not at the cursor, and the
            // cursor then moves to the end.
            if (primaryCode == KeyEvent.KEYCODE_ENTER) {
                tamiltoptxt.setText(tamiltoptxt.getText().toString() + "\n");
                tamiltoptxt.setSelection(tamiltoptxt.length());
                return;
            }
            // Apart from the layout switches and Enter, only KeyEvent.KEYCODE_DEL is handled here.
            // Other codes are ignored, and character input arrives through onText.
            if (primaryCode != KeyEvent.KEYCODE_DEL)
                return;
            // Deletes one character before the selection start; with a range selected, only the
            // character before the range is removed. For example, "abc" with the cursor at 2
            // becomes "ac" with the cursor at 1.
            Editable editable = tamiltoptxt.getText();
            int start = tamiltoptxt.getSelectionStart();
            // Each press removes one UTF-16 unit, which may be only part of a Tamil letter written
            // with a vowel sign.
            if (editable != null && start > 0)
                editable.delete(start - 1, start);
            else {
                // At the very start of the text, or with no text object, a synthetic delete
                // key-down is sent to the activity instead.
                long eventTime = System.currentTimeMillis();
                // Flagged as coming from a soft keyboard and keeping touch mode, so it is not
                // treated as hardware key input.
                KeyEvent event = new KeyEvent(eventTime, eventTime,
                        KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                speechtext_Activity.dispatchKeyEvent(event);
            }
        }

        @Override
        public void onText(CharSequence text) {
            // Inserts the text at the end of the selection. For "ab|c" with "x" the result is
            // "abxc" with the cursor at 3, after the inserted text.
            int position = speechtext_editText.getSelectionEnd();
            // The whole text is rebuilt and set again rather than edited in place.
            String edit = speechtext_editText.getText().toString();
            String pre = edit.substring(0, position);
            String newer = edit.substring(position);
            pre = pre + text + newer;
            speechtext_editText.setText(pre);
            // The cursor moves past the inserted text by its length in UTF-16 units.
            speechtext_editText.setSelection(position + text.length());
        }

        /**
         * Swipes are not used by this keyboard.
         */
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


    //show tamil keyboard
    private void KeyboardAnimation() {
        // Animates only when the keyboard view is GONE. showKeyboard calls this before making it
        // visible, so the slide plays only when the keyboard was hidden.
        if (speechtext_KeyboardView.getVisibility() == View.GONE)
            speechtext_KeyboardView.showWithAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom));
    }

    /**
     * Opens the custom keyboard, always starting from the speech_tam1 layout, even if speech_tam2
     * was showing last time.
     */
    public void showKeyboard() {
        // Key previews are turned off, so no popup appears above pressed keys.
        speechtext_KeyboardView.setPreviewEnabled(false);
        speechtext_Keyboard = new Keyboard(TranslatorActivity.this, R.xml.speech_tam1);
        // Must run before the visibility changes below, or the GONE check in KeyboardAnimation
        // would never pass.
        KeyboardAnimation();

        speechtext_keyboard_layout.setVisibility(View.VISIBLE);
        speechtext_KeyboardView.setVisibility(View.VISIBLE);
        speechtext_KeyboardView.setKeyboard(speechtext_Keyboard);
        // A new listener bound to tamiltoptxt replaces any earlier one on each call.
        speechtext_KeyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(TranslatorActivity.this, tamiltoptxt, speechtext_KeyboardView));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network; whether it can reach the internet is
        // not checked.
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Ads are decided on every resume, so a change of the stored flags takes effect the next time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    /**
     * Picks between hiding the ad area, asking for consent and loading ads. Removed ads or no
     * connection hides the area. A user flagged as EEA without recorded consent goes to the
     * consent flow. Everyone else goes on to AdsProcess.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (JVRClass.isOnline(this)) {
                // Users not flagged as EEA skip the consent check.
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    // Consent already recorded lets ads load without asking again.
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        //set ads id into variable and continue
                        AdsProcess();
                    } else {
                        // request for consent
                        JVRClass.DoConsentProcess(this, translator_activity);
                    }
                } else {
                    //set ads id into variable and continue
                    AdsProcess();
                }
            } else {
                // Internet not found
                HideViews();
            }
        } else {
            //purchase found
            HideViews();
        }

    }

    /**
     * A banner is loaded only when GOOGLE_PLAY_STORE_USER_ONLY is stored as true; otherwise the ad
     * area is hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }
    }

    /**
     * The view is looked up again each time rather than cached from onCreate.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Builds one adaptive banner and adds it to the ad area. Any exception is printed and leaves
     * the area without a banner.
     */
    private void LoadAdMobBannerAd() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        // The banner of an earlier resume stays; another one would stack under it.
        if (rel_ad_layout.getChildCount() > 0) {
            return;
        }
        try {
            // The "npa" = "1" extra asks AdMob for non-personalised ads, and it is attached only
            // when SHOW_NON_PERSONALIZE_ADS is true.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder().build();
            }
            // Size and unit id are set before loadAd, since the ad view needs both to request an
            // ad.
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(JVRHelper.ad_mob_banner_id);
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            // Added with full width and wrap-content height, so the area grows to the banner's
            // height.
            rel_ad_layout.addView(mAdView, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates. For example, 1080 pixels at density 2.75 gives 392.7, so the width
        // is 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The first back press only closes the custom keyboard if it is open; the next one leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (speechtext_KeyboardView.getVisibility() == View.VISIBLE) {
            speechtext_keyboard_layout.setVisibility(View.GONE);
            speechtext_KeyboardView.setVisibility(View.GONE);
            return;
        }

        // Reached only when the custom keyboard is already hidden.
        BackScreen();
    }

    /**
     * Ends this activity, with no other action.
     */
    private void BackScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the last engine created by texttospeech, which stops its speech and frees its
        // resources.
        if (text_to_speech != null) {
            text_to_speech.shutdown();
        }
    }
}
