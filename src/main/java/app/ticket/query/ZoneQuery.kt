/*
 * Builds a parameterised SQLite query that lists an owner's zones, flagging the current-location
 * zone and recent use for sorting. toQuery assembles the base SELECT, optionally wraps a prefix
 * and infix name union around it, then appends an ORDER BY whose optional argument is bound last.
 * equals and hashCode cover the same four fields.
 */
package app.ticket.query

import app.util.LocaleUtils
import app.transit.ZoneItem

class ZoneQuery(val ownerId: Int) {
  var nameQuery: String = ""
  var currentLocation: ZoneItem? = null
  @JvmField var zoneIds: Collection<String> = emptyList()

  fun toQuery(): androidx.sqlite.db.SimpleSQLiteQuery {
    // With no location or zone the id is empty, and every row then gets a constant currentZone of
    // 0 with no placeholder, keeping args in step with the SQL.
    val currentZoneId = currentLocation?.zone?.zoneId.orEmpty()
    val searchTerm = nameQuery.uppercase(LocaleUtils.NORWAY_LOCALE)

    val args = ArrayList<String>()
    val sql = StringBuilder("SELECT z.*, zh.last_used AS recentlyUsed")
    if (!currentZoneId.isBlank()) {
      sql.append(", CASE WHEN z.zone_id = ? THEN 1 ELSE 0 END currentZone")
      args.add(currentZoneId)
    } else {
      sql.append(", 0 as currentZone")
    }
    sql.append(" FROM zones z LEFT OUTER JOIN (SELECT * FROM zones_history")
    // ownerId is an Int written into the SQL text rather than bound, so it adds no entry to args.
    sql.append(" WHERE zones_history.owner_id = $ownerId")
    // Only the owner's three most recently used history rows join, so at most three zones get a
    // non-null recentlyUsed.
    sql.append(" ORDER BY zones_history.last_used DESC LIMIT 3) as zh ON zh.zone_id = z.zone_id WHERE")
    sql.append(" z.owner_id = $ownerId")
    if (zoneIds.isNotEmpty()) {
      sql.append(" AND z.zone_id IN " + zoneIds.joinToString(",", "(", ")") { "?" })
      args.addAll(zoneIds)
    }

    var builder = SqlStatement(sql, args)

    if (!searchTerm.isBlank()) {
      val trimmed = listOf("$searchTerm%")
      val postName = listOf("%$searchTerm%", "$searchTerm%")

      val unionArgs = ArrayList<String>()
      // The union is wrapped in SELECT * FROM (...) so the ORDER BY applies to the combined rows.
      // The first half keeps prefix matches, the second keeps names containing the term elsewhere,
      // and NOT LIKE keeps them disjoint. For "BER" the args are base args, "BER%", base args,
      // "%BER%", "BER%".
      val unionSql = StringBuilder("SELECT * FROM (")
      unionSql.append(builder.sql)
      unionArgs.addAll(builder.args)
      unionSql.append(" AND z.name_uppercase LIKE ? UNION ")
      unionArgs.addAll(trimmed)
      unionSql.append(builder.sql)
      unionArgs.addAll(builder.args)
      unionSql.append(" AND z.name_uppercase LIKE ? AND z.name_uppercase NOT LIKE ?)")
      unionArgs.addAll(postName)
      builder = SqlStatement(unionSql, unionArgs)
    }

    val orderByArgs = ArrayList<String>()
    // The current zone sorts first, then recently used zones, since SQLite treats NULL as smallest
    // and DESC puts it last; then prefix matches, with _id breaking remaining ties.
    val orderBy = StringBuilder(" ORDER BY currentZone DESC, recentlyUsed DESC")
    if (!searchTerm.isBlank()) {
      orderBy.append(", name_uppercase LIKE ? COLLATE LOCALIZED DESC")
      orderByArgs.add("$searchTerm%")
    }
    orderBy.append(", _id")

    val finalSql = "${builder.sql}$orderBy"
    // The ORDER BY placeholder ends the statement, so its argument is bound last.
    val finalArgs = builder.args + orderByArgs
    return SqlStatement(finalSql, finalArgs).toSqliteQuery()
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ZoneQuery) return false

    if (ownerId != other.ownerId) return false
    if (nameQuery != other.nameQuery) return false
    if (currentLocation != other.currentLocation) return false
    if (zoneIds != other.zoneIds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = ownerId
    result = 31 * result + nameQuery.hashCode()
    result = 31 * result + (currentLocation?.hashCode() ?: 0)
    result = 31 * result + zoneIds.hashCode()
    return result
  }
}
