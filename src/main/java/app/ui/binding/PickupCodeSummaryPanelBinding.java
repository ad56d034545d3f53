/*
 * Gives the list code direct fields for one pickup-code row: banner, check mark, name, status,
 * travellers and zone. There is no bind method here, so whoever inflates the layout builds the
 * binding through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout pickup_code_summary_panel (a pickup-code row of the Tickets list); the
 * root is also the purchase row that takes clicks, tag and background.
 */
public final class PickupCodeSummaryPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final ImageView icCheckedImg;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ConstraintLayout purchaseRow;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView travelersTxt;

  @NonNull
  public final TextView zoneTxt;

  /**
   * Arguments after rootView follow the alphabetical order of the field names. rootView and
   * purchaseRow are taken separately and nothing checks that they are the same view; getRoot
   * returns the first argument.
   */
  public PickupCodeSummaryPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ImageView icCheckedImg, @NonNull TextView nameTxt,
      @NonNull ConstraintLayout purchaseRow, @NonNull TextView statusTxt,
      @NonNull TextView travelersTxt, @NonNull TextView zoneTxt) {
    this.rootView = rootView;
    this.banner = banner;
    this.icCheckedImg = icCheckedImg;
    this.nameTxt = nameTxt;
    this.purchaseRow = purchaseRow;
    this.statusTxt = statusTxt;
    this.travelersTxt = travelersTxt;
    this.zoneTxt = zoneTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
