/*
 * Holds a mutable scroll offset that starts at fixed X and Y margins, which are kept as final
 * bounds.
 */
package app.zonemap;

public final class MapOffset {
    public final float marginX;
    public final float marginY;
    public float offsetX;
    public float offsetY;

    public MapOffset(float marginX, float marginY) {
        this.marginX = marginX;
        this.marginY = marginY;
        this.offsetX = marginX;
        this.offsetY = marginY;
    }
}
