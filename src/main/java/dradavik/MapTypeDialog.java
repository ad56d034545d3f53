/*
 * Builds and at once shows a single-choice dialog of three map types. The dialog checks the one
 * stored under "type" in "mapPreference", or 0 if none is stored. Taps go to a
 * MapTypeClickListener, which saves the pick and closes the dialog.
 */
package dradavik;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import mk.MapTypeChosenListener;


import no.fylkestrafikk.tromsbillett.R;

public final class MapTypeDialog {
   public final AlertDialog dialog;
   /**
    * Set by the click listener: true after a tap on a row other than the one checked at opening,
    * false after a tap on that row, and untouched if the dialog is cancelled.
    */
   public boolean typeChanged;

   public MapTypeDialog(FragmentActivity activity, MapTypeChosenListener listener) {
      Resources res = activity.getResources();
      // Row order fixes the stored values: 0 standard, 1 satellite, 2 hybrid.
      String[] items = new String[3];
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[0] = activity.getResources().getString(R.string.prefs_map_type_standard), "getString(...)");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[1] = activity.getResources().getString(R.string.prefs_map_type_satellite), "getString(...)");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[2] = activity.getResources().getString(R.string.prefs_map_type_hybrid), "getString(...)");
      SharedPreferences sharedPreferences = activity.getSharedPreferences("mapPreference", 0);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
      int selectedType = sharedPreferences.getInt("type", 0);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(res.getString(R.string.choose_map_type));
      MapTypeClickListener clickListener = new MapTypeClickListener(this, selectedType, activity, listener);
      builder.setSingleChoiceItems(items, selectedType, clickListener);
      this.dialog = builder.create();
      this.dialog.setCanceledOnTouchOutside(true);
      this.dialog.show();
   }
}
