/*
 * Gives app.ticket.ZoneType a name in the zone package.
 */
package zone

typealias ZoneType = app.ticket.ZoneType
