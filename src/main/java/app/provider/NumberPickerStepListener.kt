/*
 * Moves the picker down one step for step 0 and up one step for any other value of step.
 */
package app.provider

import android.view.View
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker

/** The picker's minus (step 0) and plus (step 1) buttons: one step, within the picker's bounds. */
class NumberPickerStepListener(private val picker: LabeledNumberPicker, private val step: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val next = if (step == 0) picker.currentValue - 1 else picker.currentValue + 1
        // A step outside lowestValue..highestValue is ignored; for example, at value 0 with bounds
        // 0..5, the minus button leaves the value at 0.
        if (next in picker.lowestValue..picker.highestValue) {
            picker.currentValue = next
        }
    }
}
