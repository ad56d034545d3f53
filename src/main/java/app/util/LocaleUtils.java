/*
 * Picks the locale the app works in, which is the device default when its language is supported
 * and British English otherwise, and tells whether a locale's language is Scandinavian. Language
 * codes are lower-cased with a fixed locale and then compared against fixed lists.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import app.service.Logger2;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final String[] SCANDINAVIAN_LANGUAGES = {"nb", "no", "nn", "sv", "da"};
    public static final String[] SUPPORTED_LANGUAGES = {"nb", "no", "nn", "en", "sv", "da"};
    public static final Locale NORWAY_LOCALE = new Locale("no", "NO");
    public static final Locale DEFAULT_LOCALE;

    static {
        Locale UK = Locale.UK;
        Intrinsics.checkNotNullExpressionValue(UK, "UK");
        DEFAULT_LOCALE = UK;
    }

    /**
     * Returns the device locale itself, country included, when its language matches: a default of
     * sv_SE gives sv_SE, while de_DE gives Locale.UK. Any exception is logged and also gives
     * Locale.UK.
     */
    public static final Locale getAppLocale() {
        Locale locale = DEFAULT_LOCALE;
        try {
            Locale UK = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(UK.getLanguage(), "getLanguage(...)");
            String actualLocale = UK.getLanguage();
            Intrinsics.checkNotNullExpressionValue(actualLocale, "getLanguage(...)");
            // Lower-casing with the fixed UK locale keeps the result independent of the device's
            // own case rules.
            actualLocale = actualLocale.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(actualLocale, "toLowerCase(...)");
            String[] strArr = SUPPORTED_LANGUAGES;
            int i = 0;
            int length = strArr.length;
            while (true) {
                if (i < length) {
                    if (Intrinsics.areEqual(actualLocale, strArr[i])) {
                        return UK;
                    }
                    i++;
                } else {
                    return locale;
                }
            }
        } catch (Exception e) {
            Logger2 logger2 = AppGlobals.LOGGER;
            logger2.logCaughtException("al.e", "Get Locale failed", e, false, 24);
            return locale;
        }
    }

    /**
     * English is supported but not Scandinavian, so en_GB gives false, while nb, no, nn, sv and da
     * give true whatever the country. A null locale throws.
     */
    public static final boolean isScandinavianLocale(Locale locale) {
        String lowerCase = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "getLanguage(...)");
        lowerCase = lowerCase.toLowerCase(DEFAULT_LOCALE);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

        String[] strArr = SCANDINAVIAN_LANGUAGES;
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            if (Intrinsics.areEqual(lowerCase, strArr[i])) {
                return true;
            }
            i++;
        }
        return false;
    }
}
