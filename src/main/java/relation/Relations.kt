package relation

import localdb.PlaceEntity
import localdb.RecentPlaceEntity

/** A stored my-place with its place row (TblMyPlace + TblPlace). */
typealias MyPlaceRelation = app.zone.data.MyPlaceRelation

/** A recent place (TblRecentPlace) with its place row(s) from TblPlace. */
class RecentPlaceResult(
    @JvmField val recentPlace: RecentPlaceEntity,
    @JvmField val places: List<PlaceEntity>?,
)

/** A previous travel (TblPreviousTravel) with the place rows of its two ends. */
class RecentTravel(
    @JvmField val timeStamp: Long,
    @JvmField val from: List<PlaceEntity>,
    @JvmField val to: List<PlaceEntity>,
)
