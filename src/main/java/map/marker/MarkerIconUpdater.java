package map.marker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.Marker;

import common.Checks;

/**
 * Base class used for setting custom map marker icon for map markers
 */
public abstract class MarkerIconUpdater {

    public final Context context;
    public final Marker marker;
    public boolean showInfoWindow;

    public MarkerIconUpdater(FragmentActivity context, Marker marker) {
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
        this.marker = marker;
    }

    /**
     * Set should the infowindow be set to visible for this marker
     */
    public final void setShowInfoWindow(boolean showInfoWindow) {
        // Storing the flag before redrawing lets updateIcon build the icon for the new state.
        this.showInfoWindow = showInfoWindow;
        updateIcon();
    }

    /**
     * Updates the marker icon
     */
    public abstract void updateIcon();

    @Override
    public final boolean equals(Object obj) {
        // Two updaters are equal when they wrap the same marker, whatever the context or subclass.
        return (obj instanceof MarkerIconUpdater
                && Checks.areEqual(((MarkerIconUpdater) obj).marker, this.marker));
    }

    @Override
    public final int hashCode() {
        // Mixes in the context, so two updaters that are equal but hold different contexts get
        // different hash codes; a null marker throws here.
        int result = this.context.hashCode();
        result=result*31 + this.marker.hashCode();
        return result;
    }
}
