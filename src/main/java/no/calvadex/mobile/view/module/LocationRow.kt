/*
 * A horizontal row with an icon, a label and a sub-label, inflated into itself, vertically
 * centred, padded 16 dp on each side, and at least as tall as the theme's preferred list item
 * height. Every accessor casts a member of the binding to ImageView or TextView. Setting content
 * also makes the target view visible, while the separate visibility setters show or hide views
 * without touching their content. setEnabled passes the enabled state on to both text views.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RealtimeViewBinding
import helpers.dpToPx
import no.fylkestrafikk.tromsbillett.R
import app.ticket.ListItemType

/**
 * A simple (single item) view that can be used to look like an item from eg a menu.
 *
 * Use it as a replacement for item based items (TextView and such), it will resize based on the
 * default height of the theme.
 */
class LocationRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: RealtimeViewBinding

    init {
        // Inflating with this as the parent attaches the row's children directly to this layout,
        // so the id lookups below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.location_row, this)
        val iconImg = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_img)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ic_img))
        val labelTxt = ViewBindings.findChildViewById<TextView>(this, R.id.label_txt)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label_txt))
        val subLabelTxt = ViewBindings.findChildViewById<TextView>(this, R.id.sub_label_txt)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sub_label_txt))
        binding = RealtimeViewBinding(
            this as View,
            iconImg,
            labelTxt,
            subLabelTxt
        )
        // Layout parameters are applied after the children exist and override whatever the XML
        // attributes set.
        setGravity(Gravity.CENTER_VERTICAL)
        setOrientation(HORIZONTAL)
        // Uses the theme height so the row matches list items of the current theme.
        setMinimumHeight(itemHeightPx)
        val side = dpToPx(16, getContext())
        setPadding(side, 0, side, 0)
    }

    /**
     * Has no backing field, so reading it from init, which runs before this declaration, computes
     * the value fresh each time.
     */
    private val itemHeightPx: Int
        /**
         * Get the preferred item height from the theme.
         *
         * @return height in pixels
         */
        get() {
            val value = TypedValue()
            val displayMetrics: DisplayMetrics = getContext().getResources().getDisplayMetrics()
            // References are resolved, then the complex dimension is converted with the display
            // metrics and truncated to whole pixels.
            getContext().getTheme().resolveAttribute(
                android.R.attr.listPreferredItemHeight,
                value,
                true
            )
            return TypedValue.complexToDimension(
                value.data,
                displayMetrics
            ).toInt()
        }

    /**
     * The cast throws ClassCastException if this binding member is not a TextView; the same
     * applies to every cast below.
     */
    fun getLabelOrNull(): CharSequence? = (binding.appIconImage as TextView).getText()


    fun getSubLabelOrNull(): CharSequence? = (binding.titleBorder as TextView).getText()


    /**
     * The row's own state is set first, then both text views follow it so they draw as enabled or
     * disabled too.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (binding.appIconImage as TextView).setEnabled(enabled)
        (binding.titleBorder as TextView).setEnabled(enabled)
    }

    /**
     * Also stores the ListItemType as the image view's tag and shows the icon.
     */
    fun setIcon(icon: ListItemType) {
        with(binding.titleText as ImageView) {
            setImageResource(icon.iconRes)
            setTag(icon)
            setVisibility(View.VISIBLE)
        }
    }

    fun setIconVisibility(visible: Boolean) {
        (binding.titleText as ImageView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Set the text of the primary label.
     */
    fun setLabel(label: CharSequence?) {
        with(binding.appIconImage as TextView) {
            text = label
            visibility = View.VISIBLE
        }
    }

    /**
     * Applies a text appearance style resource to the primary label only.
     */
    fun setLabelStyle(resId: Int) = (binding.appIconImage as TextView).setTextAppearance(resId)

    fun setLabelVisibility(visible: Boolean) {
        (binding.appIconImage as TextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the sub-label even when text is null.
     */
    fun setSubLabel(text: CharSequence?) {
        with(binding.titleBorder as TextView) {
            setText(text)
            visibility = View.VISIBLE
        }
    }

    fun setSubLabelVisibility(visible: Boolean) {
        (binding.titleBorder as TextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Resource id overload; like the CharSequence version, it also makes the label visible.
     */
    fun setLabel(resId: Int) {
        with(binding.appIconImage as TextView) {
            setText(resId)
            visibility = View.VISIBLE
        }
    }

}
