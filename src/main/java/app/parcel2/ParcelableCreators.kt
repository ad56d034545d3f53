package app.parcel2

import android.os.Parcel
import android.os.Parcelable

/**
 * The Kotlin records' CREATOR form `ParcelableCreator { parcel -> read(parcel) }`: a
 * Parcelable.Creator that builds one T from a parcel, and typed arrays of T.
 */
inline fun <reified T> ParcelableCreator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = read(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
