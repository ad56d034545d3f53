/*
 * View holder for a saved place row that can be toggled between a selected and a deselected look.
 * Each toggle swaps the row background between two drawables built once in the constructor and
 * changes the check icon. It also announces the change, with the place name, for accessibility
 * users. The context comes lazily from the item view and is read through getContext.
 */
package myplaces;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

import app.ui.binding.FormattedTextInputBinding;

import app.util2.AppUtilsKt;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.ticket4.CollectionFactory;

import no.fylkestrafikk.tromsbillett.R;


public final class PlaceSelectionHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_POSITION = 0;
   /**
    * Highlight applied to the row while it is shown as selected; unselectedDrawable restores the
    * white background.
    */
   public final ColorDrawable selectedDrawable;
   public final ColorDrawable unselectedDrawable;
   /**
    * Resolved on the first getContext call; the constructor itself makes that call, so later calls
    * reuse the same Context.
    */
   public final Lazy contextLazy;
   public final FormattedTextInputBinding binding;
   public final MyPlacesAdapter adapter;
   /**
    * Holds the same adapter instance as adapter.
    */
   public final MyPlacesAdapter parentAdapter;

   public PlaceSelectionHolder(
       MyPlacesAdapter adapter,
       FormattedTextInputBinding binding) {
      super((ConstraintLayout) binding.root);
      this.adapter = adapter;
      this.binding = binding;
      // context of the item view, resolved lazily
      contextLazy = LazyKt.lazy(() -> itemView.getContext());
      // itemView is already set by super, so the lazy lookup is valid this early.
      Context ctx = getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
      this.selectedDrawable = CollectionFactory.getSelectedBackground(ctx);
      Context ctx2 = getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx2, "<get-context>(...)");
      TypedValue typedValue = new TypedValue();
      // Reads R.color.background_white as a color resource; its data is taken as the colour for
      // the deselected background.
      ctx2.getResources().getValue(R.color.background_white, typedValue, true);
      this.unselectedDrawable = new ColorDrawable(typedValue.data);
      this.parentAdapter = adapter;
   }

   public Context getContext() {
      return (Context) this.contextLazy.getValue();
   }

   /**
    * Selected look: highlight background, circle check icon, and a spoken message built from the
    * my_place_selected format, with the name filling its placeholder.
    */
   public void showSelected(String stopPlaceName) {
      this.itemView.setBackground(this.selectedDrawable);
      ImageView icon = (ImageView) this.binding.icon;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "icon");
      icon.setImageResource(R.drawable.ic_circle_check);
      String format = getContext().getString(R.string.my_place_selected);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
      // Arrays.copyOf just builds the one-element argument array; a format with no placeholder
      // would announce its text unchanged.
      String str = String.format(format, Arrays.copyOf(new Object[]{stopPlaceName}, 1));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "format(...)");
      Context ctx = getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
      AppUtilsKt.announceForAccessibility(ctx, str);
   }

   /**
    * Reverses showSelected with the white background, the selector icon and the
    * my_place_deselected message.
    */
   public void showDeselected(String stopPlaceName) {
      this.itemView.setBackground(this.unselectedDrawable);
      ImageView icon = (ImageView) this.binding.icon;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "icon");
      icon.setImageResource(R.drawable.ic_checkmark_selector);
      String format = getContext().getString(R.string.my_place_deselected);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
      String str = String.format(format, Arrays.copyOf(new Object[]{stopPlaceName}, 1));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "format(...)");
      Context ctx = getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
      AppUtilsKt.announceForAccessibility(ctx, str);
   }
}
