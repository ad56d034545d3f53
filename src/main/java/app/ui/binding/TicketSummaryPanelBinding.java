/*
 * Binds one ticket row. inflate builds ticket_summary_panel, and bind finds every required child
 * by id and casts the root to the MaterialCardView it must be. The root is stored twice, as
 * rootView for getRoot and as the public card field, so callers reach the same object either way.
 * A missing child aborts binding with an exception that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of layout ticket_summary_panel (a ticket row of the Tickets list).
 */
public final class TicketSummaryPanelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final ImageView icCheckedImg;

  @NonNull
  public final Button inspectionBtn;

  @NonNull
  public final LinearLayout inspectionGrp;

  @NonNull
  public final TextView nameTxt;

  /** The row's card (the layout root): it takes the clicks, the tag and the selection colour. */
  @NonNull
  public final MaterialCardView secondaryIcon;

  @NonNull
  public final TextView travelersTxt;

  @NonNull
  public final TextView validTxt;

  @NonNull
  public final TextView zoneTxt;

  private TicketSummaryPanelBinding(@NonNull MaterialCardView rootView, @NonNull View banner,
      @NonNull ImageView icCheckedImg, @NonNull Button inspectionBtn,
      @NonNull LinearLayout inspectionGrp, @NonNull TextView nameTxt,
      @NonNull TextView travelersTxt, @NonNull TextView validTxt, @NonNull TextView zoneTxt) {
    this.rootView = rootView;
    this.banner = banner;
    this.icCheckedImg = icCheckedImg;
    this.inspectionBtn = inspectionBtn;
    this.inspectionGrp = inspectionGrp;
    this.nameTxt = nameTxt;
    // There is no constructor parameter for this field, so it always holds the same object as
    // rootView.
    this.secondaryIcon = rootView;
    this.travelersTxt = travelersTxt;
    this.validTxt = validTxt;
    this.zoneTxt = zoneTxt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSummaryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row's own card rather than the parent.
    // When asked, the row is added afterwards, with the parent's layout params already applied.
    View root = inflater.inflate(R.layout.ticket_summary_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSummaryPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id still naming the lookup that failed, so the code
    // after the block reports exactly that view. The lookups follow the field order, so the first
    // missing view is the one reported.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) break missingId;
      id = R.id.ic_checked_img;
      ImageView icCheckedImg = ViewBindings.findChildViewById(rootView, id);
      if (icCheckedImg == null) break missingId;
      id = R.id.inspection_btn;
      Button inspectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (inspectionBtn == null) break missingId;
      id = R.id.inspection_grp;
      LinearLayout inspectionGrp = ViewBindings.findChildViewById(rootView, id);
      if (inspectionGrp == null) break missingId;
      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) break missingId;
      id = R.id.travelers_txt;
      TextView travelersTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelersTxt == null) break missingId;
      id = R.id.valid_txt;
      TextView validTxt = ViewBindings.findChildViewById(rootView, id);
      if (validTxt == null) break missingId;
      id = R.id.zone_txt;
      TextView zoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (zoneTxt == null) break missingId;
      // This is reached only when all eight children were found. A root that is not a
      // MaterialCardView fails here with a ClassCastException rather than the missing-view
      // message.
      return new TicketSummaryPanelBinding((MaterialCardView) rootView, banner, icCheckedImg,
          inspectionBtn, inspectionGrp, nameTxt, travelersTxt, validTxt, zoneTxt);
    }
    // getResourceName returns the package-qualified name, so an absent banner is reported as
    // package:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
