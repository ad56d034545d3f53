/*
 * Lookup table for switches over FragmentKind: position 2 holds label 1, and every other position
 * stays 0, which matches no case.
 */
package no.calvadex.mobile.activity.fragment;

import fragmentkind.FragmentKind;
import fragmentkindsupport.FragmentKindCompanion;

public abstract class FragmentSwitchMapHolder {

  // Maps enum ordinals to switch case labels.
  public static final int[] $SwitchMap$fragmentkind$FragmentKind;

  static {
    // Sized by FragmentKind.values(), so the table has one slot per constant.
    int[] switchMap = new int[FragmentKind.values().length];
    try {
      FragmentKindCompanion companion = FragmentKind.Companion;
      switchMap[2] = 1;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$fragmentkind$FragmentKind = switchMap;
  }
}
