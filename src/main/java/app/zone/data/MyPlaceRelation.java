package app.zone.data;

import java.util.List;

import localdb.MyPlaceEntity;

/**
 * Holds one MyPlaceEntity together with its zones; the list is untyped.
 */
public final class MyPlaceRelation {
    public MyPlaceEntity zoneRef;
    public List zones;

    /** The my-place's place row (TblPlace), null while the place has no location. */
    public localdb.PlaceEntity getPlaceEntity() {
        return zones == null || zones.isEmpty() ? null : (localdb.PlaceEntity) zones.get(0);
    }
}
