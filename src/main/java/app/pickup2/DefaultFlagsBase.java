/*
 * Exposes a flags value of 0, assigned in a static block rather than as a compile-time constant.
 */
package app.pickup2;

public abstract class DefaultFlagsBase extends PickupStatusConstants {
    public static final int flags;

    static {
        flags = 0;
    }
}
