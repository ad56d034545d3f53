/*
 * Turns a trip leg into a custom Google Maps marker icon by drawing a view into a bitmap. The
 * inherited showInfoWindow flag is set through setShowInfoWindow, which then calls updateIcon; it
 * decides how the label is bound and whether the info window opens. When a situation flag is
 * given, a situation label is drawn. Otherwise a transport leg gets a styled line label centred on
 * the marker.
 */
package map.marker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import app.map.marker.MarkerLabel;
import app.map.marker.TransportLegLabelView;
import app.ticket4.CollectionFactory;
import app.util2.AppUtilsKt;

import common.Checks;

import common.InfoPageUiKt;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Leg;
import no.calvadex.mobile.reise.model.entur.TransportLeg;

/**
 * Map marker icon updater for trip leg markers
 */
public final class LegMarkerIcon extends MarkerIconUpdater {
    public final Leg leg;
    /**
     * Nullable. When it is non-null, true or false, it takes priority over the leg and selects the
     * situation label.
     */
    public final Boolean situationFlag;

    public LegMarkerIcon(FragmentActivity context, Marker marker, Leg leg, Boolean situationFlag) {
        super(context, marker);

        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(leg, "leg");
        this.leg = leg;
        this.situationFlag = situationFlag;
    }

    @Override
    public final void updateIcon() {
        Marker marker = this.marker;
        Context context = this.context;
        Boolean showSituationFlag = this.situationFlag;
        try {
            View iconView = null;
            if (showSituationFlag != null) {
                    MarkerLabel situationMap = new MarkerLabel(context);

                    situationMap.showLabel(showSituationFlag, showInfoWindow);
                    iconView = situationMap;
            } else {
                    Leg leg = this.leg;

                // Legs that are not transport legs produce no view here, so iconView stays null
                // and the icon is set to null below.
                if (leg instanceof TransportLeg) {
                    Checks.checkNotNullParameter(context, "context");
                    TransportLegLabelView transportLegLegView = new TransportLegLabelView(context, null, 0);
                    Context labelContext = transportLegLegView.getContext();
                    Checks.checkExpressionValueIsNotNull(labelContext, "context");
                    // One dimension value serves as both the icon spacing and the compound
                    // drawable padding, so the gaps around text and icon are equal.
                    int spacing = InfoPageUiKt.resourceDimensionPx(R.dimen.map_marker_horizontal_spacing, labelContext);

                    CollectionFactory.applyIconSpacing(transportLegLegView, spacing);
                    transportLegLegView.setCompoundDrawablePadding(spacing);
                    transportLegLegView.setTextAppearance(R.style.Text_Large);
                    transportLegLegView.setGravity(Gravity.CENTER);
                    transportLegLegView.bindTransportLeg((TransportLeg) leg, showInfoWindow);
                    iconView = transportLegLegView;
                }
            }
            // The view is rasterised on every update, so a changed showInfoWindow state gives a
            // freshly drawn bitmap.
            marker.setIcon(iconView != null ? BitmapDescriptorFactory.fromBitmap(AppUtilsKt.viewToBitmap(iconView)) : null);
            if (showInfoWindow) {
                marker.showInfoWindow();
            }
            // Only the transport label is centred on the leg position; the situation label keeps
            // the marker's existing anchor.
            if (showSituationFlag == null) {
                marker.setAnchor(0.5f, 0.5f);
            }
        } catch (Error error) {
            error.toString();
        }
    }
}
