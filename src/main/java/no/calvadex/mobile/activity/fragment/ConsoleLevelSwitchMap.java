/*
 * Builds a table from console message level ordinals to case numbers, where ERROR maps to 1 and
 * every other level stays 0.
 */
package no.calvadex.mobile.activity.fragment;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelSwitchMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] is = new int[ConsoleMessage.MessageLevel.values().length];
        // A NoSuchFieldError here is caught, so the table still loads with that slot left at 0.
        try {
            is[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = is;
    }
}
