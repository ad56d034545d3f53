package dradavik;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.h0_2;

import f.f_2;
import f.j_2;
import f.k_2;

import mk.MapTypeChosenListener;


import no.fylkestrafikk.tromsbillett.R;

/**
 * Builds and shows at once a single-choice dialog of standard, satellite and hybrid map types.
 */
public final class MapTypeDialog {
   public final k_2 dialog;
   public boolean typeChanged;

   public MapTypeDialog(h0_2 activity, MapTypeChosenListener listener) {
      Resources res = activity.getResources();
      // Item order fixes the stored type value: 0 standard, 1 satellite, 2 hybrid.
      String[] items = new String[3];
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[0] = activity.getResources().getString(R.string.prefs_map_type_standard), "getString(...)");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[1] = activity.getResources().getString(R.string.prefs_map_type_satellite), "getString(...)");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items[2] = activity.getResources().getString(R.string.prefs_map_type_hybrid), "getString(...)");
      SharedPreferences sharedPreferences = activity.getSharedPreferences("mapPreference", 0);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
      // With nothing saved, the standard type (0) is preselected.
      int selectedType = sharedPreferences.getInt("type", 0);
      j_2 builder = new j_2(activity);
      builder.j(res.getString(R.string.choose_map_type));
      MapTypeClickListener clickListener = new MapTypeClickListener(this, selectedType, activity, listener);
      f_2 params = (f_2) builder.e;
      params.o = items;
      params.q = clickListener;
      params.t = selectedType;
      params.s = true;
      this.dialog = builder.d();
      this.dialog.setCanceledOnTouchOutside(true);
      this.dialog.show();
   }
}
