/*
 * One listener for both map taps and polyline taps. Each event is passed, with the fragment, to
 * the MapFragment static method for that event type. It must be registered separately for each
 * event type.
 */
package no.calvadex.mobile.reise.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

public final class MapFragmentMapListener implements GoogleMap.OnMapClickListener, GoogleMap.OnPolylineClickListener {

    public final MapFragment fragment;

    public MapFragmentMapListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MapFragment.q(this.fragment, latLng);
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        MapFragment.i(this.fragment, polyline);
    }


}
