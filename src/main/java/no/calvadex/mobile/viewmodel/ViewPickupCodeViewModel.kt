package no.calvadex.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder

/**
 * A view model for the View Pick up code view.
 */
class ViewPickupCodeViewModel(private val dataStoreManager: AppStatusHolder) : ViewModel() {

    /**
     * Starts as null, so any reader must handle the not-yet-loaded case.
     */
    @JvmField var pickupCodeLiveData: LiveData<List<Any>>? = null

    companion object {
        private val TAG = ViewPickupCodeViewModel::class.java.name
    }

}
