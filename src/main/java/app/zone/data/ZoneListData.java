/*
 * Two zone lists, active and inactive, both null until assigned.
 */
package app.zone.data;

import java.util.List;

public final class ZoneListData {
    public List activeZones;
    public List inactiveZones;
}
