/*
 * A list-row widget built from the element_button layout: a label, an optional sub-label, left and
 * right icons, an optional right switch and a separator, all reached through a binding that
 * bindViews creates. Both constructors call bindViews first because every setter reads binding.
 * The attribute constructor configures the row from the ElementButton styleable, and RowPlacement
 * picks the background and separator visibility. As a ListRow, it shimmers its Shimmerable
 * children and disables itself while in progress. Taps on the switch are passed on as a click on
 * the whole row.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import no.fylkestrafikk.tromsbillett.R.styleable as Styleable
import app.countdown.RowPlacement
import app.util.dpToPx
import app.ticket.ListRow
import app.ticket.OfflineCard
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.shimmer.ShimmerImageView
import no.calvadex.mobile.view.shimmer.ShimmerTextView
import shimmer.Shimmerable
import app.ui.binding.ElementButtonBinding
import app.ui.binding.SeparatorBinding
import app.util2.hasText

class ElementButton : LinearLayout, ListRow, View.OnClickListener {

    /**
     * Used when built in code: the row fills the parent's width, wraps its height and keeps the
     * layout's default content.
     */
    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindViews()

        // Attributes are read by index, so these indices must match the declared attribute order;
        // a colour of 0 is treated as unset.
        val array = context.obtainStyledAttributes(attrs, Styleable.ElementButton)

        val label = array.getString(0) ?: ""
        val subLabel = array.getString(9) ?: ""
        val labelColor = array.getColor(1, 0)
        val showSubLabel = array.getBoolean(10, true)
        val leftIcon = array.getDrawable(4)
        val leftLargeIcon = array.getDrawable(2)
        val leftIconColor = array.getColor(3, 0)
        val rightIcon = array.getDrawable(6)
        val rightIconColor = array.getColor(5, 0)
        val showRightSwitch = array.getBoolean(7, false)
        val rowPlacement = RowPlacement.byIndex[array.getInt(8, 0)]
        array.recycle()

        setLabel(label)

        if (labelColor != 0) {
            setLabelColor(labelColor)
        }

        // The visibility is forced after setSubLabel, so the sub-label shows even when setSubLabel
        // hid it for having no text.
        if (showSubLabel) {
            setSubLabel(subLabel)
            binding.subLabel.visibility = View.VISIBLE
        }

        // A large icon takes precedence; the plain left icon is used only when no large one is
        // given.
        if (leftLargeIcon != null) {
            setLeftLargeColouredIcon(leftLargeIcon)
        } else {
            setLeftIcon(leftIcon)
        }

        // Tinting comes after the icon is set because setLeftIconColor tints whatever drawable the
        // left icon currently holds.
        if (leftIconColor != 0) {
            setLeftIconColor(leftIconColor)
        }

        setRightIcon(rightIcon)

        if (rightIconColor != 0) {
            setRightIconColor(rightIconColor)
        }

        setRightSwitchVisibility(showRightSwitch)
        applyRowPlacement(rowPlacement)
    }

    private lateinit var binding: ElementButtonBinding

    private fun setSeparatorVisibility(rowPlacement: RowPlacement) {
        binding.separator.root.visibility = rowPlacement.separatorVisibility
    }

    fun bindViews() {
        // The layout is inflated without attaching and then added explicitly, so root is the
        // inflated layout itself rather than this view.
        val root = LayoutInflater.from(context).inflate(R.layout.element_button, this, false)
        addView(root)
        // Looks up a required child of the inflated layout, failing when it is missing
        fun <T : View> Int.view(): T = ViewBindings.findChildViewById<T>(root, this)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(this))
        // Each ID lookup throws if element_button lacks that view, so a layout change that drops
        // one fails at construction.
        binding = ElementButtonBinding(
            root as ConstraintLayout,
            root,
            R.id.label_txt.view<ShimmerTextView>(),
            R.id.left_icon.view<ShimmerImageView>(),
            R.id.right_icon.view<ShimmerImageView>(),
            R.id.right_panel.view<FrameLayout>(),
            R.id.right_switch.view<SwitchMaterial>(),
            SeparatorBinding.bind(R.id.separator.view<View>()),
            R.id.sub_label_txt.view<ShimmerTextView>()
        )
    }

    fun isSwitchOn(): Boolean {
        return binding.rightSwitch.isChecked
    }

    fun applyRowPlacement(rowPlacement: RowPlacement) {
        binding.container.setBackgroundResource(rowPlacement.backgroundRes)
        setSeparatorVisibility(rowPlacement)
    }

    fun getLabelTxt(): CharSequence {
        return binding.label.text
    }

    fun getSubLabelTxt(): CharSequence {
        return binding.subLabel.text
    }

    /**
     * Starting affects only visible children. Stopping checks isShimmerShowing instead, so a child
     * hidden while shimmering is still stopped.
     */
    override fun setInProgress(inProgress: Boolean) {
        if (inProgress) {
            binding.container.children.forEach {
                if (it.isVisible && it is Shimmerable) {
                    it.startShimmer()
                }
            }
        } else {

            binding.container.children.forEach {
                if (it is Shimmerable && it.isShimmerShowing) {
                    it.stopShimmer()
                }
            }
        }

        // This goes through the setEnabled override, so the container's children are disabled for
        // the whole time the row is in progress.
        isEnabled = !inProgress
    }

    override fun setOfflinePanel(panel: OfflineCard) {

    }

    fun setLabel(label: String) {
        binding.label.text = label
        binding.label.visibility = View.VISIBLE
    }

    fun setLabelColor(color: Int) {
        binding.label.setTextColor(color)
    }

    fun setLabelTxt(value: CharSequence) {
        binding.label.text = value
    }

    fun setLeftIcon(leftIcon: Drawable?) {
        // A normal icon gets a minimum width of 24dp, while the large variant uses 40dp. A null
        // drawable sets the icon to GONE so it takes no space.
        leftIcon?.let {
            context?.let {
                binding.leftIcon.minimumWidth = 24.dpToPx(it)
            }
            binding.leftIcon.setImageDrawable(leftIcon)
            binding.leftIcon.visibility = View.VISIBLE
        } ?: run { binding.leftIcon.visibility = View.GONE }
    }

    fun setLeftIconColor(color: Int) {
        binding.leftIcon.drawable.setTint(color)
    }

    fun setLeftLargeColouredIcon(leftIcon: Drawable?) {
        leftIcon?.let {
            context?.let { binding.leftIcon.minimumWidth = 40.dpToPx(it) }
            binding.leftIcon.setImageDrawable(leftIcon)
            binding.leftIcon.visibility = View.VISIBLE
            // Clearing the colour filter lets the large icon keep its own colours.
            leftIcon.clearColorFilter()
        } ?: run { binding.leftIcon.visibility = View.GONE }
    }

    /**
     * After the minimum height is raised, the inflated root is set to fill both dimensions, so it
     * stretches to this view's height instead of wrapping its content.
     */
    override fun setMinimumHeight(minHeight: Int) {
        super.setMinimumHeight(minHeight)
        binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setRightIcon(rightIcon: Drawable?) {
        rightIcon?.let {
            binding.rightIcon.setImageDrawable(rightIcon)
            binding.rightIcon.visibility = View.VISIBLE
        } ?: run { binding.rightIcon.visibility = View.GONE }
    }

    fun setRightIconColor(color: Int) {
        binding.rightIcon.drawable.setTint(color)
    }

    fun setRightSwitchVisibility(boolean: Boolean) {
        if (boolean) {
            binding.rightSwitch.visibility = View.VISIBLE
            // The switch's click is routed through onClick to callOnClick, so the row's own click
            // listener fires on switch taps. Hiding the switch leaves the listener attached.
            binding.rightSwitch.setOnClickListener(this)
        } else {
            binding.rightSwitch.visibility = View.GONE
        }
    }

    fun setSubLabel(subLabel: String?) {
        // When hasText is false, the sub-label is set to GONE instead of being shown blank.
        if (subLabel.hasText) {
            binding.subLabel.text = subLabel
            binding.subLabel.visibility = View.VISIBLE
        } else {
            binding.subLabel.visibility = View.GONE
        }
    }

    fun setSubLabelTxt(value: CharSequence) {
        // Converting to String drops any spans; the SpannableString overload keeps them.
        setSubLabel(value.toString())
    }

    fun setSubLabelVisibility(visible: Boolean) {
        binding.subLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubLabel(subLabel: SpannableString?) {
        if (subLabel.hasText) {
            // Passing BufferType.SPANNABLE keeps the span styling on the shown text.
            binding.subLabel.setText(subLabel, TextView.BufferType.SPANNABLE)
            binding.subLabel.visibility = View.VISIBLE
        } else {
            binding.subLabel.visibility = View.GONE
        }
    }

    fun setSwitch(isOn: Boolean) {
        // Setting isChecked does not pass through onClick, so changing the state this way fires no
        // row click.
        binding.rightSwitch.isChecked = isOn
    }

    override fun onClick(view: View?) {
        callOnClick()
    }

    /**
     * Set the status of the view. This will also set the status of all its children.
     *
     * @param enabled True if this view and its children should be enabled, false otherwise
     */
    override fun setEnabled(enabled: Boolean) {
        // Only the container's direct children are updated, and they are set before this view
        // itself.
        binding.container.isEnabled = enabled
        binding.container.children.forEach { it.isEnabled = enabled }
        super.setEnabled(enabled)
    }
}
