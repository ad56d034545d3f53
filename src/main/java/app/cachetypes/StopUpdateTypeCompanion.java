/*
 * Finds the constant by scanning values() and comparing keys with equals. A null key matches
 * nothing, so the method throws instead of returning null.
 */
package app.cachetypes;

import app.cache.StopUpdateType;

/** StopUpdateType's companion: lookup by the key stored in the cache table. */
public final class StopUpdateTypeCompanion {
    /** The type stored under this key; throws NoSuchElementException for an unknown key. */
    public StopUpdateType fromKey(String key) {
        // values() copies the array on every call, but the scan covers only thirteen constants.
        for (StopUpdateType type : StopUpdateType.values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        throw new java.util.NoSuchElementException("Array contains no element matching the predicate.");
    }
}
