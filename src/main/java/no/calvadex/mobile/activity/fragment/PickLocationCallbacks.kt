package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.loading.BackupInfo
import app.transit.StopItem
import app.transit.ZoneItem
import callback.Callback
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException

/**
 * The stop search field's text callback: PickLocationCallback2 index 1 (the typed text becomes
 * the fragment's searchString and a new stop request).
 */
fun TextChangeListenerCallback(fragment: PickLocationFragment): Callback = PickLocationCallback2(fragment, 1)

/**
 * Fills the fragment's searchable names from a loaded list (PickLocationCallback3: stop or zone
 * names), then runs the "did you mean" search for [query]. [listener] takes the loaded list.
 */
class AddContentAction(val context: Context, val fragment: PickLocationFragment, val query: String) {

    val listener: BackupInfo = object : BackupInfo(context) {
        override fun onSuccess(data: Any?) {
            addSearchableContent(data as List<*>)
        }

        override fun onError(e: AppException) {
            fragment.dialogController.showError(e)
        }

        override fun onServerError(e: ServerException) {
            fragment.dialogController.showError(e)
        }
    }

    fun addSearchableContent(list: List<*>) {
        for (item in list) {
            when (item) {
                is StopItem -> fragment.searchableContent.add(item.stop.stopName)
                is ZoneItem -> fragment.searchableContent.add(item.zone.zoneName)
            }
        }
        // The search runs only after all names are added, so suggestions include them.
        fragment.runSearch(query, context)
    }
}
