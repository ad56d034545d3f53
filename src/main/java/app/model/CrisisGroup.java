/*
 * Holds a list of crises and a further group, both set once in the constructor; nested and items
 * only hand back those two references, so groups can form a chain.
 */
package app.model;

import java.util.List;

import no.calvadex.mobile.reise.model.reis3.Crisis;

/** A group of crises, and the group nested in it (CrisisItemProvider reads one or the other). */
public final class CrisisGroup {
    public final List<Crisis> crises;
    public final CrisisGroup nestedGroup;

    public CrisisGroup(List<Crisis> crises, CrisisGroup nestedGroup) {
        this.crises = crises;
        this.nestedGroup = nestedGroup;
    }

    public CrisisGroup nested() {
        return this.nestedGroup;
    }

    public List<Crisis> items() {
        return this.crises;
    }
}
