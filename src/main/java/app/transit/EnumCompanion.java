package app.transit;

import app.ticket.ZoneType;

/**
 * The shared companion object of enum-like and model classes: each class keeps one instance, told
 * apart by its kind number. It also holds the static lookups those companions offered.
 */
public final class EnumCompanion {

    /** Which class this companion instance belongs to. */
    public final int kind;

    public EnumCompanion(int kind, int marker) {
        this.kind = kind;
    }

    /** The zone type stored under this code (ticket JSON "s3", database zone_type). */
    public static ZoneType zoneTypeOf(int code) {
        return ZoneType.fromCode(code);
    }

    /** The zone type the server names. */
    public static ZoneType fromValue(String name) {
        return ZoneType.parse(name);
    }
}
