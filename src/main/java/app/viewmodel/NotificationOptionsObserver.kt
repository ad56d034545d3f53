/*
 * Copies a value from the observed object into one of NotificationSettingsViewModel's two LiveData
 * fields, chosen by upgradeState, then forwards the same object to the callback's onChanged.
 */
package app.viewmodel

import androidx.lifecycle.s0_2
import app.loading.BackupInfo
import app.loading.LocalRequest
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel

class NotificationOptionsObserver constructor(
    private val viewModel: NotificationSettingsViewModel,
    callback: LocalRequest,
    // 0 updates the settings list, any other value the notifications list
    private val upgradeState: Int
) : Lambda<Unit>(1), (s0_2) -> Unit {
    private val callback: BackupInfo = callback

    override fun invoke(options: s0_2) {
        when (upgradeState) {
            0 -> {
                // Assigning value rather than posting it means invoke must run on the main thread;
                // LiveData's setValue throws when called from another thread.
                viewModel.settingsLiveData.value = options.d()
                callback.onChanged(options)
            }
            else -> {
                viewModel.notificationsLiveData.value = options.d()
                callback.onChanged(options)
            }
        }
    }
}
