/*
 * Builds a parameterised SQLite query for stops from the filters set on a StopQuery. toQuery joins
 * stops with nearest-stop, history and zone rows and appends each non-empty filter as an AND,
 * adding its arguments in the same order as its placeholders. It can union prefix and infix name
 * matches, wraps the result in a subselect ordered by time_of_fix, optionally groups duplicates,
 * and appends the ORDER BY from buildOrderBy, whose argument is bound last. equals compares all
 * nine settings, while hashCode uses five of them, which stays consistent because equal queries
 * share those five.
 */
package app.ticket.query

import app.util.LocaleUtils

class StopQuery(val ownerId: Int) {
  var stopName: String = ""
  var zoneId: String = ""
  var municipalityName: String? = null
  var nameQuery: String = ""
  var timeOfFix: Long = 0L
  @JvmField var stopIds: List<String> = emptyList()
  /** The setter form the trip lookups call; the pickup-code summary writes the field itself. */
  fun setStopIds(ids: List<String>) { stopIds = ids }
  var transportSubModes: List<String> = emptyList()
  var grouped: Boolean = true

  companion object {
    /**
     * Rows are ranked by orderIndex, with a missing index treated as 999 so joined nearest stops
     * come first, then by recent use. With a search term, prefix matches come next, since a true
     * LIKE sorts as 1 before 0, and names are then ordered under the LOCALIZED collation. For
     * "OSL" the args are ["OSL%"]; a blank term gives no args.
     */
    fun buildOrderBy(searchTerm: String): SqlStatement {
      val args = ArrayList<String>()
      val builder = StringBuilder(" ORDER BY IFNULL(orderIndex,999) ASC, recentlyUsed DESC")
      if (!searchTerm.isBlank()) {
        builder.append(", stop_name_uppercase LIKE ? DESC")
        // This placeholder sits in ORDER BY, the statement's end, so its argument is bound after
        // all the others.
        args.add("$searchTerm%")
      }

      return SqlStatement(builder.append(", stop_name_uppercase COLLATE LOCALIZED"), args)
    }
  }

  fun toQuery(): androidx.sqlite.db.SimpleSQLiteQuery {
    // Uppercased with the Norwegian locale so it can be compared against the name_uppercase
    // columns; every LIKE pattern below is built from this value.
    val searchTerm = nameQuery.uppercase(LocaleUtils.NORWAY_LOCALE)

    val args = ArrayList<String>()
    val sql = StringBuilder(
      "SELECT " +
        " s._id AS stop__id, s.owner_id AS stop_owner_id, s.stop_id AS stop_stop_id, s.name AS stop_name, s.name_uppercase AS stop_name_uppercase, s.municipality_name AS stop_municipality_name, s.zone_id AS stop_zone_id, " +
        " z._id AS zone__id, z.owner_id AS zone_owner_id, z.zone_id AS zone_zone_id, z.name AS zone_name, z.name_uppercase AS zone_name_uppercase," +
        " sh.last_used AS recentlyUsed, z.name AS zoneName, ns.order_index as orderIndex,ns.time_of_fix AS time_of_fix FROM stops s"
    )
    // The sub-mode table enters as a plain cross join; its link to the stop is applied by the AND
    // condition added further down.
    if (transportSubModes.isNotEmpty()) {
      sql.append(", stop_transport_sub_modes subMode")
    }
    // All later filters are appended as AND to the zones INNER JOIN's ON clause, which for an
    // inner join filters rows as a WHERE would; placeholders must be added to args in exactly the
    // order they appear here.
    sql.append(
      " LEFT OUTER JOIN closest_stops ns " +
        " ON s.stop_id = ns.stop_id AND ns.time_of_fix <= ? AND ns.order_index <= ? " +
        " LEFT OUTER JOIN stops_history sh ON s.stop_id = sh.stop_id INNER JOIN zones z ON z.zone_id = s.zone_id"
    )
    // Closest stops are limited by fix time and order index
    args.add("$timeOfFix")
    args.add("4")
    if (transportSubModes.isNotEmpty()) {
      sql.append(" AND subMode.stop_primary_id = s._id AND subMode.mode IN")
      // One placeholder per sub-mode, so two modes give IN(?,?), matched by the addAll on the next
      // line.
      sql.append(transportSubModes.joinToString(",", "(", ")") { "?" })
      args.addAll(transportSubModes)
    }
    if (stopIds.isNotEmpty()) {
      sql.append(" AND s.stop_id IN ")
      sql.append(stopIds.joinToString(",", "(", ")") { "?" })
      args.addAll(stopIds)
    }
    if (stopName.isNotEmpty()) {
      sql.append(" AND s.name = ?")
      args.add(stopName)
    }
    if (zoneId.isNotEmpty()) {
      sql.append(" AND s.zone_id = ?")
      args.add(zoneId)
    }
    // Both null and an empty name skip the municipality filter.
    municipalityName?.let {
      if (it.isNotEmpty()) {
        sql.append(" AND s.municipality_name = ?")
        args.add(it)
      }
    }

    var builder = SqlStatement(sql, args)

    // For a non-blank term the base query appears twice: the first half keeps names starting with
    // the term, the second keeps names containing it elsewhere, and NOT LIKE keeps the halves
    // disjoint. The base args are therefore added twice; for "OSL" the list is base args, "OSL%",
    // base args, "%OSL%", "OSL%".
    if (!searchTerm.isBlank()) {
      val trimmed = listOf("$searchTerm%")
      val postName = listOf("%$searchTerm%", "$searchTerm%")

      val unionArgs = ArrayList<String>()
      val unionSql = StringBuilder()
      unionSql.append(builder.sql)
      unionArgs.addAll(builder.args)
      unionSql.append(" AND s.name_uppercase LIKE ? UNION ")
      unionArgs.addAll(trimmed)
      unionSql.append(builder.sql)
      unionArgs.addAll(builder.args)
      unionSql.append(" AND s.name_uppercase LIKE ? AND s.name_uppercase NOT LIKE ?")
      unionArgs.addAll(postName)
      builder = SqlStatement(unionSql, unionArgs)
    }

    // The outer GROUP BY and ORDER BY refer to the subselect's aliases, such as
    // stop_name_uppercase, zone_name, orderIndex and recentlyUsed, so those aliases must stay in
    // the SELECT list.
    val nestedSql = StringBuilder("SELECT * FROM (")
    nestedSql.append(builder.sql)
    nestedSql.append(" ORDER BY time_of_fix)")
    val nestedArgs = builder.args

    if (grouped) {
      // Grouping is required to get all unique stops based on name, municipalityName and zoneName
      val groupedSql = "$nestedSql GROUP BY stop_name_uppercase, stop_municipality_name, zone_name"
      val groupedArgs = emptyList<String>() + nestedArgs
      val orderBy = buildOrderBy(searchTerm)
      val finalSql = "$groupedSql${orderBy.sql}"
      val finalArgs = groupedArgs + orderBy.args
      return SqlStatement(finalSql, finalArgs).toSqliteQuery()
    } else {
      // Without grouping, stops sharing name, municipality and zone can appear more than once,
      // under the same ORDER BY.
      val orderBy: SqlStatement = buildOrderBy(searchTerm)

      val sql2 = "$nestedSql${orderBy.sql}"
      val args2 = nestedArgs + orderBy.args
      return androidx.sqlite.db.SimpleSQLiteQuery(sql2, args2.toTypedArray())
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other !is StopQuery) return false

    if (transportSubModes != other.transportSubModes) return false
    if (timeOfFix != other.timeOfFix) return false
    if (nameQuery != other.nameQuery) return false
    if (stopIds != other.stopIds) return false
    if (ownerId != other.ownerId) return false
    if (stopName != other.stopName) return false
    if (zoneId != other.zoneId) return false
    if (municipalityName != other.municipalityName) return false
    if (grouped != other.grouped) return false
    return true
  }

  override fun hashCode(): Int {
    var result = ownerId
    result = 31 * result + transportSubModes.hashCode()
    result = 31 * result + timeOfFix.hashCode()
    result = 31 * result + nameQuery.hashCode()
    result = 31 * result + stopIds.hashCode()
    return result
  }
}
