/*
 * Sends the typed text to the system spell checker session and renders the session's later,
 * asynchronous reply. A tap on the check button copies the text into checked_text and asks for
 * sentence suggestions. The session then calls onGetSentenceSuggestions, which uses offsets into
 * that same saved text to cut out each flagged word. The session is opened once in onCreate and
 * closed in onDestroy.
 */
package com.talverel.dev.tamil.speechtotext;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdesekamdem.library.mdtoast.MDToast;

/**
 * Checks the spelling of a text with the device's spell checker and shows each misspelt word
 * with its suggestions.
 */
public class SpellCheckerActivity extends AppCompatActivity implements SpellCheckerSession.SpellCheckerSessionListener {

    EditText spelltxt;
    LinearLayout checkbtn;
    TextView resulttxt;
    Animation objAnimation;
    SpellCheckerSession spell_checker_session;
    String checked_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_checker);

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        spelltxt = findViewById(R.id.spelltxt);
        checkbtn = findViewById(R.id.checkbtn);
        resulttxt = findViewById(R.id.resulttxt);

        // Null when the device has no spell checker.
        TextServicesManager tsm = (TextServicesManager) getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        // A null locale, with the last argument true, lets the user's spell checker language
        // settings decide the language.
        spell_checker_session = tsm.newSpellCheckerSession(null, null, this, true);

        checkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Kept in a field because the reply's offsets refer to this exact string.
                checked_text = spelltxt.getText().toString();
                if (checked_text.trim().equals("")) {
                    MDToast.makeText(SpellCheckerActivity.this, "No text to Check !", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
                } else if (spell_checker_session == null) {
                    MDToast.makeText(SpellCheckerActivity.this, "No spell checker on this device.", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                } else {
                    // Asks for at most 5 suggestions per word. The result arrives later through
                    // this activity as the listener.
                    spell_checker_session.getSentenceSuggestions(new TextInfo[]{new TextInfo(checked_text)}, 5);
                }
            }
        });
    }

    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        StringBuilder result = new StringBuilder();
        for (SentenceSuggestionsInfo sentence : results) {
            for (int i = 0; i < sentence.getSuggestionsCount(); i++) {
                SuggestionsInfo info = sentence.getSuggestionsInfoAt(i);
                // Words without the typo attribute are skipped, so correctly spelt words add
                // nothing to the result.
                if ((info.getSuggestionsAttributes() & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) == 0) {
                    continue;
                }
                int offset = sentence.getOffsetAt(i);
                // Example: in "helo wrld, this is good" the first flagged word has offset 0 and
                // length 4. That gives "helo :" followed by " hello", and the final text is "helo
                // : hello\nwrld : world".
                result.append(checked_text, offset, offset + sentence.getLengthAt(i)).append(" :");
                for (int j = 0; j < info.getSuggestionsCount(); j++) {
                    result.append(j == 0 ? " " : ", ").append(info.getSuggestionAt(j));
                }
                result.append('\n');
            }
        }
        // trim drops the trailing newline after the last entry. An empty result means that no word
        // was flagged.
        resulttxt.setText(result.length() == 0 ? "No misspelt word." : result.toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when no session could be made.
        if (spell_checker_session != null) {
            spell_checker_session.close();
        }
    }
}
