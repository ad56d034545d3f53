/*
 * Builds one shared padding spec at class load, with start and top of 4 and end of 0.
 */
package app.compose;

import layout.PaddingSpec;

import unit.Dimension;

public abstract class Dimens {
    public static final PaddingSpec paddingValues;

    static {
        float f = (float) 4;
        float start = Dimension.of(f);
        float top = Dimension.of(f);
        float end = Dimension.of(0);
        paddingValues = new PaddingSpec(start, top, end, 17);
    }
}
