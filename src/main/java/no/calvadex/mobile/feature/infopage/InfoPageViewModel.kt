/*
 * Holds the info list UI state and starts loading info pages as soon as it is constructed. The
 * load therefore runs once per view model instance, not each time the screen is recreated.
 */
package no.calvadex.mobile.feature.infopage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.UpdateMode
import app.core.ApiCallback
import app.infopage.InfoListUiState
import app.login.InfoPageLoader
import app.upgrade.AppStatusHolder
import util.DateTimeFormatUtils
import ticket.TraceIdFactory

class InfoPageViewModel(context: Context, dataStoreManager: AppStatusHolder) : ViewModel() {

    @JvmField val stateHolder = MutableLiveData(InfoListUiState())
    /**
     * state is the same object as stateHolder, not a copy, so a write through either one is seen
     * through both.
     */
    val state = stateHolder

    init {

        // Load info pages
        val traceId = TraceIdFactory.newTraceId()
        val dataHandler = ApiCallback(1, context, this)
        val updateMode = UpdateMode.NORMAL_UPDATED
        val loader = InfoPageLoader(dataStoreManager, traceId, updateMode, null)
        DateTimeFormatUtils.runRequest(
                dataStoreManager,
                traceId,
                dataHandler,
                loader
        )
    }
}
