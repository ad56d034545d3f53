/*
 * Converts Vehicle to and from JSON with Moshi, passing each field to a nullable adapter. fromJson
 * records in a bit mask which keys appeared, then builds the object directly or through Kotlin's
 * default-argument constructor so absent fields keep their declared defaults.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class VehicleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Vehicle>() {
	/**
	 * selectName returns a key's index in this list, so the when branches below depend on this
	 * order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("serviceJourneyId", "capacity",
			"capacityQuality")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
			String::class.java, emptySet(), "serviceJourneyId")

	private val nullableCapacityAdapter: JsonAdapter<Capacity?> = moshi.adapter<Capacity?>(Capacity::class.java,
			emptySet(), "capacity")

	private val nullableCapacityQualityAdapter: JsonAdapter<CapacityQuality?> =
			moshi.adapter<CapacityQuality?>(CapacityQuality::class.java, emptySet(), "capacityQuality")

	/**
	 * The reflective constructor lookup is cached here and reused on later calls.
	 */
	@Volatile
  private var constructorRef: Constructor<Vehicle>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Vehicle)"

	override fun fromJson(reader: JsonReader): Vehicle {
		reader.beginObject()
		var serviceJourneyId: String? = null
		var capacity: Capacity? = null
		var capacityQuality: CapacityQuality? = null
		// Starts with all bits set, and each key found clears its own bit (1, 2 or 4).
		var mask0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					// serviceJourneyId
					serviceJourneyId = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}

				1 -> {
					// capacity
					capacity = this.nullableCapacityAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					// capacityQuality
					capacityQuality = this.nullableCapacityQualityAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -8 is -1 with the three low bits cleared, meaning every key appeared and no defaults are
		// needed.
		if (mask0 == -8) {
			return Vehicle(
					serviceJourneyId,
					capacity,
					capacityQuality
			)
		} else {
			// Set bits tell the default constructor which parameters to default: if only capacity
			// appeared, mask0 is -3, so serviceJourneyId and capacityQuality take their defaults.
			var localConstructor = constructorRef
			if (localConstructor == null) {
				localConstructor = Vehicle::class.java.getDeclaredConstructor(
						String::class.java, Capacity::class.java,
						CapacityQuality::class.java,
						Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
			}
			val result = localConstructor.newInstance(
					serviceJourneyId,
					capacity,
					capacityQuality,
					mask0,
					null
			)
			return result
		}
	}

	override fun toJson(writer: JsonWriter, value: Vehicle?) {
		if (value == null) {
			// Fails on a null Vehicle; callers must wrap this adapter with nullSafe to write null.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("serviceJourneyId")
		this.nullableStringAdapter.toJson(writer, value.serviceJourneyId)
		writer.name("capacity")
		this.nullableCapacityAdapter.toJson(writer, value.capacity)
		writer.name("capacityQuality")
		this.nullableCapacityQualityAdapter.toJson(writer, value.capacityQuality)
		writer.endObject()
	}
}
