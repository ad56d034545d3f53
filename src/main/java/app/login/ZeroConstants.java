package app.login;

/**
 * Holds an int constant set to 0 in a static initializer.
 */
public abstract class ZeroConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
