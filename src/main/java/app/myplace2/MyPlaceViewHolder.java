/*
 * Row view holder for a saved place that owns the row's views, a nested proposals list and the
 * look of selection mode. The constructor wires the nested RecyclerView and routes long presses on
 * the row, header and proposal view back to this holder. toggleSelection flips an item's
 * isSelected, repaints the header and proposal backgrounds and the icon, and announces the change
 * for accessibility. It then tells the host adapter to update its selection count. The host is the
 * delegate's actionMode, cast to FindJourneyAdapter wherever it is used.
 */
package app.myplace2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import no.fylkestrafikk.tromsbillett.R;

import app.travel.ui.MiviDorAdapter;

import no.calvadex.mobile.reise.model.entur.MyPlace;

import app.ui.binding.TripItemBinding;

import app.util2.AppUtilsKt;

import app.mapping.MyPlaceActionMode;
import app.mapping.SelectableHolder;

import app.journey.list.FindJourneyAdapter;

import app.ticket4.CollectionFactory;

import app.travel.ui.TouchHighlightListener;
import app.travel.ui.TravelProposalAdapter;


import common.InfoPageUiKt;


public final class MyPlaceViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, SelectableHolder {
  public final View chooseAddressText;
  public final MyPlaceAdapterDelegate group;
  public final View headerButton;
  public final ImageView iconImage;
  public final TextView nameText;
  public final View progressBar;
  public final View proposalView;
  public final Context context;
  public final View divider;
  public final TripItemBinding binding;
  public final ColorDrawable selectedBackground;
  public final ColorDrawable deselectedBackground;
  public final Drawable dividerBackground;
  public final MyPlaceActionMode host;
  public final MiviDorAdapter proposals;

  public MyPlaceViewHolder(MyPlaceAdapterDelegate group, ConstraintLayout view, View headerButton, TextView nameText, View chooseAddressText, ImageView iconImage, View divider, View proposalView, View progressBar, TripItemBinding binding, Context context) {
    super(view);
    this.group = group;
    this.headerButton = headerButton;
    this.nameText = nameText;
    this.chooseAddressText = chooseAddressText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.proposalView = proposalView;
    this.progressBar = progressBar;
    this.binding = binding;
    this.context = context;

    // Taken from the delegate at construction and final, so the holder keeps this action-mode host
    // for its whole life.
    this.host = group.actionMode;
    this.proposals = new MiviDorAdapter();

    // Saved before any repaint so that showDeselectedState can put the original divider background
    // back.
    this.dividerBackground = divider.getBackground();
    this.selectedBackground = CollectionFactory.createSelectedBackground(context);

    TypedValue deselectedColorValue = new TypedValue();
    // Reads R.color.background_white as a color resource; ColorDrawable is built from the color
    // data this leaves in the TypedValue.
    context.getResources().getValue(R.color.background_white, deselectedColorValue, true);
    this.deselectedBackground =
        new ColorDrawable(deselectedColorValue.data);

    // binding.list must be a RecyclerView or this cast throws; the nested list shows this holder's
    // proposals adapter.
    RecyclerView recyclerView = (RecyclerView) binding.list;
    recyclerView.setAdapter(this.proposals);
    recyclerView.addItemDecoration(TravelProposalAdapter.arrowDecoration);
    // The row's touch listener is built around proposalView.
    view.setOnTouchListener(new TouchHighlightListener(proposalView));
    proposalView.setOnLongClickListener(this);
    headerButton.setOnLongClickListener(this);
    view.setOnLongClickListener(this);
  }

  /**
   * True only when the place has a place set, no travel search is attached, isHere is not TRUE and
   * there is no error; an isHere of null or FALSE passes. For example, an item with an error is
   * never selectable, even when it has a place.
   */
  public static boolean canSelect(MyPlaceItem item) {
    return (item.myPlace.getPlace() != null
        && item.travelSearch == null
        && !kotlin.jvm.internal.Intrinsics.areEqual(item.isHere, Boolean.TRUE)
        && item.error == null);
  }

  /**
   * Consumes every long press on the three wired views by passing this holder to finishItem.
   */
  @Override
  public final boolean onLongClick(View view) {
    InfoPageUiKt.finishItem(this, this);
    return true;
  }

  /**
   * Flips from the item's current mark. A selected item is repainted deselected and unmarked, and
   * an unselected one the reverse; the place's name is used in the announcement.
   */
  public final void toggleSelection(MyPlaceItem item) {
    boolean nextState = !item.isSelected;
    MyPlace myPlace = item.myPlace;
    if (nextState) {
      showSelectedState(myPlace.getMyName());
      item.isSelected = true;
    } else {
      showDeselectedState(myPlace.getMyName());
      item.isSelected = false;
    }
    ((FindJourneyAdapter) this.host).updateSelectionCount();
  }

  /**
   * Leaves the divider untouched; only the deselected path restores it.
   */
  public final void showSelectedState(String placeName) {
    headerButton.setBackground(selectedBackground);
    proposalView.setBackground(selectedBackground);
    ImageView imageView = iconImage;
    kotlin.jvm.internal.Intrinsics.checkNotNull(imageView, "receiver$0");
    imageView.setImageResource(R.drawable.ic_circle_checked);

    Context context = this.context;
    // The place name fills the single format argument of the selected-announcement string.
    AppUtilsKt.announceForAccessibility(context, String.format(context.getString(R.string.my_place_selected), Arrays.copyOf(new Object[]{placeName}, 1)));
  }

  public final void showDeselectedState(String placeName) {
    headerButton.setBackground(deselectedBackground);
    proposalView.setBackground(deselectedBackground);
    ImageView imageView = iconImage;
    kotlin.jvm.internal.Intrinsics.checkNotNull(imageView, "receiver$0");
    imageView.setImageResource(R.drawable.ic_checkmark_selector);
    divider.setBackground(dividerBackground);

    Context context = this.context;
    AppUtilsKt.announceForAccessibility(context, String.format(context.getString(R.string.my_place_deselected), Arrays.copyOf(new Object[]{placeName}, 1)));
  }

  /** The list this row is in (the host of the delete mode). */
  public final FindJourneyAdapter getAdapter() {
    return (FindJourneyAdapter) this.host;
  }
}
