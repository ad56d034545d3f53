package zones

/**
 * The map model a ZoneMapView holds (ZoneMapView.mapModel). No code in the tree reads a member of it,
 * so it has none.
 */
class MapModel
