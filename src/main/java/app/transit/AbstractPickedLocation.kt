/*
 * Base type for a picked location that can be written as JSON and put in a Parcel. Equality is
 * left to each subclass through isSameLocation. getBase unwraps a ForeignZone to the location it
 * came from. SerialVersion hands out the class-name key under several accessor names.
 */
package app.transit

import android.os.Parcelable
import app.ticket2.JsonSerializable

abstract class AbstractPickedLocation : JsonSerializable, Parcelable {
    fun getBase(): AbstractPickedLocation {
        // Any other subclass, or a ForeignZone whose source is null, is returned as itself.
        val foreign = this as? ForeignZone
        return foreign?.source ?: this
    }

    abstract fun getKind(): Int

    abstract fun isSameLocation(abstractPickedLocation: AbstractPickedLocation): Boolean

    abstract fun getPlace(): ZoneItem

    final override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Objects of different runtime classes are never equal, so isSameLocation only receives an
        // argument of the same class as this.
        if (javaClass != obj?.javaClass) return false
        return isSameLocation(obj as AbstractPickedLocation)
    }

    companion object {
        @JvmField
        val TAG: String = AbstractPickedLocation::class.java.getName()

        /** The key a picked location is stored under (bundles, and the JSON of an InvalidStop). */
        @JvmField
        val SERIAL_VERSION = SerialVersion
    }

    object SerialVersion {
        fun getKey(): String = AbstractPickedLocation::class.java.name

        fun bundleKey(): String = getKey()

        fun getBundleKey(): String = getKey()

        fun extraKey(): String = getKey()
    }
}
