/*
 * Example: combineLong(5, 0, 31) is (0 + 5) * 31 = 155; a boolean adds 1231 for true or 1237 for
 * false.
 */
package hashing;

/**
 * One step of a data class's hashCode: the hash so far plus the field's hash, times the
 * multiplier (31).
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
