/*
 * The selection and action fields are plain and set directly by callers; only buyButtonEnabled and
 * infoMessage are LiveData the UI can observe.
 */
package mividor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ticket2.TextAndMessage

/**
 * The state of the trip details' buy row as the trip-actions check (CityBikeCallback kind 3) sets it:
 * the actions the trip can be bought with, whether the buy button is enabled (a product, zones and a
 * profile chosen and at least one action), and the message to show (the server's, or the retry text).
 */
class MiviDorViewModel : ViewModel() {
    /**
     * Not observable: setting it does not update buyButtonEnabled on its own.
     */
    @JvmField
    var availableActions: List<*>? = null

    @JvmField
    var selectedProduct: Any? = null

    @JvmField
    var selectedZones: Any? = null

    @JvmField
    var selectedProfile: Any? = null

    /**
     * Holds no value until someone sets one.
     */
    @JvmField
    val buyButtonEnabled = MutableLiveData<Boolean>()

    @JvmField
    val infoMessage = MutableLiveData<TextAndMessage>()
}
