/*
 * Handles a tap on a map type choice: a choice other than the one checked when the dialog opened
 * is saved under "type" in "mapPreference", and the owning MapTypeDialog's typeChanged flag
 * records whether it differed.
 */
package dradavik;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import mk.MapTypeChosenListener;


public final class MapTypeClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final MapTypeChosenListener listener;
   public final MapTypeDialog owner;
   public final int selectedType;

   public MapTypeClickListener(MapTypeDialog owner, int selectedType, FragmentActivity activity, MapTypeChosenListener listener) {
      this.owner = owner;
      this.selectedType = selectedType;
      this.context = activity;
      this.listener = listener;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public void onClick(DialogInterface dialog, int which) {
      // Example: stored 0, a tap on row 2 saves 2 and sets typeChanged; a tap on row 0 writes
      // nothing.
      if (which != this.selectedType) {
         Context context = this.context;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
         SharedPreferences sharedPreferences = context.getSharedPreferences("mapPreference", 0);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
         sharedPreferences.edit().putInt("type", which).apply();
         this.owner.typeChanged = true;
      } else {
         this.owner.typeChanged = false;
      }
      // The listener is told on every tap, changed or not, before the dialog closes.
      this.listener.onMapTypeChosen(which);
      this.owner.dialog.dismiss();
   }
}
