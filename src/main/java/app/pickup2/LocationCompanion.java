/*
 * Holds a kind that picks the key its owner's value is stored under, and a flags value. bundleKey
 * and extraKey always agree, so a value written to a Bundle reads back from an Intent under the
 * same string.
 */
package app.pickup2;

/**
 * A shared companion singleton that holders keep as new LocationCompanion(kind, 0); kind 7 is
 * TrimmedText's, naming the key under which it travels in a Bundle or an Intent.
 */
public final class LocationCompanion {
    public final int kind;
    public final int flags;

    public LocationCompanion(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /** Key under which the owner's value travels in a Bundle. */
    public String bundleKey() {
        // Any kind other than 7 gets a key built from this class's name and the kind; for example,
        // kind 3 gives app.pickup2.LocationMerger's sibling key app.pickup2.LocationCompanion.3.
        return kind == 7 ? "app.ticket2.TrimmedText" : "app.pickup2.LocationCompanion." + kind;
    }

    /** Key under which the owner's value travels in an Intent. */
    public String extraKey() {
        return bundleKey();
    }
}
