/*
 * Adapts the suggestion row's views to generic field names, so row binders can fill any row
 * through the same fields. The constructor is the only place the mapping happens, and getRoot
 * returns the layout root passed in, which is a separate argument from the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout purchase_suggestion_panel (a suggested purchase row), under the names
 * the row's binders read: value = name, subtitle = price, icon = zone, footer = travellers,
 * label = "buy for someone else", body = action icon, secondaryIcon = separator, actionButton and
 * mainView = the row, sideView = the right panel holding the check marks, titleText = the price
 * shown while no check mark is.
 */
public final class PurchaseSuggestionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButton;

  @NonNull
  public final ImageView body;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final SeparatorBinding secondaryIcon;

  @NonNull
  public final FrameLayout sideView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView value;

  /**
   * Parameters are in alphabetical order of the layout's view names, not of the fields. Most share
   * a type, so a swapped TextView argument compiles and shows text in the wrong place.
   */
  public PurchaseSuggestionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull TextView buyForSomeoneElseTxt,
      @NonNull TextView nameTxt, @NonNull ConstraintLayout purchaseRow,
      @NonNull FrameLayout rightPnl, @NonNull SeparatorBinding separator,
      @NonNull TextView suggestionPriceTxt, @NonNull TextView travelersTxt,
      @NonNull TextView zoneTxt) {
    this.rootView = rootView;
    // purchaseRow is stored twice, as actionButton and mainView, so a click listener or background
    // set through either lands on the same view.
    this.actionButton = purchaseRow;
    this.body = actionIcon;
    this.footer = travelersTxt;
    this.icon = zoneTxt;
    this.label = buyForSomeoneElseTxt;
    this.mainView = purchaseRow;
    this.secondaryIcon = separator;
    this.sideView = rightPnl;
    // Likewise, subtitle and titleText are one view: text written through one replaces what the
    // other showed.
    this.subtitle = suggestionPriceTxt;
    this.titleText = suggestionPriceTxt;
    this.value = nameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
