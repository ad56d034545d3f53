package app.util2

import app.model.ButtonActionItem
import app.ticket.ZoneType

/** The action picks its zones by a radius around a stop (as app.model.isRadiusSearch). */
fun ButtonActionItem.isRadiusSearch(): Boolean = getZoneType() == ZoneType.RADIUS
