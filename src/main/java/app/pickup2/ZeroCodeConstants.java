package app.pickup2;

public abstract class ZeroCodeConstants {
    public static final int code;

    static {
        // Always zero.
        code = 0;
    }
}
