/*
 * Wraps a list of stops; the given ArrayList is kept as is.
 */
package app.ticket2;

import java.util.ArrayList;
import java.util.List;

public final class StopList {
    public final List stops;

    public StopList(ArrayList stops) {
        this.stops = stops;
    }
}
