/*
 * Picks which stored location of a journey search serves as the origin, based on the selected tab.
 */
package no.calvadex.mobile.activity.fragment;

import kotlin.NoWhenBranchMatchedException;

import journey.query.JourneySearchState;
import app.transit.AbstractPickedLocation;

public final class JourneyLocationResolver {

    public static AbstractPickedLocation resolveFromLocation(JourneySearchState state) {
        int ordinal = state.selectedTab.ordinal();
        // Ordinals 0 and 2 return fromLocation, 1 returns toLocation, and any other ordinal
        // throws.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return state.toLocation;
            }
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return state.fromLocation;
    }
}
