/*
 * Provides a horizontal row with a label, an optional description, a value and step buttons kept
 * within lowestValue and highestValue. Every assignment to currentValue refreshes the display and
 * calls onValueChangedListener. Lowering highestValue pulls currentValue down to it. The styling
 * in init runs for both constructors.
 */
package no.calvadex.mobile.view.module.ticketMachine

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.provider.NumberPickerStepListener
import cards.ValueChangedListener
import app.ui.binding.MarkerBinding
import no.fylkestrafikk.tromsbillett.R
import util.dpToPx

class LabeledNumberPicker : LinearLayout {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * This is declared above the init block so that the binding already exists when init() wires
     * the buttons.
     */
    val binding = MarkerBinding.inflate(LayoutInflater.from(context), this)
    var onValueChangedListener: ValueChangedListener? = null
    /**
     * This has no setter, so changing it alone neither refreshes the buttons nor clamps
     * currentValue.
     */
    var lowestValue = DEFAULT_VALUE
    var highestValue = DEFAULT_VALUE
        set(value) {
            field = value
            // This clamps downward only. If the current value is 5 and highestValue becomes 3,
            // currentValue becomes 3 and the listener hears 3.
            if (currentValue > value) {
                currentValue = value
            }
            updateDisplay()
        }
    var currentValue = DEFAULT_VALUE
        set(value) {
            field = value
            // The listener fires on every assignment, even when the value is unchanged.
            notifyListener(value)
        }

    private fun init() {
        binding.decrementButton.setOnClickListener(NumberPickerStepListener(this, 0))
        binding.incrementButton.setOnClickListener(NumberPickerStepListener(this, 1))

        orientation = HORIZONTAL
        setPadding(dpToPx(16, context), 0, dpToPx(8, context), 0)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.getColor(R.color.background_white))
        val array = context.obtainStyledAttributes(R.style.AppBaseTheme, intArrayOf(R.attr.clickable_row_height))
        // Reads the row height from the theme attribute, using 0 when it is missing; recycle frees
        // the TypedArray.
        minimumHeight = array.getDimension(0, 0f).toInt()
        array.recycle()
    }

    init {
        init()
    }

    constructor(context: Context?, label: String, description: String?, initialValue: Int, highValue: Int) : super(context) {
        // The lower bound is always DEFAULT_VALUE, which is 0.
        bindValues(label, description, initialValue, DEFAULT_VALUE, highValue)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private fun notifyListener(value: Int) {
        updateDisplay()
        onValueChangedListener?.onValueChanged(value)
    }

    fun bindValues(label: String, description: String?, initialValue: Int, lowValue: Int, highValue: Int) {
        binding.labelView.text = label
        binding.descriptionView.apply {
            text = description
            // A null description leaves the text empty, so the view is hidden.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
        // currentValue is set before the bounds, so its first notification runs against the old
        // bounds. Assigning highestValue then clamps it, and the final notifyListener reports the
        // settled state. The listener can therefore fire two or three times per call.
        currentValue = initialValue
        lowestValue = lowValue
        highestValue = highValue
        notifyListener(currentValue)
    }

    /**
     * Setup the picker to its current setting.
     */
    private fun updateDisplay() {
        binding.valueView.text = currentValue.toString()
        // At either bound the matching button is disabled, so stepping cannot pass the range.
        binding.decrementButton.isEnabled = currentValue > lowestValue
        binding.incrementButton.isEnabled = currentValue < highestValue
    }

    fun setMetaLabelText(metaLabel: String) {
        binding.metaLabelView.apply {
            text = metaLabel
            // Nothing hides the meta label again once it has been set.
            visibility = View.VISIBLE
        }
    }
}
