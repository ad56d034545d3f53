/*
 * A mutable holder of plain fields, all null until someone sets them.
 */
package platform;

/** The development framework the app was built with (Unity, Flutter or none) and its version. */
public final class FrameworkInfo {
    public Object owner;
    public String name;
    public String version;
}
