package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for realtime_favorite_item.xml, with the views the code uses.
 */
public final class RealtimeFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout realtimeDeparturesListGrp;

  @NonNull
  public final ImageView rightPanelImg;

  @NonNull
  public final ImageView situationSubscriptionImg;

  public RealtimeFavoriteItemBinding(@NonNull View rootView, @NonNull LinearLayout realtimeDeparturesListGrp, @NonNull ImageView rightPanelImg, @NonNull ImageView situationSubscriptionImg) {
    this.rootView = rootView;
    this.realtimeDeparturesListGrp = realtimeDeparturesListGrp;
    this.rightPanelImg = rightPanelImg;
    this.situationSubscriptionImg = situationSubscriptionImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeFavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.realtime_favorite_item, parent);
    return bind(parent);
  }

  @NonNull
  public static RealtimeFavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.realtime_departures_list_grp;
      LinearLayout realtimeDeparturesListGrp = ViewBindings.findChildViewById(rootView, id);
      if (realtimeDeparturesListGrp == null) {
        break missingId;
      }

      id = R.id.right_panel_img;
      ImageView rightPanelImg = ViewBindings.findChildViewById(rootView, id);
      if (rightPanelImg == null) {
        break missingId;
      }

      id = R.id.situation_subscription_img;
      ImageView situationSubscriptionImg = ViewBindings.findChildViewById(rootView, id);
      if (situationSubscriptionImg == null) {
        break missingId;
      }

      return new RealtimeFavoriteItemBinding((View) rootView, realtimeDeparturesListGrp, rightPanelImg, situationSubscriptionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
