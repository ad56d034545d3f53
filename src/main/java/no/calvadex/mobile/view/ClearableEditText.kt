/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is released over that icon. In init it registers
 * itself as its own touch, focus and text listener. The overridden setters only store a caller's
 * listener in touchListener or focusChangeListener, and that listener is then called after this
 * view's own handling.
 */
package no.calvadex.mobile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import no.fylkestrafikk.tromsbillett.R

open class ClearableEditText(context: Context, attrs: AttributeSet?) : ContextAwareEditText(context, attrs),
    View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    var touchListener: View.OnTouchListener? = null
    var focusChangeListener: View.OnFocusChangeListener? = null

    init {
        setClearIconVisible(false)
        // The super setters are needed because the overrides below only store the listener, so
        // calling them here would not register this view with the base class.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(this)
    }

    // Compound drawable indices: 0 = left, 1 = top, 2 = right, 3 = bottom.
    private fun setClearIconVisible(visible: Boolean) {
        // Stays null when hidden, which clears the right slot. When visible, an existing right
        // drawable is reused, or else the icon is loaded. setBounds is required because
        // setCompoundDrawables draws with the bounds it is given.
        var drawable: Drawable? = null
        if (visible) {
            drawable = compoundDrawables[2]
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_content_remove)
            }
            drawable?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
        }

        // Left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(
                compoundDrawables[0], compoundDrawables[1],
                drawable, compoundDrawables[3])
    }

    final override fun onDetachedFromWindow() {
        if (parent.parent is TextInputLayout) {
            (parent.parent as TextInputLayout).error = null
        }
        super.onDetachedFromWindow()
    }

    final override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The caller's focus listener runs after the icon has been updated.
        setClearIconVisible(hasFocus && text != null && text!!.isNotEmpty())
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener
    }

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Text changes made while unfocused, such as a programmatic setText, never show the icon.
        if (isFocused) {
            setClearIconVisible(s.isNotEmpty())
        }
    }

    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (compoundDrawables[2] != null && event.action == MotionEvent.ACTION_UP) {
            // Hit test on the icon. For example, with width 400, paddingRight 20 and an icon 48
            // wide, any release at x > 332 clears the text. It returns false without passing that
            // release to touchListener.
            if (event.x > width - paddingRight - compoundDrawables[2].intrinsicWidth) {
                setText("")
                return false
            }
        }

        // Any other touch goes to the caller's listener, and the result is false when none is set.
        return touchListener?.onTouch(v, event) ?: false
    }

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
        this.touchListener = onTouchListener
    }

    final override fun afterTextChanged(s: Editable) {}
    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
