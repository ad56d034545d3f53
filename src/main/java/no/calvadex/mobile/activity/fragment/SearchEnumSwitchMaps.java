/*
 * Builds two ordinal-to-case tables: SearchMode.SUGGESTIONS maps to 1, and the DisplayOption at
 * ordinal 2 maps to 1; every other constant stays 0.
 */
package no.calvadex.mobile.activity.fragment;

import companions.DisplayOptionCompanion;
import model.SearchMode;
import options.DisplayOption;

public abstract class SearchEnumSwitchMaps {
    public static final int[] $SwitchMap$model$SearchMode;
    public static final int[] $SwitchMap$options$DisplayOption;

    static {
        int[] is = new int[SearchMode.values().length];
        try {
            is[SearchMode.SUGGESTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SearchMode = is;
        int[] is1 = new int[DisplayOption.values().length];
        try {
            DisplayOptionCompanion companion = DisplayOption.Companion;
            // Unlike the SearchMode entry, this slot is set by fixed index 2 rather than by a
            // named constant's ordinal.
            is1[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$options$DisplayOption = is1;
    }
}
