/*
 * Holds typed references to the passenger picker card's views so callers skip repeated lookups.
 * bind looks up five required views under a root and fails on the first one absent, while inflate
 * adds the layout into a given parent and then binds that parent. The price box is the one view
 * the constructor finds for itself, straight from the root.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for multiple_passengers_picker_card.xml, with the views the code uses.
 */
public final class MultiplePassengersPickerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView groupDiscountTxt;

  @NonNull
  public final LinearLayout priceRowGrp;

  /** The box around the price, as wide as a picker's buttons and value. */
  @NonNull
  public final LinearLayout priceBoxGrp;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final LinearLayout profilesGrp;

  public MultiplePassengersPickerCardBinding(@NonNull View rootView, @NonNull CardView card, @NonNull TextView groupDiscountTxt, @NonNull LinearLayout priceRowGrp, @NonNull TextView priceTxt, @NonNull LinearLayout profilesGrp) {
    this.rootView = rootView;
    this.card = card;
    this.groupDiscountTxt = groupDiscountTxt;
    this.priceRowGrp = priceRowGrp;
    // price_box_grp is read here rather than in bind, so bind's missing-view check does not cover
    // it; findViewById returns null when no view under the root has that id.
    this.priceBoxGrp = rootView.findViewById(R.id.price_box_grp);
    this.priceTxt = priceTxt;
    this.profilesGrp = profilesGrp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplePassengersPickerCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, and
    // bind then searches from parent, so the binding's root is the parent rather than the card
    // layout's top view.
    inflater.inflate(R.layout.multiple_passengers_picker_card, parent);
    return bind(parent);
  }

  @NonNull
  public static MultiplePassengersPickerCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // absent. For example, with card present but group_discount_txt missing, the message names
    // group_discount_txt and later ids are never sought.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group_discount_txt;
      TextView groupDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscountTxt == null) {
        break missingId;
      }

      id = R.id.price_row_grp;
      LinearLayout priceRowGrp = ViewBindings.findChildViewById(rootView, id);
      if (priceRowGrp == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.profiles_grp;
      LinearLayout profilesGrp = ViewBindings.findChildViewById(rootView, id);
      if (profilesGrp == null) {
        break missingId;
      }

      return new MultiplePassengersPickerCardBinding((View) rootView, card, groupDiscountTxt, priceRowGrp, priceTxt, profilesGrp);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
