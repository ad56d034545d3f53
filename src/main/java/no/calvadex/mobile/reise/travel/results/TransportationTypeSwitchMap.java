/*
 * Builds, once at class initialization, an array indexed by TransportationType ordinal that holds
 * case numbers 1 to 4 for TRAIN, AIRPORT_TRAIN, BUS and AIRPORT_BUS; every other constant keeps 0.
 */
package no.calvadex.mobile.reise.travel.results;

import no.calvadex.mobile.reise.model.entur.TransportationType;

// Case numbers for switches over TransportationType.
public abstract class TransportationTypeSwitchMap {
    /**
     * Its length equals TransportationType.values().length when the class loads.
     */
    public static final int[] $SwitchMap$no$ruter$mobile$reise$model$entur$TransportationType;

    static {
        int[] mapping = new int[TransportationType.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[TransportationType.TRAIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TransportationType.AIRPORT_TRAIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TransportationType.BUS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TransportationType.AIRPORT_BUS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$no$ruter$mobile$reise$model$entur$TransportationType = mapping;
    }
}
