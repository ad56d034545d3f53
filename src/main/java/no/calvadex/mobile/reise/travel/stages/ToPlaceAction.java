package no.calvadex.mobile.reise.travel.stages;

import compose.ComposeUpdater;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * Holds the "to" [Place] of a foot leg.
 *
 * @property toPlace The destination [Place].
 */
public final class ToPlaceAction extends ComposeUpdater {

    public final Place toPlace;

    /**
     * @param toPlace The destination [Place].
     */
    public ToPlaceAction(Place toPlace) {
        // Required; null is rejected.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toPlace, "toPlace");

        this.toPlace = toPlace;
    }
}
