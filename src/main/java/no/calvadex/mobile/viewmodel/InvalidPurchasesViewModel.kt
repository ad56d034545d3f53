package no.calvadex.mobile.viewmodel

import android.view.ActionMode
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder
import app.model.TicketModel

class InvalidPurchasesViewModel(val repository: AppStatusHolder) : ViewModel() {

    @JvmField val invalidPurchases = ArrayList<Any>()
    /**
     * Must be assigned before reading, or access throws.
     */
    lateinit var actionModeLiveData: LiveData<Any>
    var actionMode: ActionMode? = null

    /** Getter that tells you weather Action Mode is active or not from
     * this [ViewModel]
     */
    val isActionModeActive: Boolean
        get() = actionMode != null

    companion object {
        val TAG = InvalidPurchasesViewModel::class.java.name
    }

    /** This property stores currently selected items.
     */
    @JvmField val selectedPurchases = ArrayList<TicketModel>()

}
