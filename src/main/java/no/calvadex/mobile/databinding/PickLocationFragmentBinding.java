/*
 * Gives the location picker typed access to its back button, card panel, search field, not-found
 * view, result list and zone prefix text. bind checks those six ids under the given view in order
 * and throws naming the first absent one. The constructor takes no root; it climbs from the back
 * button to the nearest CoordinatorLayout and uses that. It also stores each aliased view under
 * both of its names.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.mobile.view.ClearableEditText;
import no.calvadex.mobile.view.LocationNotFoundView;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for pick_location_fragment.xml (root: a CoordinatorLayoutExt). The code names some
 * views twice: the up icon is back_btn (imageViewUpIcon), the not-found card location_not_found_grp
 * (locationNotFound) and the result list recycler_view (locationList).
 */
public final class PickLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView imageViewUpIcon;

  @NonNull
  public final CardNotificationPanel locationCardPnl;

  @NonNull
  public final ClearableEditText locationEdit;

  @NonNull
  public final LocationNotFoundView locationNotFoundGrp;

  @NonNull
  public final LocationNotFoundView locationNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final TextView zonePrefixTxt;

  public PickLocationFragmentBinding(@NonNull ImageView backBtn, @NonNull CardNotificationPanel locationCardPnl,
      @NonNull ClearableEditText locationEdit, @NonNull LocationNotFoundView locationNotFoundGrp,
      @NonNull RecyclerView recyclerView, @NonNull TextView zonePrefixTxt) {
    // The root comes from backBtn's ancestors, not from the view handed to bind, so backBtn must
    // already sit under a CoordinatorLayout when the binding is built. With nested ones, the
    // closest wins.
    this.rootView = rootOf(backBtn);
    this.backBtn = backBtn;
    // The aliases hold the same objects as backBtn, locationNotFoundGrp and recyclerView, so a
    // listener or state set through either name reaches one view.
    this.imageViewUpIcon = backBtn;
    this.locationCardPnl = locationCardPnl;
    this.locationEdit = locationEdit;
    this.locationNotFoundGrp = locationNotFoundGrp;
    this.locationNotFound = locationNotFoundGrp;
    this.recyclerView = recyclerView;
    this.locationList = recyclerView;
    this.zonePrefixTxt = zonePrefixTxt;
  }

  /** The screen's root: the nearest CoordinatorLayout above [view]. */
  private static CoordinatorLayout rootOf(View view) {
    View current = view;
    // The walk tests the start view first, then each parent that is itself a View. When a parent
    // is not a View, as at the top of a window's hierarchy, current becomes null and the method
    // returns null.
    while (current != null && !(current instanceof CoordinatorLayout)) {
      current = current.getParent() instanceof View ? (View) current.getParent() : null;
    }
    return (CoordinatorLayout) current;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLocationFragmentBinding bind(@NonNull View rootView) {
    // id is set before the labelled block so that a failure of the first lookup reports back_btn.
    int id = R.id.back_btn;
    missingId: {
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.location_card_pnl;
      CardNotificationPanel locationCardPnl = ViewBindings.findChildViewById(rootView, id);
      if (locationCardPnl == null) {
        break missingId;
      }
      id = R.id.location_edit;
      ClearableEditText locationEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationEdit == null) {
        break missingId;
      }
      id = R.id.location_not_found_grp;
      LocationNotFoundView locationNotFoundGrp = ViewBindings.findChildViewById(rootView, id);
      if (locationNotFoundGrp == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.zone_prefix_txt;
      TextView zonePrefixTxt = ViewBindings.findChildViewById(rootView, id);
      if (zonePrefixTxt == null) {
        break missingId;
      }
      return new PickLocationFragmentBinding(backBtn, locationCardPnl, locationEdit, locationNotFoundGrp,
          recyclerView, zonePrefixTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
