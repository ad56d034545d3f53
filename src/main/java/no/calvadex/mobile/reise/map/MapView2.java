/*
 * View side of the map screen: moving the camera, drawing quays, looking up and removing markers,
 * giving a context, and reporting errors and their resolution by id.
 */
package no.calvadex.mobile.reise.map;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;

import java.util.List;

import no.calvadex.mobile.reise.model.entur.Place;

public interface MapView2 {

    void moveOrAnimateCamera(CameraUpdate cameraUpdate, boolean z);

    void drawQuaysIfCorrectZoomLevel(List list);

    com.google.android.gms.maps.model.Marker getMarker(Place place);

    List getMapMarkers();

    void removeAllMarkers();

    Context getContext();

    void onError(app.error.RuterError error);

    void onErrorResolved(int errorId);
}
