/*
 * Converts between zone types, their stored codes and their server names. Unlike lookups that fall
 * back to a default, these throw or return null.
 */
package app.ticket;

/**
 * How a ticket's valid area is given: from one zone to another, or as a radius around a stop.
 * The code is what the database stores in its zone_type columns.
 */
public enum ZoneType {
    ZONE_TO_ZONE(0),
    RADIUS(1);

    /** The companion Java callers read the server's names through (EnumCompanion.fromValue). */
    public static final app.transit.EnumCompanion Companion = new app.transit.EnumCompanion(30, 0);

    public final int code;

    ZoneType(int code) {
        this.code = code;
    }

    /** The server's name of a zone type. */
    public static ZoneType parse(String name) {
        // Enum.valueOf needs the exact constant name. An unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException.
        return valueOf(name);
    }

    public static ZoneType fromName(String name) {
        return parse(name);
    }

    /** The zone type stored under this code; null when no constant has it. */
    public static ZoneType fromCode(int code) {
        for (ZoneType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // fromCode(1) gives RADIUS, and fromCode(2) gives null.
        return null;
    }
}
