package bundleutil

import android.os.Bundle
import android.os.Parcelable

/** The parcelable stored under key, or null. */
@Suppress("DEPRECATION")
fun getParcelableFromBundle(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key)
