/*
 * Holds one int constant, DEFAULT_CODE, assigned 0 in a static initializer.
 */
package app.pickup2;

public abstract class TicketConstants {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
