/*
 * Flattens a restore's progress into a Bundle whose reader needs the same key names, e.g.
 * "position" 3 and "total" 10 for three of ten tickets done.
 */
package restore

import android.os.Bundle

/**
 * A restore's progress while it downloads the moved tickets: which installation it transfers
 * from ([sourceName]) and how many of the [total] tickets are done ([position]). It travels as the
 * bundle of a what-0 restore message (the restore screen's progress dialog reads these keys).
 */
data class RestoreStatus(val sourceName: String, val position: Int, val total: Int) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("sourceName", sourceName)
        putInt("position", position)
        putInt("total", total)
    }
}
