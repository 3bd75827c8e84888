/*
 * Answers synchronously, inside getSentenceSuggestions, whereas a real session gets its results
 * later from the spell-checker service and delivers them to the listener asynchronously.
 */
package spellservice;

import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a spell-checker service's session (see ShadowTextServicesManager): checks each
 * word against a short English word list and suggests the list's words one edit away.
 */
@Implements(SpellCheckerSession.class)
public class ShadowSpellCheckerSession {
    private static final List<String> WORDS = Arrays.asList(("a about all an and are at be book but by can come day "
            + "do english father for friend from good have he hello house i in is it language morning mother my name "
            + "night no not of on one school she speak speech spell tamil text that the this to voice water we what "
            + "with word world you your").split(" "));
    private static final Pattern WORD = Pattern.compile("[A-Za-z']+");

    private SpellCheckerSession.SpellCheckerSessionListener listener;

    @Implementation
    protected void __constructor__(SpellCheckerInfo info, TextServicesManager manager,
            SpellCheckerSession.SpellCheckerSessionListener listener, Executor executor) {
        this.listener = listener;
    }

    @Implementation
    protected void getSentenceSuggestions(TextInfo[] textInfos, int suggestionsLimit) {
        SentenceSuggestionsInfo[] results = new SentenceSuggestionsInfo[textInfos.length];
        for (int t = 0; t < textInfos.length; t++) {
            List<SuggestionsInfo> infos = new ArrayList<>();
            List<Integer> offsets = new ArrayList<>();
            List<Integer> lengths = new ArrayList<>();
            Matcher matcher = WORD.matcher(textInfos[t].getText());
            while (matcher.find()) {
                infos.add(check(matcher.group().toLowerCase(), suggestionsLimit));
                offsets.add(matcher.start());
                lengths.add(matcher.end() - matcher.start());
            }
            results[t] = new SentenceSuggestionsInfo(infos.toArray(new SuggestionsInfo[0]),
                    offsets.stream().mapToInt(Integer::intValue).toArray(), lengths.stream().mapToInt(Integer::intValue).toArray());
        }
        listener.onGetSentenceSuggestions(results);
    }

    /**
     * Does nothing here; the real close ends the session's connection to the spell-checker
     * service.
     */
    @Implementation
    protected void close() {
    }

    private static SuggestionsInfo check(String word, int limit) {
        if (WORDS.contains(word)) {
            return new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY, new String[0]);
        }
        List<String> suggestions = new ArrayList<>();
        for (String candidate : WORDS) {
            if (suggestions.size() < limit && oneEditApart(word, candidate)) {
                suggestions.add(candidate);
            }
        }
        return new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO, suggestions.toArray(new String[0]));
    }

    /** One letter replaced, added or removed. */
    private static boolean oneEditApart(String a, String b) {
        if (a.length() < b.length()) {
            return oneEditApart(b, a);
        }
        if (a.length() - b.length() > 1) {
            return false;
        }
        int i = 0;
        while (i < b.length() && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        int skip = a.length() == b.length() ? 1 : 0;
        return a.substring(i + 1).equals(b.substring(Math.min(b.length(), i + skip)));
    }
}
