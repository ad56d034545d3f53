/*
 * Sorts notification options and posts them to one of NotificationSettingsViewModel's two LiveData
 * fields, chosen by filterState, then reports success to the callback. Each list uses its own
 * SortKeyComparator. Because postValue is used, invoke may run off the main thread, and observers
 * get the list later on the main thread.
 */
package app.viewmodel

import app.layout.SortKeyComparator
import app.loading.BackupInfo
import app.model.json.NotificationOption
import no.calvadex.mobile.activity.fragment.FragmentUpdateTask
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel

class NotificationOptionsFilter constructor(
        private val viewModel: NotificationSettingsViewModel,
        private val options: List<NotificationOption>,
        callback: FragmentUpdateTask,
        // 0 updates the settings list, any other value the notifications list
        private val filterState: Int
) :
        Lambda<Unit>(1), (Unit) -> Unit {
    private val callback: BackupInfo = callback

    override fun invoke(data: Unit) {
        when (filterState) {
            0 -> {
                // sortedWith returns a new sorted list, so the caller's options keep their
                // original order.
                viewModel.settingsLiveData.postValue(
                        options.sortedWith(
                                SortKeyComparator(26)))
                callback.onSuccess(data)
            }
            else -> {
                viewModel.notificationsLiveData.postValue(
                        options.sortedWith(
                                SortKeyComparator(27)))
                callback.onSuccess(data)
            }
        }
    }
}
