/*
 * Reads the picker title from its bundle, an empty string when absent, and names the intent extra
 * carrying that bundle.
 */
package picker

import android.os.Bundle
import models.PickDateData

/** The title part of the picker screen's [PickDateData] bundle, as the activity reads it. */
class PickDateArgs(bundle: Bundle) {
    val value: String = bundle.getString(PickDateData.TITLE) ?: ""

    /** The intent extra holding the bundle. */
    object BUNDLE {
        fun extraName(): String = PickDateData.bundleKey()
    }
}
