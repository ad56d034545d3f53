package no.calvadex.mobile.reise.travel.stages;

/**
 * Holds a reference to a [TravelStagesFragment].
 */
public final class TravelStagesFragmentHolder {

    /**
     * Fixed at construction; it may be null.
     */
    public final TravelStagesFragment fragment;

    /**
     * @param fragment Associated [TravelStagesFragment].
     */
    public TravelStagesFragmentHolder(TravelStagesFragment fragment) {
        this.fragment = fragment;
    }
}
