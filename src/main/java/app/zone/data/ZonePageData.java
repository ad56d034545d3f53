/*
 * Pairs a recent-place row with a zone list; both start null.
 */
package app.zone.data;

import java.util.List;

import localdb.RecentPlaceEntity;

public final class ZonePageData {
    public RecentPlaceEntity pageRef;
    public List zones;
}
