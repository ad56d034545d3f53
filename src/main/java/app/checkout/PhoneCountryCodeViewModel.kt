package app.checkout

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import countries.CountryCode
import app.request.launchRequest
import app.upgrade.AppStatusHolder
import countries.CountryList
import no.calvadex.mobile.restful.TraceId

class PhoneCountryCodeViewModel (application: Application): AndroidViewModel(application) {

    /**
     * Mutable state holders. The derived states below read them through StateValueLambda.
     */
    val _countryCodes: MutableState<CountryList?> = mutableStateOf(null)
    val selectedCountryState: MutableState<CountryCode?> = mutableStateOf(null)
    var countryCodeList: CountryList? = null
    /**
     * Exposed as Any?, so callers cast them back to CountryCode or CountryList.
     */
    val selectedCountry: State<Any?> = derivedStateOf(StateValueLambda(this, 1))
    val countryCodes: State<Any?> = derivedStateOf(StateValueLambda(this, 0))

    /**
     * Runs the request with the search text. The result is handed to FavoriteLinesCallback for
     * this view model.
     */
    fun searchCountryCodes(searchText: String, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: CollectionFactory) {
        launchRequest(dataStoreManager, traceId, callback, FavoriteLinesCallback(this, searchText, null))
    }
}
