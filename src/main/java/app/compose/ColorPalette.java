/*
 * Exposes one accent colour, converted once at class load from a packed long value.
 */
package app.compose;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long accentColor;

    static {
        ColorKt.Color(4278442693L);
        long color = ColorKt.Color(4278744253L);
        accentColor = color;
    }
}
