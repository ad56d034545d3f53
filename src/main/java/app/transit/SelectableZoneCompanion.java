/*
 * Singleton holder of SelectableZone's class name, which SelectableZone exposes as BUNDLE_KEY.
 */
package app.transit;

public final class SelectableZoneCompanion {
    public static final SelectableZoneCompanion INSTANCE = new SelectableZoneCompanion();
    public static final String CLASS_NAME = SelectableZone.class.getName();
}
