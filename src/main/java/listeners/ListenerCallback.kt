package listeners

import app.loading.BackupInfo
import no.calvadex.mobile.activity.fragment.AddContentAction
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.viewmodel.LocationViewModel

/**
 * The picker's name-list load listener: keeps the loaded stops (viewModel.zones) or zones
 * (viewModel.zoneRequests) in the view model, so the next suggestion search needs no load, and
 * passes every outcome on to [listener].
 */
class ListenerCallback(val viewModel: LocationViewModel, val action: AddContentAction, val listener: BackupInfo) :
    BackupInfo(listener.context) {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        val list = data as List<Any>
        when (action.fragment.mode) {
            PickLocationMode.STOP -> viewModel.zones = list
            PickLocationMode.ZONE -> viewModel.zoneRequests = list
        }
        listener.onSuccess(list)
    }

    override fun onError(e: AppException) = listener.onError(e)

    override fun onServerError(e: ServerException) = listener.onServerError(e)

    override fun onNetworkUnavailable() = listener.onNetworkUnavailable()
}
