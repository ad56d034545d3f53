/*
 * Keeps the country-code picker's data as Compose snapshot state in an AndroidViewModel, so it
 * outlives configuration changes. Requests started through launchRequest fill the list, and
 * selectedCountryState holds the chosen code. Readers use derivedStateOf wrappers backed by
 * StateValueLambda, so composables reading countryCodes or selectedCountry recompose when either
 * state changes.
 */
package app.checkout

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import countries.CountryCode
import app.requests.launchRequest
import app.loading.BackupInfo as CollectionFactory
import app.upgrade.AppStatusHolder
import countries.CountryList
import no.calvadex.mobile.restful.TraceId

class PhoneCountryCodeViewModel (application: Application): AndroidViewModel(application) {
    /** The list state under the name the coroutines (FilterCountriesAction, LoadSettingsAction) write it. */
    @JvmField val countryCodesState: MutableState<CountryList?> = mutableStateOf(null)


    /**
     * Returns the same state object as countryCodesState, not a copy.
     */
    val _countryCodes: MutableState<CountryList?> get() = countryCodesState
    @JvmField val selectedCountryState: MutableState<CountryCode?> = mutableStateOf(null)
    @JvmField var countryCodeList: CountryList? = null
    /**
     * Typed State<Any?>, so readers must cast the value; type 1 reads the selection and type 0 the
     * list.
     */
    val selectedCountry: State<Any?> = derivedStateOf(StateValueLambda(this, 1))
    val countryCodes: State<Any?> = derivedStateOf(StateValueLambda(this, 0))

    /**
     * Filters by searchText through FilterCountriesAction, run by launchRequest with the given
     * store, trace id and callback.
     */
    fun searchCountryCodes(searchText: String, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: CollectionFactory) {
        launchRequest(dataStoreManager, traceId, callback, FilterCountriesAction(this, searchText, null))
    }

    /**
     * Loads the country codes of the app settings (LoadSettingsAction: v2/appSettings' countryCodes)
     * and shows them, filtered by [searchText] when it has text.
     */
    fun fetchAllCountryCodes(searchText: String, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: CollectionFactory) {
        // LoadSettingsAction also receives the store, trace id and callback that launchRequest
        // gets.
        launchRequest(dataStoreManager, traceId, callback, LoadSettingsAction(dataStoreManager, traceId, this, searchText, callback, null))
    }
}
