/*
 * Renders a place as a map marker bitmap whose look depends on the inherited showInfoWindow flag,
 * then anchors it and opens the info window when asked.
 */
package map.marker;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import app.ticket4.CollectionFactory;

import common.Checks;

import no.calvadex.mobile.reise.model.entur.Place;

public final class PlaceMarkerIcon extends MarkerIconUpdater {

    public final Place place;

    public PlaceMarkerIcon(FragmentActivity context, Marker marker, Place place) {
        super(context, marker);
        Checks.checkNotNullParameter(context, "context");
        // The place is required because every updateIcon call passes it to the bitmap factory.
        Checks.checkNotNullParameter(place, "place");
        this.place = place;
    }

    @Override
    public final void updateIcon() {
        Marker marker = this.marker;
        try {
            marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                    CollectionFactory.createBitmap(this.place, this.context, showInfoWindow)
                    )
            );
            // An anchor of (0.5, 1.0) puts the bottom centre of the bitmap on the place's
            // coordinate.
            marker.setAnchor(0.5f, 1.0f);
            if (showInfoWindow) {
                marker.showInfoWindow();
            }
        } catch (Error error) {
            error.toString();
        }
    }
}
