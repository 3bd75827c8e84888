/*
 * Robolectric tests of the voice-to-text screen, each opened from home: the mic adds the
 * recognizer's first result in the chosen language, the Tamil keyboard edits at the cursor,
 * choosing English clears the text and turns the keyboard off, and copy, share, clear, save and
 * back behave as asserted. The static speak helper is also used by TranslatorActivityTest for its
 * two mics.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.talverel.dev.tamil.speechtotext.keyboard.SpeechKeyboardView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class VoiceToTextActivityTest extends AppTest {

    /**
     * Each call opens a new screen from home, so no state is shared between tests.
     */
    private VoiceToTextActivity screen() {
        return fromHome(R.id.voice_to_txt, VoiceToTextActivity.class);
    }

    /** Taps the mic and answers as the recognizer would; gives the language it was asked for. */
    static String speak(Activity screen, int mic, String... heard) {
        tap(screen, mic);
        // getNextStartedActivityForResult takes the request the mic tap started, which must be a
        // speech recognition request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // Sending the reply under the same request intent lets Robolectric match the request code,
        // so the screen's onActivityResult receives the heard list as EXTRA_RESULTS.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        // The language is read from the request, for example ta_IN or en.
        return request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void micAppendsTheFirstResultAfterASpaceInTheChosenLanguage() {
        VoiceToTextActivity screen = screen();
        EditText text = screen.findViewById(R.id.Voicetxt);
        assertEquals("ta_IN", speak(screen, R.id.speakmicbtn, "வணக்கம்", "வணக்கமா"));
        // Each result is added after a space: empty, then " வணக்கம்", then " வணக்கம் நன்றி";
        // choosing English clears the text, so hello lands as " hello".
        assertEquals(" வணக்கம்", text.getText().toString());
        assertEquals("ta_IN", speak(screen, R.id.speakmicbtn, "நன்றி"));
        assertEquals(" வணக்கம் நன்றி", text.getText().toString());
        tap(screen, R.id.langEng);
        assertEquals("en", speak(screen, R.id.speakmicbtn, "hello"));
        assertEquals(" hello", text.getText().toString());
    }

    @Test
    public void tamilKeyboardTypesAtTheCursorDeletesEntersAndSwapsPages() {
        VoiceToTextActivity screen = screen();
        EditText text = screen.findViewById(R.id.Voicetxt);
        SpeechKeyboardView keyboard = screen.findViewById(R.id.telugu_keyboardView);
        touch(text);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.telugu_keyboard_layout).getVisibility());
        press(keyboard, "க");
        press(keyboard, "ம");
        // With the cursor at 1, just after க, அ goes in between and the cursor moves to 2.
        text.setSelection(1);
        press(keyboard, "அ");
        assertEquals("கஅம", text.getText().toString());
        assertEquals(2, text.getSelectionStart());
        // del removes the char before the cursor, the அ at index 1.
        press(keyboard, "del");
        assertEquals("கம", text.getText().toString());
        press(keyboard, "enter");
        assertEquals("கம\n", text.getText().toString());

        // Trace: the vowel-sign key swaps the page, ா is typed, space adds a blank, அ க swaps back
        // and க is typed, so ா, a space and க follow the newline.
        press(keyboard, "ா ி ்");
        press(keyboard, "ா");
        press(keyboard, "space");
        press(keyboard, "அ க");
        press(keyboard, "க");
        assertEquals("கம\nா க", text.getText().toString());
    }

    @Test
    public void englishHidesTheKeyboardAndClearsTheTextAndTamilComesBack() {
        VoiceToTextActivity screen = screen();
        EditText text = screen.findViewById(R.id.Voicetxt);
        touch(text);
        text.setText("கம");
        // Choosing English must hide the keyboard and clear the text, and touching the field must
        // no longer bring the keyboard back.
        tap(screen, R.id.langEng);
        assertEquals(View.GONE, screen.findViewById(R.id.telugu_keyboardView).getVisibility());
        assertEquals("", text.getText().toString());
        touch(text);
        assertEquals(View.GONE, screen.findViewById(R.id.telugu_keyboardView).getVisibility());

        text.setText("hello");
        // Choosing Tamil again must clear the English text and let a touch show the keyboard once
        // more.
        tap(screen, R.id.langTelugu);
        assertEquals("", text.getText().toString());
        touch(text);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.telugu_keyboardView).getVisibility());
    }

    @Test
    public void copyShareAndClearActOnTheTextAndSayWhenThereIsNone() {
        VoiceToTextActivity screen = screen();
        EditText text = screen.findViewById(R.id.Voicetxt);
        // With an empty field, copy and share must only toast.
        tap(screen, R.id.copyrel);
        assertEquals("No text to Copy !", toast());
        tap(screen, R.id.sharerel);
        assertEquals("No text to Share !", toast());

        text.setText("வணக்கம்");
        tap(screen, R.id.copyrel);
        assertEquals("வணக்கம்", clipboard());
        tap(screen, R.id.sharerel);
        Intent share = shadowOf(screen).getNextStartedActivity();
        // The share tap must start an ACTION_SEND intent carrying the text.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("வணக்கம்", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.clearbtn);
        assertEquals("", text.getText().toString());
    }

    @Test
    public void saveAsksThenSavesAndReportsADuplicate() {
        VoiceToTextActivity screen = screen();
        tap(screen, R.id.Savetxt);
        assertEquals("No text to Save !", toast());

        ((EditText) screen.findViewById(R.id.Voicetxt)).setText("வணக்கம்");
        tap(screen, R.id.Savetxt);
        // A non-empty text must first open the confirm dialog; saving happens only on the positive
        // answer.
        assertNotNull(dialog());
        answer(android.R.id.button1);
        assertEquals("Text Save into Favourite.", toast());
        // A voice entry is stored with Voice as its second value and tamil as its third.
        assertTrue(new DBHelper(screen).CheckFavouriteWordExist("வணக்கம்", "Voice", "tamil"));
        tap(screen, R.id.Savetxt);
        assertEquals("Text Already Saved In Favourite !", toast());
    }

    @Test
    public void backClosesAnOpenKeyboardFirstThenFinishes() {
        VoiceToTextActivity screen = screen();
        touch(screen.findViewById(R.id.Voicetxt));
        // The first back only hides the open keyboard; the second finishes the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.telugu_keyboardView).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
