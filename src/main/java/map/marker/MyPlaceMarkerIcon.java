/*
 * Draws a saved place as a map marker icon, rebuilt each time updateIcon runs, including after
 * setShowInfoWindow changes the info window state.
 */
package map.marker;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import app.ticket4.CollectionFactory;

import common.Checks;

import no.calvadex.mobile.reise.model.entur.MyPlace;

public final class MyPlaceMarkerIcon extends MarkerIconUpdater {

    public final MyPlace myPlace;

    public MyPlaceMarkerIcon(FragmentActivity context, Marker marker, MyPlace myPlace) {
        super(context, marker);
        Checks.checkNotNullParameter(context, "context");
        this.myPlace = myPlace;
    }

    @Override
    public final void updateIcon() {
        Marker marker = this.marker;
        try {
            // The factory is given showInfoWindow, so the bitmap reflects whether the info window
            // is open.
            marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                            CollectionFactory.createMyPlaceIcon(this.myPlace, this.context, showInfoWindow)
                    )
            );
            // Anchoring at the horizontal centre and bottom edge puts the bitmap above the point,
            // with its bottom centre on the marker position.
            marker.setAnchor(0.5f, 1.0f);
            if (showInfoWindow) {
                marker.showInfoWindow();
            }
        } catch (Error error) {
            error.toString();
        }
    }
}
