/*
 * Holds DEFAULT_CODE2, assigned 0 in a static initializer, and inherits DEFAULT_CODE.
 */
package app.pickup2;

public abstract class PickupCodeConstants extends PickupStatusConstants {
    public static final int DEFAULT_CODE2;

    static {
        DEFAULT_CODE2 = 0;
    }
}
