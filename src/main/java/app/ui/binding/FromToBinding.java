/*
 * Holds the views of the route card's from/to section for RouteCardView, which looks them up
 * itself and passes them to the constructor; there is no bind() here, so the constructor stores
 * what it gets without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.LocationRow;

/**
 * View binding for route_card_from_to.xml; RouteCardView does the lookups.
 */
public final class FromToBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final LinearLayout fromStopGrp;
  @NonNull public final LocationRow fromStopRow;
  /**
   * Both separators are included layouts, held as their own bindings rather than as views.
   */
  @NonNull public final SeparatorBinding fromToSeparator;
  @NonNull public final LinearLayout numberOfZonesGrp;
  @NonNull public final SeparatorBinding numberOfZonesSeparator;
  @NonNull public final TextView numberOfZonesTxt;
  @NonNull public final ImageView reverseImg;
  @NonNull public final LinearLayout toStopGrp;
  @NonNull public final LocationRow toStopRow;
  @NonNull public final TextView validAllZonesInfoTxt;

  /**
   * Parameters come in alphabetical order of the field names, so fromToSeparator follows
   * fromStopRow and toStopGrp comes after reverseImg.
   */
  public FromToBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fromStopGrp,
      @NonNull LocationRow fromStopRow, @NonNull SeparatorBinding fromToSeparator,
      @NonNull LinearLayout numberOfZonesGrp, @NonNull SeparatorBinding numberOfZonesSeparator,
      @NonNull TextView numberOfZonesTxt, @NonNull ImageView reverseImg,
      @NonNull LinearLayout toStopGrp, @NonNull LocationRow toStopRow,
      @NonNull TextView validAllZonesInfoTxt) {
    this.rootView = rootView;
    this.fromStopGrp = fromStopGrp;
    this.fromStopRow = fromStopRow;
    this.fromToSeparator = fromToSeparator;
    this.numberOfZonesGrp = numberOfZonesGrp;
    this.numberOfZonesSeparator = numberOfZonesSeparator;
    this.numberOfZonesTxt = numberOfZonesTxt;
    this.reverseImg = reverseImg;
    this.toStopGrp = toStopGrp;
    this.toStopRow = toStopRow;
    this.validAllZonesInfoTxt = validAllZonesInfoTxt;
  }

  /**
   * Declared to return View, though the field is always a FrameLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
