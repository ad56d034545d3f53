/*
 * View holder for a clickable row whose whole root layout forwards taps to the adapter's onClick
 * callback, with no view or position passed along, so every such row triggers the same action.
 */
package myplaces;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.LinkMessageDialogBinding;



public final class PlaceClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public final MyPlacesAdapter adapter;

   public PlaceClickHolder(
       MyPlacesAdapter adapter,
       LinkMessageDialogBinding binding) {
      super((LinearLayout) binding.root);
      this.adapter = adapter;
      ((LinearLayout) binding.root).setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
      adapter.onClick.invoke();
   }
}
