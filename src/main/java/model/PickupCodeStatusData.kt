/*
 * Data-class equality compares ref and status; tag() gives the simple class name for log lines.
 */
package model

import pickup.PickupCodeStatus

/** A pickup code's new status from a push message: the code's reference and its status. */
data class PickupCodeStatusData(val ref: String, val status: PickupCodeStatus) {
    companion object {
        /** The log tag for this payload. */
        @JvmStatic
        fun tag(): String = PickupCodeStatusData::class.java.simpleName
    }
}
