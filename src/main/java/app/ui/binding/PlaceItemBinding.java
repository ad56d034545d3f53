/*
 * Gathers the views of a place row. bind requires five child ids under a ConstraintLayout root and
 * builds the binding through the first constructor. getRoot returns whatever root the chosen
 * constructor stored. Three further constructors put other view sets under the same field names,
 * which is why situation is typed Object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.ui.view.NullableImageView;
import no.calvadex.mobile.reise.ui.view.NullableTextView;
import no.calvadex.mobile.view.ClearableEditText;
import util.ViewUtils;
import androidx.viewbinding.ViewBinding;

public final class PlaceItemBinding implements ViewBinding {

  public final View root;

  public final View actionImage;

  /**
   * Holds a SituationPlaceholder from bind, but a TextInputLayout, ViewGroup or Space from the
   * other constructors, so check its type before use.
   */
  public final Object situation;

  public final View placeSecondaryText;

  public final View transportTypesIcon;

  public final TextView placeName;

  public PlaceItemBinding(ConstraintLayout root, ImageView actionImage, TextView placeName, NullableTextView placeSecondaryText, SituationPlaceholder situation, ImageView transportTypesIcon) {
    super();
    this.root = root;
    this.actionImage = actionImage;
    this.placeName = placeName;
    this.placeSecondaryText = placeSecondaryText;
    this.situation = situation;
    this.transportTypesIcon = transportTypesIcon;
  }

  public PlaceItemBinding(ScrollView actionImage, ClearableEditText transportTypesIcon, TextInputLayout situation, LinearLayout root, TextView placeName, TextView placeSecondaryText) {
    super();
    this.actionImage = actionImage;
    this.transportTypesIcon = transportTypesIcon;
    this.situation = situation;
    this.root = root;
    this.placeName = placeName;
    this.placeSecondaryText = placeSecondaryText;
  }

  public PlaceItemBinding(ViewGroup root, TextView placeName, TextView placeSecondaryText, View actionImage, View transportTypesIcon, ViewGroup situation) {
    super();
    this.root = root;
    this.placeName = placeName;
    this.placeSecondaryText = placeSecondaryText;
    this.actionImage = actionImage;
    this.transportTypesIcon = transportTypesIcon;
    this.situation = situation;
  }

  public PlaceItemBinding(View root, View placeSecondaryText, NullableImageView transportTypesIcon, ImageView actionImage, TextView placeName, Space situation) {
    super();
    this.root = root;
    this.placeSecondaryText = placeSecondaryText;
    this.transportTypesIcon = transportTypesIcon;
    this.actionImage = actionImage;
    this.placeName = placeName;
    this.situation = situation;
  }

  /**
   * Sets id before each lookup, so a null result skips the rest and reaches the throw with that
   * id. Example: a missing place_name stops after overflow is found.
   */
  public static PlaceItemBinding bind(View rootView) {
    int id = R.id.overflow;
    ImageView overflow = (ImageView)ViewUtils.findChildViewById(rootView, id);
    if(overflow != null) {
      id = R.id.place_name;
      TextView placeName = (TextView)ViewUtils.findChildViewById(rootView, id);
      if(placeName != null) {
        id = R.id.place_secondary_text;
        NullableTextView placeSecondaryText = (NullableTextView)ViewUtils.findChildViewById(rootView, id);
        if(placeSecondaryText != null) {
          id = R.id.situation;
          View situationView = ViewUtils.findChildViewById(rootView, id);
          if(situationView != null) {
            // The view under R.id.situation must be an ImageView, or this throws
            // ClassCastException before transport_types is looked up.
            ImageView situationImage = (ImageView)situationView;
            SituationPlaceholder situation = new SituationPlaceholder();
            id = R.id.transport_types;
            ImageView transportTypes = (ImageView)ViewUtils.findChildViewById(rootView, id);
            if(transportTypes != null) {
              // rootView must be a ConstraintLayout. The argument types select the first
              // constructor, which puts the overflow image into actionImage.
              return new PlaceItemBinding(((ConstraintLayout)rootView), overflow, placeName, placeSecondaryText, situation, transportTypes);
            }
          }
        }
      }
    }
    // Names the full resource of the first id whose lookup came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
