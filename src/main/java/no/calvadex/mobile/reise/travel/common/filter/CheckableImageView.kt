/*
 * An image view that keeps its own checked flag, toggles it on each click, and adds android
 * state_checked to its drawable state while checked. That lets state-list drawables and tints show
 * the checked look. setChecked only refreshes the drawable state when the value actually changes.
 */
package no.calvadex.mobile.reise.travel.common.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * A wrapper that allows the [AppCompatImageView]
 * to become checkable.
 */
class CheckableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(
    context, attrs, 0
), Checkable {
    @JvmField
    var checked = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that state_checked can be merged in when the view is
        // checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, checkedStateSet)
        }
        return state
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick means any click listener already sees the new checked
        // state.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    companion object {
        @JvmField
        val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
