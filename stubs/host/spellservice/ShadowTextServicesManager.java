package spellservice;

import android.os.Bundle;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.TextServicesManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

/**
 * Stand-in for the platform's spell-checker service, which Robolectric does not run: a shadow,
 * registered in robolectric.properties, that opens a ShadowSpellCheckerSession.
 */
@Implements(TextServicesManager.class)
public class ShadowTextServicesManager {

    @Implementation
    protected SpellCheckerSession newSpellCheckerSession(Bundle bundle, Locale locale,
            SpellCheckerSession.SpellCheckerSessionListener listener, boolean referToSpellCheckerLanguageSettings) {
        return new SpellCheckerSession(null, null, listener, null);
    }
}
