package zoneview

/** One bitmap layer of the zone map (background, zone or text layer), as the map screen recycles them. */
typealias ZoneBitmap = widgets.ZoneBackgroundView
