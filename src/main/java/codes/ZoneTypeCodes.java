/*
 * Converts an integer zone_type column value to its ZoneType by forwarding to ZoneType.fromCode.
 */
package codes;

import app.ticket.ZoneType;

/** The zone type stored in a zone_type column (ZoneType.code); null for an unknown code. */
public final class ZoneTypeCodes {
    private ZoneTypeCodes() {
    }

    public static ZoneType fromCode(int code) {
        return ZoneType.fromCode(code);
    }
}
