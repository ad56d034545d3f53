/*
 * Supplies a function that binds an already inflated view to DateTimePickerBinding.
 */
package app.datetime

import android.view.View
import app.ui.binding.DateTimePickerBinding

class DateTimePickerBinder {
    companion object {
        val BINDER: (View) -> DateTimePickerBinding = {
            DateTimePickerBinding.bind(it)
        }
    }
}
