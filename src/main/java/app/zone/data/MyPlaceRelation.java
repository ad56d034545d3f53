package app.zone.data;

import java.util.List;

import localdb.MyPlaceEntity;

/**
 * Holds one MyPlaceEntity together with its zones; the list is untyped.
 */
public final class MyPlaceRelation {
    public MyPlaceEntity zoneRef;
    public List zones;
}
