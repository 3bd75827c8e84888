/*
 * Robolectric tests of the translator screen. Before each test a local TranslateServer starts and
 * AppHelper's static url and key point at it, then the screen opens from home through its
 * Converter button; after each test the server stops and the key is blanked. The tests cover
 * translating both ways, empty input, a missing key and a stopped server, copy, share and speech
 * on both results, clearing, the mics, the Tamil keyboard, and saving favourites.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talverel.dev.tamil.speechtotext.keyboard.SpeechKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import translateserver.TranslateServer;

public class TranslatorActivityTest extends AppTest {
    /**
     * Both fields are built afresh in startServerAndScreen before every test.
     */
    private TranslateServer server;
    private TranslatorActivity screen;

    @Before
    public void startServerAndScreen() throws Exception {
        server = new TranslateServer(0);
        AppHelper.yandex_translate_url = server.url();
        // The key is static and so outlives the test; stopServer blanks it again so one test's key
        // cannot carry into the next.
        AppHelper.yandex_api_key = "test-key";
        screen = fromHome(R.id.Converter, TranslatorActivity.class);
    }

    @After
    public void stopServer() {
        server.stop();
        AppHelper.yandex_api_key = "";
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without going through the keyboard or key events.
     */
    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Taps Translate: the progress shows, then waits until the reply is shown. */
    private void translate() throws InterruptedException {
        screen.findViewById(R.id.translatorbtn).performClick();
        // The progress must show at once on the click, before any reply has arrived.
        assertEquals(View.VISIBLE, visibility(R.id.av_loadingany));
        // Polls at most 500 times, 10 ms apart, so about 5 seconds, running the queued main-looper
        // tasks each time so that the posted reply can hide the progress; if it is still shown
        // after that, the next assert fails.
        for (int i = 0; i < 500 && visibility(R.id.av_loadingany) == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, visibility(R.id.av_loadingany));
    }

    @Test
    public void tamilTextIsTranslatedToEnglish() throws Exception {
        type(R.id.tamiltoptxt, "வணக்கம் நண்பன்.");
        translate();
        assertEquals("hello friend", text(R.id.Bottomanylanguagetxt));
    }

    @Test
    public void afterTheSwitchEnglishTextIsTranslatedToTamil() throws Exception {
        // The switch hides the Tamil input and shows the other-language input on top, with the
        // Tamil output below.
        tap(screen, R.id.switchbtn);
        assertEquals(View.GONE, visibility(R.id.tamiltoprel));
        assertEquals(View.VISIBLE, visibility(R.id.languagereltop));
        assertEquals(View.VISIBLE, visibility(R.id.tamilbottomrel));
        type(R.id.topanylanguagetxt, "Good morning?");
        translate();
        assertEquals("நல்ல காலை", text(R.id.tamilbottomtxt));
    }

    @Test
    public void anEmptyFieldGetsItsErrorAndSendsNothing() {
        // With an empty field the tap must show a toast and an error on the field and send
        // nothing, so the progress stays gone; after the switch the message names English instead.
        tap(screen, R.id.translatorbtn);
        assertEquals("Enter Tamil Text First.", toast());
        assertNotNull(((EditText) screen.findViewById(R.id.tamiltoptxt)).getError());
        assertEquals(View.GONE, visibility(R.id.av_loadingany));
        tap(screen, R.id.switchbtn);
        tap(screen, R.id.translatorbtn);
        assertEquals("Enter English Text First.", toast());
        assertNotNull(((EditText) screen.findViewById(R.id.topanylanguagetxt)).getError());
        assertEquals(View.GONE, visibility(R.id.av_loading));
    }

    @Test
    public void noKeyGivesTheIssueTextNotTheLastResult() throws Exception {
        type(R.id.tamiltoptxt, "வணக்கம்");
        translate();
        // The first call has filled the result, so this shows that a call failing for lack of a
        // key replaces it with the issue text rather than leaving the old reply.
        AppHelper.yandex_api_key = "";
        type(R.id.tamiltoptxt, "நன்றி");
        translate();
        assertEquals("There is some issue in translate text...", text(R.id.Bottomanylanguagetxt));
    }

    @Test
    public void withTheServerDownTheProgressHidesAndTheResultsStay() throws Exception {
        type(R.id.tamiltoptxt, "வணக்கம்");
        translate();
        // With the server stopped, translate() still needs the progress to hide, and the earlier
        // result must stay in place.
        server.stop();
        type(R.id.tamiltoptxt, "நன்றி");
        translate();
        assertEquals("hello", text(R.id.Bottomanylanguagetxt));
    }

    @Test
    public void copyShareAndSpeakActOnEachResultAndSayWhenItIsEmpty() {
        // Each row holds a result text, then its copy, share and speak buttons; row 0 is the
        // other-language output and row 1 the Tamil output, matched to languages by index.
        int[][] sides = {{R.id.Bottomanylanguagetxt, R.id.copybtnbottom, R.id.sharebottom, R.id.speakerbtnbottom},
                {R.id.tamilbottomtxt, R.id.copybtntamil, R.id.sharetamil, R.id.speakerbtntamil}};
        Locale[] languages = {Locale.ENGLISH, new Locale("ta", "IN")};
        for (Locale language : languages) {
            // Registers both locales with the shadow so its availability check accepts them when
            // the screen sets the language.
            ShadowTextToSpeech.addLanguageAvailability(language);
        }
        TextToSpeech previous = null;
        for (int i = 0; i < 2; i++) {
            int[] side = sides[i];
            // Each of the three buttons must answer an empty result with its own toast.
            tap(screen, side[1]);
            assertEquals("No text to Copy !", toast());
            tap(screen, side[2]);
            assertEquals("No text to Share !", toast());
            tap(screen, side[3]);
            assertEquals("No Text for Pronunciation", toast());

            type(side[0], "result " + i);
            tap(screen, side[1]);
            assertEquals("result " + i, clipboard());
            tap(screen, side[2]);
            // getNextStartedActivity returns the intent the share tap started, whose EXTRA_TEXT
            // must be the result.
            assertEquals("result " + i, shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
            tap(screen, side[3]);
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Every speak tap must create a new TextToSpeech; by the second pass the first must
            // already be shut down.
            assertTrue(previous == null || shadowOf(previous).isShutdown());
            previous = tts;
            // The test fires the init callback itself with SUCCESS, after which the screen must
            // have spoken the text in that row's language.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("result " + i, shadowOf(tts).getLastSpokenText());
            assertEquals(languages[i], shadowOf(tts).getCurrentLanguage());
        }
    }

    @Test
    public void clearEmptiesAllFourTexts() {
        int[] texts = {R.id.tamiltoptxt, R.id.topanylanguagetxt, R.id.Bottomanylanguagetxt, R.id.tamilbottomtxt};
        // Each of the two clear buttons must empty all four fields, not only its own side.
        for (int clear : new int[]{R.id.cleartamiltop, R.id.cleartop}) {
            for (int id : texts) {
                type(id, "x");
            }
            tap(screen, clear);
            for (int id : texts) {
                assertEquals("", text(id));
            }
        }
    }

    @Test
    public void eachMicReplacesItsFieldWithTheFirstResult() {
        type(R.id.tamiltoptxt, "பழைய");
        // speak returns the language the mic asked for; the field's old text is replaced by the
        // first heard result, whereas the voice screen appends it.
        assertEquals("ta_IN", VoiceToTextActivityTest.speak(screen, R.id.micreltamiltop, "வணக்கம்", "வணக்கமா"));
        assertEquals("வணக்கம்", text(R.id.tamiltoptxt));
        type(R.id.topanylanguagetxt, "old");
        assertEquals("en", VoiceToTextActivityTest.speak(screen, R.id.micreltop, "hello", "hallo"));
        assertEquals("hello", text(R.id.topanylanguagetxt));
    }

    @Test
    public void tamilKeyboardTypesIntoTheTamilFieldAndSwapsPages() {
        SpeechKeyboardView keyboard = screen.findViewById(R.id.keyboardviewtamil);
        touch(screen.findViewById(R.id.tamiltoptxt));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Trace: க, then the key labelled with vowel signs swaps the page, ா joins it as கா, the
        // key labelled அ க swaps back, ல gives கால, del removes ல, and enter adds a newline, so கா
        // followed by a newline.
        press(keyboard, "க");
        press(keyboard, "ா ி ்");
        press(keyboard, "ா");
        press(keyboard, "அ க");
        press(keyboard, "ல");
        press(keyboard, "del");
        press(keyboard, "enter");
        assertEquals("கா\n", text(R.id.tamiltoptxt));
        EditText field = screen.findViewById(R.id.tamiltoptxt);
        // With the cursor at 0, onText must insert before the existing text and move the cursor
        // past what it inserted: நா is two chars, so the selection becomes 2.
        field.setSelection(0);
        screen.new BasicOnKeyboardActionListener(screen, field, keyboard).onText("நா");
        assertEquals("நாகா\n", text(R.id.tamiltoptxt));
        assertEquals(2, field.getSelectionStart());

        // The first back only hides the open keyboard; the second finishes the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveAsksThenSavesEachDirectionAndReportsADuplicate() throws Exception {
        // With nothing translated, Save only toasts; afterwards it asks first, and a second tap on
        // the same pair reports the duplicate without any answer being given.
        tap(screen, R.id.Savetxt);
        assertEquals("No text to Save !", toast());
        type(R.id.tamiltoptxt, "வணக்கம்");
        translate();
        tap(screen, R.id.Savetxt);
        answer(android.R.id.button1);
        assertEquals("Text Save into Favourite.", toast());
        tap(screen, R.id.Savetxt);
        assertEquals("Text Already Saved In Favourite !", toast());

        tap(screen, R.id.switchbtn);
        type(R.id.topanylanguagetxt, "water");
        translate();
        tap(screen, R.id.Savetxt);
        // The negative answer closes the dialog and stores nothing, as the following check shows.
        answer(android.R.id.button2);
        assertNull(dialog());
        DBHelper db = new DBHelper(screen);
        assertFalse(db.CheckFavouriteWordExist("water", "தண்ணீர்", "English"));
        tap(screen, R.id.Savetxt);
        answer(android.R.id.button1);
        // The third value records the source language: tamil for the Tamil-to-English pair and
        // English for the reverse.
        assertTrue(db.CheckFavouriteWordExist("வணக்கம்", "hello", "tamil"));
        assertTrue(db.CheckFavouriteWordExist("water", "தண்ணீர்", "English"));
    }
}
