/*
 * Finds the thirteen views of one realtime favourite row, such as line badge, destination,
 * departures list and show-more button, and keeps them as typed fields. inflate attaches the
 * layout's views straight to the given parent and binds that parent, so the parent becomes the
 * root. bind looks the ids up one at a time and either returns a full binding or throws, naming
 * the first id it could not find. The view found under stop_icon is wrapped in its own
 * StopIconBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout/realtime_favorite_item (generated form, the views the code uses). */
public final class RealtimeFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View departureDivider;

  @NonNull
  public final View departuresDivider;

  @NonNull
  public final LinearLayout departuresRow;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final FrameLayout lineBadge;

  @NonNull
  public final TextView lineNameText;

  @NonNull
  public final TextView noDeparturesText;

  @NonNull
  public final RecyclerView realtimeDeparturesListGrp;

  @NonNull
  public final ImageView rightPanelImg;

  @NonNull
  public final TextView secondDepartureText;

  @NonNull
  public final ImageView situationSubscriptionImg;

  @NonNull
  public final Button showMoreButton;

  @NonNull
  public final StopIconBinding stopIcon;

  /**
   * Private, so instances come only from bind, which passes the views in field order after every
   * lookup has succeeded.
   */
  private RealtimeFavoriteItemBinding(@NonNull View rootView, @NonNull View departureDivider, @NonNull View departuresDivider, @NonNull LinearLayout departuresRow, @NonNull TextView destinationText, @NonNull FrameLayout lineBadge, @NonNull TextView lineNameText, @NonNull TextView noDeparturesText, @NonNull RecyclerView realtimeDeparturesListGrp, @NonNull ImageView rightPanelImg, @NonNull TextView secondDepartureText, @NonNull ImageView situationSubscriptionImg, @NonNull Button showMoreButton, @NonNull StopIconBinding stopIcon) {
    this.rootView = rootView;
    this.departureDivider = departureDivider;
    this.departuresDivider = departuresDivider;
    this.departuresRow = departuresRow;
    this.destinationText = destinationText;
    this.lineBadge = lineBadge;
    this.lineNameText = lineNameText;
    this.noDeparturesText = noDeparturesText;
    this.realtimeDeparturesListGrp = realtimeDeparturesListGrp;
    this.rightPanelImg = rightPanelImg;
    this.secondDepartureText = secondDepartureText;
    this.situationSubscriptionImg = situationSubscriptionImg;
    this.showMoreButton = showMoreButton;
    this.stopIcon = stopIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the views always go into parent, which must not be null.
   */
  @NonNull
  public static RealtimeFavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a NullPointerException naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate adds the inflated views to parent and returns
    // parent, so the return value is not needed here.
    inflater.inflate(R.layout.realtime_favorite_item, parent);
    return bind(parent);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants. Every view must therefore sit below rootView and cannot be rootView itself.
   */
  @NonNull
  public static RealtimeFavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break out of this labeled block the code
    // below reports exactly that id. For example, if no view has id line_badge, the block leaves
    // with id equal to R.id.line_badge and the later lookups are never tried.
    missingId: {
      id = R.id.departure_divider;
      View departureDividerView = ViewBindings.findChildViewById(rootView, id);
      if (departureDividerView == null) {
        break missingId;
      }
      // A plain View cast: the divider ids may belong to any View class.
      View departureDivider = (View) departureDividerView;

      id = R.id.departures_divider;
      View departuresDividerView = ViewBindings.findChildViewById(rootView, id);
      if (departuresDividerView == null) {
        break missingId;
      }
      View departuresDivider = (View) departuresDividerView;

      id = R.id.departures_row;
      View departuresRowView = ViewBindings.findChildViewById(rootView, id);
      if (departuresRowView == null) {
        break missingId;
      }
      // Typed casts like this throw ClassCastException if the layout gives the id to a view of
      // another class.
      LinearLayout departuresRow = (LinearLayout) departuresRowView;

      id = R.id.destination_text;
      View destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }
      TextView destinationText = (TextView) destinationTextView;

      id = R.id.line_badge;
      View lineBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (lineBadgeView == null) {
        break missingId;
      }
      FrameLayout lineBadge = (FrameLayout) lineBadgeView;

      id = R.id.line_name_text;
      View lineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineNameTextView == null) {
        break missingId;
      }
      TextView lineNameText = (TextView) lineNameTextView;

      id = R.id.no_departures_text;
      View noDeparturesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDeparturesTextView == null) {
        break missingId;
      }
      TextView noDeparturesText = (TextView) noDeparturesTextView;

      id = R.id.realtime_departures_list_grp;
      View realtimeDeparturesListGrpView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeDeparturesListGrpView == null) {
        break missingId;
      }
      RecyclerView realtimeDeparturesListGrp = (RecyclerView) realtimeDeparturesListGrpView;

      id = R.id.right_panel_img;
      View rightPanelImgView = ViewBindings.findChildViewById(rootView, id);
      if (rightPanelImgView == null) {
        break missingId;
      }
      ImageView rightPanelImg = (ImageView) rightPanelImgView;

      id = R.id.second_departure_text;
      View secondDepartureTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondDepartureTextView == null) {
        break missingId;
      }
      TextView secondDepartureText = (TextView) secondDepartureTextView;

      id = R.id.situation_subscription_img;
      View situationSubscriptionImgView = ViewBindings.findChildViewById(rootView, id);
      if (situationSubscriptionImgView == null) {
        break missingId;
      }
      ImageView situationSubscriptionImg = (ImageView) situationSubscriptionImgView;

      id = R.id.show_more_button;
      View showMoreButtonView = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButtonView == null) {
        break missingId;
      }
      Button showMoreButton = (Button) showMoreButtonView;

      id = R.id.stop_icon;
      View stopIconView = ViewBindings.findChildViewById(rootView, id);
      if (stopIconView == null) {
        break missingId;
      }
      // The found view is handed to StopIconBinding.bind, so this field holds a nested binding
      // rather than the view itself.
      StopIconBinding stopIcon = StopIconBinding.bind(stopIconView);

      // Reached only when all thirteen lookups succeeded; rootView becomes the binding's root as
      // given.
      return new RealtimeFavoriteItemBinding((View) rootView, departureDivider, departuresDivider, departuresRow, destinationText, lineBadge, lineNameText, noDeparturesText, realtimeDeparturesListGrp, rightPanelImg, secondDepartureText, situationSubscriptionImg, showMoreButton, stopIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
