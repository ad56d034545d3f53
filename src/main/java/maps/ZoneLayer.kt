package maps

/**
 * The drawn zone layer a ZoneMapView holds (ZoneMapView.mapLayer). No code in the tree reads a member of
 * it, so it has none.
 */
class ZoneLayer
