/*
 * Horizontal LinearLayoutManager whose layout pass catches IndexOutOfBoundsException, records it
 * through log with a fixed message and returns normally instead of letting the exception leave the
 * layout call.
 */
package no.calvadex.mobile.reise.util.recyclerviewutils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.log

class WrapContentLinearLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            log.record("Error", "IndexOutOfBoundsException in RecyclerView happens", true)
        }
    }
}
