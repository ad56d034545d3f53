package app.common;

import java.util.List;

import app.ticket4.a_2;

/**
 * Holds the shared codes list built once when the class is first loaded.
 */
public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final List codes = a_2.i0("TRO");
}
