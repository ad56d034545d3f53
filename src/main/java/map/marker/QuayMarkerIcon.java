/*
 * Builds a quay marker icon from three inputs: the quay, the info window state and the quay's own
 * yellow puck decision. It then anchors the icon by its bottom centre and opens the info window
 * when requested.
 */
package map.marker;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import app.ticket4.CollectionFactory;

import common.Checks;

import no.calvadex.mobile.reise.model.entur.Quay;

public final class QuayMarkerIcon extends MarkerIconUpdater {

    public final Quay quay;

    /**
     * The quay parameter is named place, and that is also the name reported if it is null.
     */
    public QuayMarkerIcon(FragmentActivity context, Marker marker, Quay place) {
        super(context, marker);

        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(place, "place");
        this.quay = place;
    }

    @Override
    public final void updateIcon() {
        com.google.android.gms.maps.model.Marker marker = this.marker;
        try {
            marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                            CollectionFactory.createQuayIcon(quay, this.context, showInfoWindow, quay.shouldBeShownWithYellowPuck())
                    )
            );
            marker.setAnchor(0.5f, 1.0f);
            if (showInfoWindow) {
                marker.showInfoWindow();
            }
        } catch (Error error) {
            error.toString();
        }
    }
}
