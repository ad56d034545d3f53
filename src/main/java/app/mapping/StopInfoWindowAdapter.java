/*
 * Gives map markers a custom info window that is just a TextView holding one space. Because
 * getInfoWindow never returns null, the maps API does not consult getInfoContents.
 */
package app.mapping;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class StopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Must be set before a marker's window is shown, since the TextView is built from it.
     */
    public Context context;

    @Override
    public final View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        TextView v = new TextView(context);
        v.setText(" ");
        return v;
    }
}
