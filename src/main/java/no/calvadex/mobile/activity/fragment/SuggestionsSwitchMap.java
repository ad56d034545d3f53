/*
 * Lookup table for switches over SearchResultType: the SUGGESTIONS ordinal holds label 1, and
 * every other constant stays 0, matching no case.
 */
package no.calvadex.mobile.activity.fragment;

import common.SearchResultType;

public abstract class SuggestionsSwitchMap {

  // Maps enum ordinals to switch case labels.
  public static final int[] $SwitchMap$common$SearchResultType;

  static {
    int[] switchMap = new int[SearchResultType.values().length];
    try {
      switchMap[SearchResultType.SUGGESTIONS.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$common$SearchResultType = switchMap;
  }
}
