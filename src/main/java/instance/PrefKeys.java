/*
 * A holder of constants that callers read only to make sure this class is loaded. Every field
 * holds 1.
 */
package instance;

/**
 * The shared companion of the preference helpers; its fields are only read so the class is set up
 * before a preference helper runs (the decompiled "int version = PrefKeys.VERSION;" reads).
 */
public final class PrefKeys {
    /**
     * The value itself carries no meaning to the methods shown; value and MODE simply repeat it.
     */
    public static final int VERSION = 1;
    public static final int value = VERSION;
    public static final int MODE = VERSION;

    private PrefKeys() {
    }
}
