/*
 * Implements one-argument functions over a shared mutable items list; caseIndex decides what the
 * list holds and how the argument is used. Cases 0, 1, 3, 4 and 5 place each Placeable at 0,0.
 * Case 2 calls each item with the argument, and case 8 builds a status for a named ticket
 * instance. Any other index parses a stop-place JSON response, appends new RealtimeFavorite
 * entries to items and attaches departures to them, so the list accumulates results across calls.
 */
package app.lambda

import androidx.compose.ui.layout.Placeable
import app.instance.TicketInstance
import app.instance.TicketInstanceStatus
import app.model.RealtimeFavorite
import app.remote.ResponseParser
import app.ticket2.DateTimeUtils
import app.ticket2.RealtimeDeparture
import app.ticket3.ApolloQueries
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

class StopPlacesParseLambda(
	@JvmField val items: MutableList<Any?>,
	@JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
	/**
	 * Cases 0 and 1 use place, which is not mirrored in right-to-left layouts, and case 3 uses
	 * placeWithLayer. Case 4 and the fallback use placeRelative, which mirrors the position for
	 * right-to-left layout direction.
	 */
	fun placeEach(scope: Placeable.PlacementScope) {
		when (caseIndex) {
			0, 1 -> for (i in 0 until items.size) {
				with(scope) { (items[i] as Placeable).place(0, 0) }
			}
			3 -> for (i in 0 until items.size) {
				with(scope) { (items[i] as Placeable).placeWithLayer(0, 0) }
			}
			4 -> for (i in 0 until items.size) {
				with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
			}
			else -> for (i in 0..items.lastIndex) {
				with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
			}
		}
	}
	override fun invoke(o1: Any?): Any? {
		return when (caseIndex) {
			0 -> {
				placeEach(o1 as Placeable.PlacementScope)
				Unit
			}
			1 -> {
				placeEach(o1 as Placeable.PlacementScope)
				Unit
			}
			2 -> {
				// Actions run in list order. Every element must be a function, or the cast throws.
				for (i in 0 until items.size) {
					val action = items[i] as Function1<Any?, Any?>
					action(o1)
				}

				Unit
			}
			3 -> {
				placeEach(o1 as Placeable.PlacementScope)
				Unit
			}
			4 -> {
				placeEach(o1 as Placeable.PlacementScope)
				Unit
			}
			5 -> {
				placeEach(o1 as Placeable.PlacementScope)
				Unit
			}
			7 -> {
				// Only reads the element at the given index and returns null. An index outside the
				// list throws IndexOutOfBoundsException.
				items[(o1 as Number).toInt()]
				null
			}
			8 -> {
				val json = o1 as JSONObject
				val instanceName = json.getString("instanceName")
				val validTickets = json.getBoolean("validTickets")
				// The first instance with an equal name wins if names repeat. When no instance
				// matches, the result is null rather than a status.
				val instance = items.firstOrNull { element ->
					(element as TicketInstance).instanceName == instanceName
				} as TicketInstance?
				if (instance != null) TicketInstanceStatus(instance, validTickets) else null
			}
			else -> {
				val response = o1 as String
				// The response must contain data.stopPlaces. A missing key makes org.json throw
				// JSONException, and the whole parse stops.
				val stopPlaces = JSONObject(response).getJSONObject("data").getJSONArray("stopPlaces")
				val iterator2 = ApolloQueries.objectIterator(stopPlaces)
				while (iterator2.hasNext()) {
					val stop = iterator2.next() as JSONObject
					val id = stop.getString("id")
					val name = stop.getString("name")
					val latitude = stop.getDouble("latitude")
					val longitude = stop.getDouble("longitude")
					val calls = stop.getJSONArray("estimatedCalls")
					val iterator3 = ApolloQueries.objectIterator(calls)
					while (iterator3.hasNext()) {
						val entry = iterator3.next() as JSONObject
						val line = entry.getJSONObject("serviceJourney").getJSONObject("line")
						val presentation = line.getJSONObject("presentation")
						val display = entry.getJSONObject("destinationDisplay")
						val lineId = line.getString("id")
						val publicCode = line.getString("publicCode")
						val frontText = display.getString("frontText")
						val colour = ApolloQueries.optStringOrNull(presentation, "colour")
						val textColour = ApolloQueries.optStringOrNull(presentation, "textColour")
						// Coordinates are stored as Double.toString text; for example, 59.91
						// becomes "59.91". Both trailing flags start as false.
						val created = RealtimeFavorite(
							id,
							name,
							lineId,
							publicCode,
							frontText,
							colour,
							textColour,
							latitude.toString(),
							longitude.toString(),
							false,
							false)
						// This matches on RealtimeFavorite equals against everything already in
						// items, including entries from earlier calls. A match receives the
						// departure instead of a new entry, and any non-favorite element in items
						// makes the cast fail.
						val existing = items.firstOrNull { element -> (element as RealtimeFavorite) == created } as RealtimeFavorite?
						val favorite = if (existing == null) {
							items.add(created)

							created
						} else {
							existing
						}
						val serviceJourney = entry.getJSONObject("serviceJourney")
						val lineObject = serviceJourney.getJSONObject("line")
						val journeyLineId = lineObject.getString("id")
						val cancellation = ApolloQueries.optBooleanOrNull(entry, "cancellation")
						// A missing cancellation key counts as not cancelled.
						val isCanceled = cancellation ?: false

						val situations = lineObject.getJSONArray("situations")
						val situationList = ApolloQueries.mapArray(situations, ResponseParser.SITUATION_PARSER).toCollection(ArrayList())

						val destinationDisplay = entry.getJSONObject("destinationDisplay").getString("frontText")
						// Both times are optional. An absent number gives a null LocalDateTime,
						// and a present one is converted through DateTimeUtils.toLocalDateTime as
						// a long.
						val aimedTime = ApolloQueries.optNumberOrNull(entry, "aimedDepartureTime")
						val expectedTime = ApolloQueries.optNumberOrNull(entry, "expectedDepartureTime")
						val aimedDeparture = aimedTime?.let { value -> DateTimeUtils.toLocalDateTime(value.toLong()) }

						val expectedDeparture = expectedTime?.let { value -> DateTimeUtils.toLocalDateTime(value.toLong()) }

						val departure = RealtimeDeparture(
							id,
							journeyLineId,
							destinationDisplay,
							aimedDeparture,
							expectedDeparture,
							if (entry.has("realtime")) entry.getBoolean("realtime") else false,
							situationList,
							isCanceled)

						// Departures are appended without a duplicate check, so parsing the same
						// response twice adds each departure twice.
						favorite.departures.add(departure)
					}
				}

				Unit
			}
		}
	}
}
