/*
 * Groups the from and to search buttons' views so the search buttons view can set place texts and
 * icons through one object. It is a plain holder, not a ViewBinding: it has no root, no lookup and
 * no bind method, so whatever creates it must find every view and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import no.calvadex.mobile.reise.ui.view.NullableTextView;

/**
 * View binding of layout find_journey_search_buttons (a merge layout inflated into
 * travel.search.SearchButtonsView): the from and to buttons with their texts, measure texts and icons.
 */
public final class SearchButtonsBinding {

  public final View divider;
  public final ImageView firstIcon;
  public final View fromButton;
  public final NullableTextView fromPlaceMeasureSubtext;
  public final TextView fromPlaceMeasureText;
  public final NullableTextView fromPlaceSubtext;
  public final TextView fromPlaceText;
  public final ImageView fromPositionIcon;
  public final ImageView fromTransportIcon;
  public final ImageView switchButton;
  public final View toButton;
  public final NullableTextView toPlaceMeasureSubtext;
  public final TextView toPlaceMeasureText;
  public final NullableTextView toPlaceSubtext;
  public final TextView toPlaceText;
  public final ImageView toPositionIcon;

  /**
   * Parameters follow the alphabetical order of the field names. Many neighbours share a type,
   * such as the ImageView icons and the TextView and NullableTextView pairs, so a misplaced
   * argument compiles and shows text or icons on the wrong side. Only the from side has a
   * transport icon.
   */
  public SearchButtonsBinding(View divider, ImageView firstIcon, View fromButton,
      NullableTextView fromPlaceMeasureSubtext, TextView fromPlaceMeasureText,
      NullableTextView fromPlaceSubtext, TextView fromPlaceText, ImageView fromPositionIcon,
      ImageView fromTransportIcon, ImageView switchButton, View toButton,
      NullableTextView toPlaceMeasureSubtext, TextView toPlaceMeasureText,
      NullableTextView toPlaceSubtext, TextView toPlaceText, ImageView toPositionIcon) {
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.fromButton = fromButton;
    this.fromPlaceMeasureSubtext = fromPlaceMeasureSubtext;
    this.fromPlaceMeasureText = fromPlaceMeasureText;
    this.fromPlaceSubtext = fromPlaceSubtext;
    this.fromPlaceText = fromPlaceText;
    this.fromPositionIcon = fromPositionIcon;
    this.fromTransportIcon = fromTransportIcon;
    this.switchButton = switchButton;
    this.toButton = toButton;
    this.toPlaceMeasureSubtext = toPlaceMeasureSubtext;
    this.toPlaceMeasureText = toPlaceMeasureText;
    this.toPlaceSubtext = toPlaceSubtext;
    this.toPlaceText = toPlaceText;
    this.toPositionIcon = toPositionIcon;
  }
}
