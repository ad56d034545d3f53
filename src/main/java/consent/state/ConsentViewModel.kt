package consent.state

import android.app.Application
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import consent.Consent
import consent.DataAndConsents
import countries.CountryCode
import app.service.Logger2
import app.phone.PhoneNumber
import android.content.Context
import app.loading.BackupInfo
import app.remote.PutRequest
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import java.util.Locale
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import ticket.TraceIdFactory
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.FIXED_LINE
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.PREMIUM_RATE
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.SHARED_COST
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.TOLL_FREE
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.VOIP

/**
 * The ViewModel for Consent screen.
 *
 * Manage current consent from the user.
 *
 * Mostly managed Compose state.
 */
class ConsentViewModel(application: Application) : AndroidViewModel(application) {

    private val _countryCode = mutableStateOf<CountryCode?>(null)
    val countryCode: CountryCode? by derivedStateOf { _countryCode.value }

    /**
     * Starts with no phone and an empty consent list until setDataAndConsents is called.
     */
    private val _dataAndConsents = mutableStateOf(DataAndConsents(null, listOf()))
    val dataAndConsents: DataAndConsents by derivedStateOf { _dataAndConsents.value }

    /** The number as typed on restore by phone number (without the country code). */
    val phoneNumberInput = mutableStateOf("")

    fun setCountryCode(countryCode: CountryCode) {
        _countryCode.value = countryCode
    }

    fun setDataAndConsents(dataAndConsents: DataAndConsents) {
        _dataAndConsents.value = dataAndConsents
    }

    /** The number picked on restore by phone number (app.dispatch.ActionHandler kind 20). */
    fun setPhoneNumber(phoneNumber: PhoneNumber) {
        setDataAndConsents(dataAndConsents.copy(phoneNumber = phoneNumber))
    }

    fun updateConsent(consent: Consent) {
        _dataAndConsents
            .value
            .apply {
                // Swaps in the consent with the same id; an id that is not in the list changes
                // nothing.
                val newConsents = consents.map {
                    if (it.id == consent.id) consent
                    else it
                }
                // A new copy is assigned so the Compose state sees a changed value and recomposes.
                setDataAndConsents(copy(consents = newConsents))
            }
    }

    /**
     * Check that the user is using a phone number that supports SMS.
     */
    fun isValidForSms(phone: PhoneNumber?, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (phone != null && isValid(phone)) {
            _dataAndConsents.value.apply {
                // The phone is stored only after validation passes, and before onSuccess runs so
                // the callback sees it.
                setDataAndConsents(copy(phoneNumber = phone))
            }
            onSuccess()
        } else {
            onFailure()
        }
    }

    /**
     * Validate phone number for SMS use.
     */
    private fun isValid(phone: PhoneNumber): Boolean {
        // Norway as default region.
        val defaultRegion = "NO"
        return try {
            PhoneNumberUtil.getInstance().run {
                // Numbers without a country prefix are read as Norwegian; a "+" prefix overrides
                // the region.
                val number = parse(phone.phoneNumberE164, defaultRegion)
                // This returns from isValid itself, not only from the run block.
                if (!isValidNumber(number)) return false

                // Number types that cannot receive SMS
                when (getNumberType(number)) {
                    // Mobile and other types, including ones the library cannot classify, are
                    // accepted.
                    FIXED_LINE,
                    TOLL_FREE,
                    PREMIUM_RATE,
                    SHARED_COST,
                    VOIP,
                    -> false
                    else -> true
                }
            }
        } catch (e: NumberParseException) {
            // Text that cannot be parsed counts as invalid instead of throwing out to the caller.
            Logger2.debug(PhoneNumber.TAG, "Failed to parse telephone number ${phone.phoneNumberE164} in isValidForSms")
            false
        }
    }

    /**
     * First step of adding a number: hands [callback] the country the number entry starts with,
     * the one picked before or else the default region's (Norway, +47).
     */
    fun addPhoneNumber(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { _: Context ->
            countryCode ?: defaultCountryCode()
        })
    }

    /** The default region "NO" as a country code entry, named in Norwegian. */
    private fun defaultCountryCode(): CountryCode {
        val region = "NO"
        val callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
        return CountryCode("+$callingCode", Locale("", region).getDisplayCountry(Locale("nb")), region)
    }

    /**
     * Sends the consents (and the number they belong to) to the profile (PUT v2/profile);
     * [callback] gets Unit when the server has stored them.
     */
    fun saveDataAndConsents(dataAndConsents: DataAndConsents, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
            val body = dataAndConsents.phoneNumber?.toRequestBody() ?: JSONObject()
            val consents = JSONArray()
            for (consent in dataAndConsents.consents) {
                consents.put(JSONObject().put("legalBasisRef", consent.legalBasisRef).put("userApproved", consent.userApproved))
            }
            body.put("consents", consents)
            TraceIdFactory.execute(PutRequest(dataStoreManager, context, "v2/profile", body, null, traceId, 80))
            Unit
        })
    }
}
