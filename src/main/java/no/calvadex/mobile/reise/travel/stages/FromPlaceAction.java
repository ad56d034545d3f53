package no.calvadex.mobile.reise.travel.stages;

import compose.ComposeUpdater;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * Holds the "from" [Place] of a foot leg.
 *
 * @property fromPlace The source [Place].
 */
public final class FromPlaceAction extends ComposeUpdater {

    /**
     * Required; null is rejected.
     */
    public final Place fromPlace;

    /**
     * @param fromPlace The source [Place].
     */
    public FromPlaceAction(Place fromPlace) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromPlace, "fromPlace");
        this.fromPlace = fromPlace;
    }
}
