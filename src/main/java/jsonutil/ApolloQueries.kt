package jsonutil

import app.json.mapObjects
import app.remote.ResponseParser
import app.tickets.AssociableTicket
import org.json.JSONArray

/** JSON helpers of the purchase loaders. */
object ApolloQueries {
    /** The objects of [array] read by [parser] (ResponseParser.OBJECT_PARSER: associable tickets). */
    @JvmStatic
    fun parseArray(array: JSONArray, parser: ResponseParser): List<AssociableTicket> =
        array.mapObjects { parser(it) as AssociableTicket }
}
