/*
 * Builds a list row view that inflates a fixed layout into itself and then adds right-side
 * controls (checked or unchecked circle, radio button, switch, right icon) into the right panel
 * only when they are first requested. Each lazy getter caches its view in a nullable field.
 * Setters that hide a control test that field first, so they never inflate a control just to hide
 * it. The XML constructor reads styled attributes and then applies them through the same public
 * setters used at runtime, so bindViews must run before any setter touches the binding. Label,
 * sub-label and icon colors are stored so setEnabled can restore them after showing the disabled
 * gray.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import no.calvadex.mobile.databinding.ClickableRowBinding
import extensions.dip
import no.fylkestrafikk.tromsbillett.R
import no.fylkestrafikk.tromsbillett.R.styleable as Styleable
import app.ticket.CheckedState
import app.ticket.ListRow
import app.ticket.OfflineCard

/**
 * A clickable row that displays an icon on the left and label text, sub label text on the right.
 */
class ClickableRow : LinearLayout, ListRow {

    /**
     * Set by bindViews, which both constructors call first; reading any binding-backed property
     * before that throws.
     */
    private lateinit var binding: ClickableRowBinding

    /**
     * Each right-side control stays null until its getter below first inflates it; the null check
     * is how setters tell whether the control exists yet.
     */
    private var checkedImg: ImageView? = null
    private var radioButton: RadioButton? = null
    private var toggleSwitch: Switch? = null
    private var rightIcon: ImageView? = null
    private var uncheckedImg: ImageView? = null

    /**
     * Colors for the enabled state; setEnabled swaps to gray when disabled and back to these
     * stored values when enabled again.
     */
    private var labelColor: Int
    private var subLabelColor: Int
    var iconColor: Int
    // true if use original color icons
    var coloredIcons: Boolean = false
    var displayOfflinePanelAsCard = false

    /**
     * The first access centers the right panel in its parent, inflates the checked-circle layout
     * into it and keeps the found image; later accesses return the cached view.
     */
    private val checkedImgView: ImageView
        get() {
            if (checkedImg == null) {
                (binding.rightPnl.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                val inflatedLayout = inflate(context, R.layout.row_circle_checked, binding.rightPnl)
                checkedImg = inflatedLayout.findViewById(R.id.ic_circle_checked)
            }
            return checkedImg!!
        }

    private val uncheckedImgView: ImageView
        get() {
            if (uncheckedImg == null) {
                (binding.rightPnl.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                uncheckedImg = inflate(context, R.layout.row_circle_unchecked, binding.rightPnl)
                    .findViewById<ImageView>(R.id.ic_circle_unchecked)
            }
            return uncheckedImg!!
        }

    /**
     * Takes the last child of the right panel, which is the radio button just added, because
     * inflating with a parent returns that parent rather than the new view.
     */
    private val radioButtonView: RadioButton
        get() {
            if (radioButton == null) {
                (binding.rightPnl.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                radioButton = (inflate(context, R.layout.row_radio_button, binding.rightPnl) as ViewGroup)
                    .let { it.getChildAt(it.childCount - 1) } as RadioButton
            }
            return radioButton!!
        }

    /**
     * Uses the same last-child lookup as the radio button and caches the result through also, so
     * only the first call inflates.
     */
    private val switchView: Switch
        get() {
            return toggleSwitch ?: ((inflate(context, R.layout.row_switch, binding.rightPnl) as ViewGroup)
                .let { it.getChildAt(it.childCount - 1) } as Switch).also {
                toggleSwitch = it
            }
        }

    /**
     * After inflating into the right panel, looks the new image up by id across the whole row.
     */
    private val rightIconView: ImageView
        get() {
            if (rightIcon == null) {
                (binding.rightPnl.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                inflate(context, R.layout.clickable_row_img, binding.rightPnl)
                rightIcon = findViewById<View>(R.id.right_img) as ImageView
            }
            return rightIcon!!
        }

    /**
     * Uses the panel's view tag as storage, so the value lives only as long as this view and is
     * not part of the saved instance state.
     */
    var bundle: Parcelable
        get() {
            return binding.panelGrp.tag as Parcelable
        }
        set(value) {
            binding.panelGrp.tag = value
        }

    var labelText: CharSequence
        get() {
            return binding.labelTxt.text
        }
        set(value) {
            // The SPANNABLE buffer stores the label as spannable text, so spans can be added to it
            // after it is set.
            binding.labelTxt.setText(value, TextView.BufferType.SPANNABLE)
        }

    var subLabelText: CharSequence
        get() {
            return binding.subLabelTxt.text

        }
        set(value) {
            // Null or empty text collapses the sub-label with GONE, so a row set to "" shows the
            // label alone; any other text makes it visible again.
            binding.subLabelTxt.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.subLabelTxt.text = value
        }

    /**
     * Sets the default colors and then inflates; no styled attributes are applied on this path.
     */
    constructor(context: Context) : super(context) {
        this.labelColor = context.getColor(R.color.black_87)
        this.subLabelColor = context.getColor(R.color.font_gray_medium)
        this.iconColor = context.getColor(R.color.black_56_solid)

        this.bindViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.labelColor = context.getColor(R.color.black_87)
        this.subLabelColor = context.getColor(R.color.font_gray_medium)
        this.iconColor = context.getColor(R.color.black_56_solid)

        this.bindViews()

        // Attributes are read by position in the ClickableRow styleable array, and each default is
        // used when that attribute is absent.
        val a = context.obtainStyledAttributes(attrs, Styleable.ClickableRow)
        val topBorder = a.getBoolean(11, true)
        val bottomBorder = a.getBoolean(0, true)
        val icon = a.getDrawable(6)
        val rowLabel = a.getString(4)
        val rowSubLabel = a.getString(9)
        // A missing switch attribute gives null, which setSwitch treats as no switch and never
        // inflates one. A present value shows the switch with that checked state.
        val rowSwitch = if (a.hasValue(8)) {
            a.getBoolean(8, true)
        } else {
            null
        }
        val rowRightIcon = a.getDrawable(7)
        val dialogMargins = a.hasValue(1) && a.getBoolean(1, false)
        val isDisabled = a.getBoolean(2, false)
        val paddedIcon = a.getBoolean(12, false)
        // Each color falls back to the default set above when its attribute is unset.
        this.labelColor = if (a.hasValue(5)) {
            a.getColor(5, labelColor)
        } else {
            labelColor
        }
        this.subLabelColor = if (a.hasValue(10)) {
            a.getColor(10, subLabelColor)
        } else {
            subLabelColor
        }
        this.iconColor = if (a.hasValue(3)) {
            a.getColor(3, iconColor)
        } else {
            iconColor
        }
        // Recycled before the setters run, because every value is already copied into locals.
        a.recycle()

        // Applied through the public setters so the XML and code paths behave alike. iconColor is
        // resolved above first because setLeftIcon tints with it.
        setTopBorder(topBorder)
        setBottomBorder(bottomBorder)
        setLeftIcon(icon)
        setRightIcon(rowRightIcon)
        labelText = rowLabel ?: ""
        subLabelText = rowSubLabel ?: ""
        setSwitch(rowSwitch)
        setLabelColor(labelColor)
        setSubLabelColor(subLabelColor)
        // Overrides the 0/20dp padding that setLeftIcon just applied, giving 8dp on the left and
        // 24dp on the right.
        if (paddedIcon) {
            binding.leftIcon.setPadding(8.dip(context), 0, 24.dip(context), 0)
        }
        // Goes through the overridden setEnabled, which grays the texts and the icon.
        if (isDisabled) {
            isEnabled = false
        }
        if (dialogMargins) {
            // Resolves the theme's dialogPreferredPadding and uses it as the panel's left padding;
            // the value is 0 when the theme has none.
            val ta = context.obtainStyledAttributes(intArrayOf(R.attr.dialogPreferredPadding))
            val dim = ta.getDimension(0, 0f)
            ta.recycle()
            val panelGrp = binding.panelGrp
            panelGrp.setPadding(dim.toInt(), panelGrp.paddingTop, panelGrp.paddingRight, panelGrp.paddingBottom)
        }
    }

    fun bindViews() {
        // Inflates with this view as root, so the layout's children become the row's own. The
        // binding is then bound to this same view and the children stack vertically.
        LayoutInflater.from(context).inflate(R.layout.clickable_row, this)
        binding = ClickableRowBinding.bind(this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Checks the field first so reading the state never inflates a switch; a row without a switch
     * reports false.
     */
    fun isSwitchChecked(): Boolean {
        return toggleSwitch != null && switchView.isChecked
    }

    /**
     * Expects the Bundle written by onSaveInstanceState, where "ps" holds the superclass state.
     * Assigning isEnabled reapplies the colors through setEnabled.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("ps"))
        isEnabled = bundle.getBoolean("eld")
        coloredIcons = bundle.getBoolean("ci")
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("ps", super.onSaveInstanceState())
        bundle.putBoolean("eld", isEnabled)
        bundle.putBoolean("ci", coloredIcons)
        return bundle
    }

    /**
     * Also tints the panel's background, so the panel matches the row color.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        binding.panelGrp.background.setTint(color)
    }

    fun setBottomBorder(visible: Boolean) {
        binding.bottomBorder.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the circle that must be shown is inflated, and hiding touches a circle only if it
     * already exists. Every state except CHECKED sets the panel tint to the default clickable
     * color, so HIDE also removes the selected highlight.
     */
    fun setChecked(checked: CheckedState) {
        when (checked) {
            CheckedState.CHECKED -> {
                if (uncheckedImg != null) uncheckedImgView.visibility = View.GONE
                checkedImgView.visibility = View.VISIBLE
            }
            CheckedState.UNCHECKED -> {
                if (checkedImg != null) checkedImgView.visibility = View.GONE
                uncheckedImgView.visibility = View.VISIBLE
            }
            // Hide all
            CheckedState.HIDE -> {
                if (uncheckedImg != null) uncheckedImgView.visibility = View.GONE
                if (checkedImg != null) checkedImgView.visibility = View.GONE
            }
        }
        DrawableCompat.setTint(
            binding.panelGrp.background,
            ContextCompat.getColor(
                context,
                if (checked == CheckedState.CHECKED) R.color.background_selected else R.color.clickable_element_default
            )
        )
    }

    /**
     * Disabled rows use a shared gray for both texts and a fixed gray filter on the left icon.
     * Enabled rows restore the stored colors and then either clear the filter for colored icons or
     * tint the icon with iconColor.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.panelGrp.isEnabled = enabled

        if (toggleSwitch != null) {
            switchView.isEnabled = enabled
        }

        binding.labelTxt.setTextColor(if (enabled) labelColor else context.getColor(R.color.gray_ticket_invalid))
        binding.subLabelTxt.setTextColor(if (enabled) subLabelColor else context.getColor(R.color.gray_ticket_invalid))

        when {
            enabled && coloredIcons -> binding.leftIcon.clearColorFilter()
            enabled && !coloredIcons -> binding.leftIcon.setColorFilter(iconColor)
            !enabled -> binding.leftIcon.setColorFilter(context.getColor(R.color.black_26_solid))
        }

        super.setEnabled(enabled)
    }

    /**
     * Active progress disables the row. Ending it calls setEnabled(true), whatever the enabled
     * state was before.
     */
    override fun setInProgress(isActive: Boolean) {
        binding.undeterminedProgress.root.visibility = if (isActive) View.VISIBLE else View.GONE
        this.isEnabled = !isActive
    }

    fun setLabel(@StringRes label: Int) {
        binding.labelTxt.setText(label)
    }

    fun setLabelAllCaps(isAllCaps: Boolean) {
        binding.labelTxt.isAllCaps = isAllCaps
    }

    /**
     * A text appearance can bring its own text color, so the stored colors are reapplied
     * afterwards.
     */
    fun setLabelAppearance(@StyleRes appearance: Int) {
        binding.labelTxt.setTextAppearance(appearance)
        this.setLabelColor(labelColor)
        this.setSubLabelColor(subLabelColor)
    }

    /**
     * Stored as well as applied, so a later setEnabled(true) brings this color back.
     */
    fun setLabelColor(color: Int) {
        this.labelColor = color
        binding.labelTxt.setTextColor(color)
    }

    /**
     * Null hides the icon view and leaves its old drawable in place. A drawable gets 20dp of right
     * padding and an SRC_IN filter in iconColor, which paints its shape in that single color.
     */
    fun setLeftIcon(drawable: Drawable?) {
        binding.leftIcon.visibility = if (drawable == null) View.GONE else View.VISIBLE
        drawable?.let {
            binding.leftIcon.setImageDrawable(drawable)
            binding.leftIcon.setPadding(0, 0, 20.dip(context), 0)
            drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                iconColor,
                BlendModeCompat.SRC_IN
            )
        }
    }

    /**
     * Clears any filter on the drawable and switches the row to colored-icon mode, so later
     * setEnabled(true) calls leave the icon untinted. Null only hides the view and leaves the mode
     * unchanged.
     */
    fun setLeftLargeColouredIcon(drawable: Drawable?) {
        binding.leftIcon.visibility = if (drawable == null) View.GONE else View.VISIBLE
        drawable?.let {
            binding.leftIcon.setImageDrawable(drawable)
            binding.leftIcon.setPadding(0, 0, 16.dip(context), 0)
            drawable.clearColorFilter()
            coloredIcons = true
        }
    }

    /**
     * Copies the height onto the panel, which holds the clickable area.
     */
    override fun setMinimumHeight(height: Int) {
        super.setMinimumHeight(height)
        binding.panelGrp.minimumHeight = height
    }

    /**
     * Replaces any previous card, so the container holds at most one.
     */
    override fun setOfflinePanel(offlineCard: OfflineCard) {
        binding.offlineCardContainer.removeAllViews()
        binding.offlineCardContainer.addView(offlineCard)

    }

    /**
     * Listeners are attached to the panel rather than the row, so they receive touches made on the
     * panel.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.panelGrp.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        binding.panelGrp.setOnLongClickListener(listener)
    }

    /**
     * Null hides an existing radio button without inflating one; any Boolean shows the button,
     * inflating it on first use.
     */
    fun setRadioButton(isChecked: Boolean?) {
        if (isChecked == null) {
            if (radioButton != null) {
                radioButtonView.visibility = View.GONE
            }
        } else {
            radioButtonView.visibility = View.VISIBLE
            radioButtonView.isChecked = isChecked
        }
    }

    fun setRightIcon(drawable: Drawable?) {
        if (drawable == null) {
            if (rightIcon != null) {
                rightIconView.visibility = View.GONE
            }
        } else {
            rightIconView.visibility = View.VISIBLE
            rightIconView.setImageDrawable(drawable)
        }
    }


    fun setSubLabel(@StringRes subLabel: Int) {
        binding.subLabelTxt.setText(subLabel)
    }

    fun setSubLabelColor(color: Int) {
        subLabelColor = color
        binding.subLabelTxt.setTextColor(color)
    }

    /**
     * Uses the same null rule as setRadioButton: null hides an existing switch, and true or false
     * shows it with that state.
     */
    fun setSwitch(isChecked: Boolean?) {
        if (isChecked == null) {
            if (toggleSwitch != null) {
                switchView.visibility = View.GONE
            }
        } else {
            switchView.visibility = View.VISIBLE
            switchView.isChecked = isChecked
        }
    }

    fun setTopBorder(visible: Boolean) {
        binding.topBorder.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Joins the label and sub-label with a space, so an empty sub-label leaves a trailing space.
     */
    override fun toString(): String {
        return "${labelText} $subLabelText"
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
