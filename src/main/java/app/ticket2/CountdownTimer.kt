package app.ticket2

import android.widget.TextView
import android.widget.ViewFlipper
import app.countdown.HoursTextUpdater
import app.util.LocaleUtils
import callbacks.Consumer2
import no.calvadex.mobile.view.CountdownTextView

/**
 * Timer helper utility to ascend or descend a countdown between a min and a max value, updating
 * two views which alternates showing as a flipping transition animation. At max/min value, the
 * timer can reset to show either the min or max value depending on configuration.
 */
abstract class CountdownTimer(initial: Int,
                                                       val maxValue: Int,
                                                       val firstView: CountdownTextView,
                                                       val secondView: CountdownTextView,
                                                       val flipper: ViewFlipper,
                                                       val ascending: Boolean,
                                                       listener: HoursTextUpdater?) {

    /** Set once the countdown has passed the min or max value and started over. */
    var hasWrapped = false
    val minValue = 0
    /**
     * Minimum width one, so values are printed without leading zeros and next() can parse them
     * back with toInt.
     */
    val valueFormat = "%01d"
    val listener: Consumer2? = listener

    init {
        // The second view holds the value after the initial one; for example, ascending from 3 it
        // shows 4, and from maxValue it wraps to 0.
        setValue(firstView, initial)
        if (initial == 0) {
            setValue(secondView, initial)
        } else if (initial == maxValue) {
            setValue(secondView, 0)
        } else {
            setValue(secondView, if (ascending) initial + 1 else initial - 1)
        }
        // next() reads the shown view, so the first view must be the one displayed.
        flipper.displayedChild = 0
        firstView.setCallback(CountdownFlipCallback(this))
        // At 0 nothing is scheduled yet; otherwise the hidden view is refilled from the shown one.
        if (initial > 0) {
            next()
        }
    }

    /** Writes the next value into the view that is currently hidden. */
    @Synchronized
    fun next() {
        val showingFirst = flipper.currentView == firstView
        // The shown text must parse as an Int, which setValue guarantees.
        var value = (flipper.currentView as TextView).text.toString().toInt()
        // The listener hears about 1 before the step, so it is told on every pass through 1.
        if (value == 1) {
            listener?.accept(value)
        }
        if (ascending) {
            value++
        } else {
            value--
        }
        // For example, with maxValue 9, descending from 0 gives 9 and ascending from 9 gives 0;
        // either sets hasWrapped.
        if (value < minValue) {
            value = maxValue
            hasWrapped = true
            onPassedMin()
        } else if (value > maxValue) {
            hasWrapped = true
            onPassedMax()
            value = minValue
        }
        if (showingFirst) {
            setValue(secondView, value)
        } else {
            setValue(firstView, value)
        }
    }

    open fun onPassedMax() {}

    open fun onPassedMin() {}

    open fun onFlipped() {}

    fun setValue(view: CountdownTextView, value: Int) {
        view.text = String.format(LocaleUtils.locale, valueFormat, value)
    }
}
