/*
 * Types text into the spell checker screen, reached from its Home tile, and compares the result
 * text with the device spell checker's answer. Ads are removed first, so the tile opens the screen
 * at once.
 */
package com.talverel.dev.tamil.speechtotext;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

public class SpellCheckerActivityTest extends AppTest {

    private String check(String text) {
        save("REMOVE_ADS", true);
        SpellCheckerActivity screen = fromHome(R.id.SpellChecker, SpellCheckerActivity.class);
        ((EditText) screen.findViewById(R.id.spelltxt)).setText(text);
        tap(screen, R.id.checkbtn);
        return ((TextView) screen.findViewById(R.id.resulttxt)).getText().toString();
    }

    @Test
    public void misspeltWordsAreShownWithTheirSuggestions() {
        assertEquals("helo : hello\nwrld : world", check("helo wrld, this is good"));
    }

    @Test
    public void aCorrectTextHasNoMisspeltWord() {
        assertEquals("No misspelt word.", check("Hello world, this is good."));
    }

    @Test
    public void emptyTextGetsAToast() {
        // Blank text leaves the result empty and shows a toast instead.
        assertEquals("", check("  "));
        assertEquals("No text to Check !", toast());
    }
}
