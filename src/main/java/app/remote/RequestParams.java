/*
 * Pairs one parameter name with a list of values, storing the given list itself rather than a
 * copy.
 */
package app.remote;

import java.util.ArrayList;
import java.util.List;

public final class RequestParams {
    public final String name;
    public final List values;

    public RequestParams(String name, ArrayList values) {
        this.name = name;
        this.values = values;
    }
}
