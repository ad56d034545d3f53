/*
 * Holds a cache reference together with an update mode in two final public fields. The second
 * constructor builds the reference from a stop update type and an index, and passes the literal 4
 * through unchanged.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {
    
    public final CacheReference ref;
    public final UpdateMode     mode;
    
    public CacheKey(final CacheReference ref, final UpdateMode mode) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.ref = ref;
        this.mode = mode;
    }
    
    public CacheKey(
            final StopUpdateType type, final UpdateMode mode,
            final int index
    ) {
        this(new CacheReference(type, index, 4), mode);
    }
}
