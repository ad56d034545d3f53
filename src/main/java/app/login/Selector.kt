/*
 * Turns a favorite, a stop or a ticket JSON object into a sort key picked by kind, so one instance
 * can serve as a selector function. invoke chooses the cast by kind, and favorite kinds go on to
 * select, which reads departures, departure time or stop name.
 */
package app.login

import app.model.RealtimeFavorite
import app.model.StopInfo
import org.json.JSONObject

class Selector(private val kind: Int) : (Any?) -> Comparable<*>? {

    fun select(s: RealtimeFavorite): Comparable<*>? {
        return when (kind) {
            // Boolean is Comparable, so favorites with departures (false) sort before those
            // without (true).
            0, 3, 6 -> s.departures.isEmpty()
            1 -> s.nextDepartureTime
            2 -> s.stopName
            4 -> s.nextDepartureTime
            else -> s.nextDepartureTime
        }
    }

    override fun invoke(p1: Any?): Comparable<*>? {
        return when (kind) {
            // Kind 5 and any unlisted kind fall to the else branch and key on lineId.
            0, 1, 2, 3, 4, 6, 7 -> select(p1 as RealtimeFavorite)
            8 -> (p1 as StopInfo).stopId
            9 -> (p1 as JSONObject).getString("ticketRef")
            else -> (p1 as RealtimeFavorite).lineId
        }
    }

    companion object {
        val isEmptySelector = Selector(0)
        val nameSelector = Selector(1)
        val idSelector = Selector(2)
        val countSelector = Selector(3)
        val isCompleteSelector = Selector(4)
        val situationSelector = Selector(5)
        val stopSelector = Selector(6)
        val lineSelector = Selector(7)
        val closestStopSelector = Selector(8)
        val ticketRefSelector = Selector(9)
    }
}
