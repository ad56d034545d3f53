/*
 * A vertical toggle for one transport mode, made of a CheckableImageView icon above a label. The
 * mode is read from the transportType XML attribute as an index into TransportationType. Colour,
 * label and icon all come from that mode. Its background shape is filled and outlined in the
 * mode's colour. Checking the view passes the checked state on to the icon, tints the icon white
 * when checked and antrasitt when not, refreshes the drawable state and notifies onCheckedChanged.
 */
package no.calvadex.mobile.reise.travel.common.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.QrCodeDialogBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.TransportationType

class TransportModeCheckableView(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
), Checkable {
    @JvmField
    var checked = false

    /**
     * Called only when setChecked actually changes the state, never on redundant calls.
     */
    var onCheckedChanged: ((TransportModeCheckableView, isChecked: Boolean) -> Unit)? = null

    @JvmField
    val binding: QrCodeDialogBinding

    private val transportType: TransportationType by lazy {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TransportModeCheckableView)
        try {
            // An absent attribute gives index 0, the first enum constant. An out-of-range value
            // throws.
            TransportationType.values()[attributes.getInt(R.styleable.TransportModeCheckableView_transportType, 0)]
        } finally {
            attributes.recycle()
        }
    }

    private val transportColor: Int by lazy {
        ContextCompat.getColor(context, transportType.colorResource)
    }

    private val antrasittColor: Int by lazy { ContextCompat.getColor(context, R.color.antrasitt) }
    private val strokeWidth: Int by lazy {
        context.resources.getDimensionPixelSize(
            R.dimen.transport_mode_toggle_stroke_width
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.transport_mode_toggle_view, this)

        val iconView: CheckableImageView? = findViewById(R.id.icon)
        val textView: TextView? = findViewById(R.id.text)

        // Fails fast if the inflated layout lacks either child, and names the missing ID.
        if (iconView == null || textView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(if (iconView == null) R.id.icon else R.id.text)
            )
        }

        binding = QrCodeDialogBinding(this, iconView, textView)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true
        // With this set, the layout's drawable state includes its children's states, such as the
        // icon's checked state.
        setAddStatesFromChildren(true)

        with(textView) {
            setText(transportType.transportName)
        }

        with(iconView) {
            setImageResource(if (transportType == TransportationType.METRO) R.drawable.ic_place_metro_white_no_ring else transportType.whiteIconResource)
            // checked is still false here, so the icon starts with the antrasitt tint.
            drawable.mutate().setTint(if (this@TransportModeCheckableView.checked) Color.WHITE else antrasittColor)
            // Fill and outline the first background shape with the transport mode's colour.
            with(background as RippleDrawable) {
                // Expects layer 1 of the icon's ripple background to be a StateListDrawable. These
                // casts throw if the background has a different structure.
                val children = ((getDrawable(1) as StateListDrawable).constantState as DrawableContainer.DrawableContainerState).children
                (children.toList().first() as GradientDrawable).apply {
                    // mutate() is called before the colour and stroke are changed on this shape.
                    mutate()
                    setColor(transportColor)
                    setStroke(strokeWidth, transportColor)
                }
            }
        }
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which is merged in below when checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, checkedStateSet)
        }
        return state
    }

    override fun performClick(): Boolean {
        // Toggles before the super call, so listeners run after the state has changed.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            (binding.icon as CheckableImageView).isChecked = checked
            val color: Int = if (checked) Color.WHITE else antrasittColor

            (binding.icon as CheckableImageView).drawable.setTint(color)
            refreshDrawableState()
            // Called last, so listeners see the updated icon, tint and drawable state.
            onCheckedChanged?.invoke(this, checked)
        }
    }

    companion object {
        @JvmField
        val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
