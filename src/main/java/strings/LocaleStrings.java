/*
 * Lower-cases text by the first locale's rules, so with a Turkish locale "TITLE" becomes "tıtle",
 * with a dotless i.
 */
package strings;

import java.util.Locale;

/** Locale-fixed case changes (the inlined String.toLowerCase(Locale) of the payment coroutines). */
public final class LocaleStrings {
    private LocaleStrings() {
    }

    /** text lower-cased in locale; the locale name and message arguments only named the call. */
    public static String lowerCase(Locale locale, String localeName, String text, Locale sameLocale, String message) {
        return text.toLowerCase(locale);
    }
}
