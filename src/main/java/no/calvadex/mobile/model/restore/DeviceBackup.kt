/*
 * Holds one device's backup entry for the backup/restore flow, and can be carried both as
 * Serializable and as Parcelable. writeToParcel and fromParcel must agree on the order: three
 * strings, then the long.
 */
package no.calvadex.mobile.model.restore

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Data object used in the backup/restore flow
 */
data class DeviceBackup(val deviceName: String,
                        val instanceName: String,
                        val instanceIdMD5: String,
                        val latestTicketExpirationMs: Long): Serializable, Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here must match the reads in fromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceName)
        out.writeString(instanceName)
        out.writeString(instanceIdMD5)
        out.writeLong(latestTicketExpirationMs)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceBackup> = object : Parcelable.Creator<DeviceBackup> {
            override fun createFromParcel(source: Parcel) = fromParcel(source)

            override fun newArray(size: Int) = arrayOfNulls<DeviceBackup>(size)
        }

        /**
         * The non-null assertions hold because writeToParcel always writes non-null strings; a
         * parcel written any other way would throw here.
         */
        private fun fromParcel(`in`: Parcel) =
            DeviceBackup(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!, `in`.readLong())

        /**
         * Keeps existing serialized instances readable as long as this value stays the same.
         */
        private const val serialVersionUID = -523821804468913962L
    }
}
