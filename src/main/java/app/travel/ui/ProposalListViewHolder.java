/*
 * Holds one trip row. It binds TripItemBinding, gives the nested RecyclerView its own
 * MiviDorAdapter and the shared arrow decoration, and wires input. Touches on the nested list go
 * through a TouchHighlightListener that presses and clicks the row view. Clicks on the row go to a
 * ClickListener given the adapter listener and this holder.
 */
package app.travel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ClickListener;

import app.ui.binding.TripItemBinding;

import app.util2.AppUtilsKt;

import androidx.recyclerview.widget.RecyclerView;

public final class ProposalListViewHolder extends RecyclerView.ViewHolder {
   public final TravelProposalAdapter listener;
   public final MiviDorAdapter adapter;
   public final TripItemBinding binding;

   public ProposalListViewHolder(TravelProposalAdapter listener, View view) {
      super(view);
      this.listener = listener;
      // One adapter per holder, so each row's inner list keeps its own contents.
      this.adapter = new MiviDorAdapter();
      this.binding = TripItemBinding.bind(view);
      view.setElevation(AppUtilsKt.getCardElevation(view));
      RecyclerView list = (RecyclerView)this.binding.list;
      list.setAdapter(this.adapter);
      list.addItemDecoration(TravelProposalAdapter.arrowDecoration);
      list.setOnTouchListener(new TouchHighlightListener(view));
      view.setOnClickListener(new ClickListener(25, listener, this));
   }
}
