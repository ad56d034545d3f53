/*
 * Lower-cases text in the given locale by passing every argument unchanged to
 * strings.LocaleStrings.lowerCase; the class keeps no state and cannot be instantiated.
 */
package text;

import java.util.Locale;

/** Locale-fixed case changes (the saved-cards menu's analytics name). */
public final class LocaleStrings {
    private LocaleStrings() {
    }

    /** text lower-cased in locale; the locale name and message arguments only named the call. */
    public static String lowercase(Locale locale, String localeName, String text, Locale sameLocale, String message) {
        return strings.LocaleStrings.lowerCase(locale, localeName, text, sameLocale, message);
    }
}
