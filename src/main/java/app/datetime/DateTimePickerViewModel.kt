/*
 * The value is null until it is first set, and an observer that becomes active receives the latest
 * value.
 */
package app.datetime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Set each time the picker's date changes, so the day buttons and the error text follow it. */
class DateTimePickerViewModel : ViewModel() {
    val dateUpdated = MutableLiveData<Boolean>()
}
