/*
 * Lookup table for switches over ItemType: position 0 holds label 1 and position 1 holds label 2;
 * any further positions stay 0 and match no case.
 */
package no.calvadex.mobile.activity.fragment;

import itemtypesupport.ItemTypeCompanion;

public abstract class ItemTypeSwitchMap {

  // Maps enum ordinals to switch case labels.
  public static final int[] $SwitchMap$no$ruter$mobile$activity$fragment$ItemType;

  static {
    int[] switchMap = new int[ItemType.values().length];
    try {
      ItemTypeCompanion companion = ItemType.Companion;
      switchMap[0] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      ItemTypeCompanion companion = ItemType.Companion;
      switchMap[1] = 2;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$no$ruter$mobile$activity$fragment$ItemType = switchMap;
  }
}
