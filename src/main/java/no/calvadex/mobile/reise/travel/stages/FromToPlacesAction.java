package no.calvadex.mobile.reise.travel.stages;

import compose.ComposeUpdater;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * Holds both the "from" and "to" [Place]s of a foot leg.
 *
 * @property toPlace The destination [Place].
 * @property fromPlace The source [Place].
 */
public final class FromToPlacesAction extends ComposeUpdater {

    public final Place toPlace;
    public final Place fromPlace;

    /**
     * @param toPlace The destination [Place].
     * @param fromPlace The source [Place].
     */
    public FromToPlacesAction(Place toPlace, Place fromPlace) {
        // Both places are required; null is rejected.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toPlace, "toPlace");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromPlace, "fromPlace");
        
        this.toPlace = toPlace;
        this.fromPlace = fromPlace;
    }
}
