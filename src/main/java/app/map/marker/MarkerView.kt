/*
 * Draws a map marker view in one of two layouts: variant 1 holds four plain icons, any other value
 * holds marker images and a text field inside a bordered container. The constructor inflates the
 * layout and builds the matching binding, and later methods cast that binding, so setIcons works
 * only on variant 1 while setMarkers and updateBorder work only on the other. setMarkers sizes the
 * icons, picks a fill colour from the place type and calls updateBorder. updateBorder reworks the
 * paddings of the container, this view and its parent and builds a StepMarkerDrawable.
 * onSizeChanged fits that drawable to the view and onDraw paints it.
 */
package app.map.marker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.transit.drawables.StepMarkerDrawable
import app.ui.binding.FormattedTextInputBinding
import app.ui.binding.MarkerBinding
import app.ui.info.dpToPx
import app.ui.info.resourceDimensionPx
import app.util2.getViewColor
import kotlin.reflect.KClass
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.SalePoint
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.ui.view.NullableImageView

class MarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    variant: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * Rebuilt by each updateBorder call; while it is null, onDraw and onSizeChanged skip it.
     */
    var stepMarker: StepMarkerDrawable? = null
    val binding: ViewBinding
    private var variant = 0
    /**
     * Border width last added to the container padding, 0 before any updateBorder; withoutBorder
     * subtracts it to get the base padding back.
     */
    private var appliedBorder = 0

    init {
        this.variant = variant
        // Variant 1 inflates icons_view detached and adds it, so the binding root is that child;
        // otherwise map_marker_inner is inflated into this view and the root is this.
        binding = if ( this.variant == 1) {
            val v = LayoutInflater.from(context).inflate(R.layout.icons_view, this, false)
            addView(v)
            FormattedTextInputBinding(
                v as LinearLayout,
                firstIcon = v.findViewById(R.id.first_icon) ?: missingView(R.id.first_icon),
                fourthIcon = v.findViewById<NullableImageView?>(R.id.fourth_icon) ?: missingView(R.id.fourth_icon),
                secondIcon = v.findViewById<NullableImageView?>(R.id.second_icon) ?: missingView(R.id.second_icon),
                thirdIcon = v.findViewById<NullableImageView?>(R.id.third_icon) ?: missingView(R.id.third_icon)
            )
        } else {
            LayoutInflater.from(context).inflate(R.layout.map_marker_inner, this)
            MarkerBinding(
                this,
                fourthMarkerImage = findViewById<NullableImageView?>(R.id.fourth_marker_image) ?: missingView(R.id.fourth_marker_image),
                llContainer = findViewById(R.id.marker_container) ?: missingView(R.id.marker_container),
                markerImage = findViewById(R.id.marker_image) ?: missingView(R.id.marker_image),
                markerText = findViewById(R.id.marker_text) ?: missingView(R.id.marker_text),
                secondaryMarkerImage = findViewById<NullableImageView?>(R.id.secondary_marker_image) ?: missingView(R.id.secondary_marker_image),
                thirdMarkerImage = findViewById<NullableImageView?>(R.id.third_marker_image) ?: missingView(R.id.third_marker_image)
            )
        }
        // ViewGroups skip onDraw by default; clearing that flag lets onDraw paint stepMarker.
        setWillNotDraw(false)

        // Only in the layout editor preview: fills the views with sample transport icons, using
        // the call that matches the binding type.
        if (isInEditMode) {
            if ( this.variant != 1) {
                setMarkers(
                    R.drawable.ic_place_metro_white,
                    R.drawable.ic_place_tram_white,
                    R.drawable.ic_place_bus_white,
                    R.drawable.ic_place_train_white,
                    false,
                    StopPlace::class
                )
            } else {
                setIcons(
                    R.drawable.ic_place_metro_white,
                    R.drawable.ic_place_tram_white,
                    R.drawable.ic_place_bus_white,
                    R.drawable.ic_place_metro_white
                )
            }
        }
    }

    /**
     * Reached when a required child id is absent from the inflated layout; the message carries the
     * resource entry name, and the Nothing return type lets it sit in the elvis expressions.
     */
    private fun missingView(id: Int): Nothing {
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Maps any variant other than 1 to 0, so only two layouts exist.
     */
    constructor(variant: Int, context: Context) : this (context, null, 0, if (variant == 1) 1 else 0)
    /**
     * Only valid for the marker variant, because it casts the binding to MarkerBinding. The border
     * from the previous call is taken off before the new one is added, so repeated calls keep it fixed.
     */
    fun updateBorder(markerColor: Int, active: Boolean, color: Int) {
        // Inside colour of the drawable: the caller's colour when inactive, the separator colour
        // when active.
        val viewColor2 = when {
            !active -> color
            else -> getViewColor(this@MarkerView,R.color.listview_seperator_color)
        }
        val borderSize = when {
            active -> resourceDimensionPx(R.dimen.map_marker_border_active,context)
            else ->  resourceDimensionPx(R.dimen.map_marker_border,context)
        }

        // Top and bottom are taken before the container padding is changed
        val containerTop = borderSize + withoutBorder((binding as MarkerBinding).llContainer.paddingTop)
        val containerBottom = borderSize + withoutBorder(binding.llContainer.paddingBottom)
        // Each side keeps its base padding plus the new border: with appliedBorder 2 and
        // paddingLeft 10 the base is 8, and a new border of 4 gives 12.
        binding.llContainer.setPadding(
            borderSize + withoutBorder(binding.llContainer.paddingLeft),
            containerTop,
            borderSize + withoutBorder(binding.llContainer.paddingRight),
            containerBottom
        )
        // Set only after all four sides are computed; setting it earlier would make withoutBorder
        // subtract the new width instead of the old one.
        appliedBorder = borderSize
        // The outer top padding matches the container's top padding.
        setPadding(0, containerTop, 0, 0)

        // Active border minus current border: 0 when active, positive when not. With an active
        // width of 4 and a normal one of 2, the inactive marker gets 2 here, so border plus parent
        // padding stays 4 in both states.
        val parentSize = resourceDimensionPx(R.dimen.map_marker_border_active,context) - borderSize
        // Outside the preview this expects the parent to be a View, since the cast fails on a null
        // or non-View parent; the bottom also takes containerBottom.
        if (!isInEditMode) {
            parent.let { (it as View).setPadding( parentSize, parentSize, parentSize, containerBottom + parentSize) }
        }
        // A new drawable is built from the current border values; invalidate redraws it and
        // requestLayout applies the changed paddings.
        stepMarker = StepMarkerDrawable(this, viewColor2, borderSize, markerColor)
        invalidate()
        requestLayout()
    }
    /**
     * Only for variant 1; the first cast smart-casts binding for the following lines and throws on
     * a MarkerBinding.
     */
    fun setIcons(firstIcon: Int, secondIcon: Int, thirdIcon: Int, fourthIcon: Int) {
        (binding as FormattedTextInputBinding).firstIcon.setImageResource(firstIcon)
        binding.secondIcon.setImageResource(secondIcon)
        binding.thirdIcon.setImageResource(thirdIcon)
        binding.fourthIcon.setImageResource(fourthIcon)
    }

    fun setMarkers(firstIcon: Int, secondIcon: Int, thirdIcon: Int, fourthIcon: Int, select: Boolean, type: KClass<*>) {
        // A bare cast that smart-casts the val binding to MarkerBinding for the rest of the
        // method; it throws on variant 1.
        binding as MarkerBinding
        sizeIcon(binding.markerImage, firstIcon)
        sizeIcon( binding.secondaryMarkerImage, secondIcon)
        sizeIcon( binding.thirdMarkerImage, thirdIcon)
        sizeIcon( binding.fourthMarkerImage, fourthIcon)
        // Fill colour by place class: SalePoint red, MyPlace the tram colour, any other class,
        // StopPlace included, dark gray.
        val markerColor = when (type) {
            SalePoint::class -> getViewColor(this@MarkerView,R.color.red)
            MyPlace::class -> getViewColor(this@MarkerView,R.color.tram)
            else -> getViewColor(this@MarkerView,R.color.background_gray_dark)
        }
        // Icons are sized first, so a sale icon's zeroed container padding gets the border added
        // back here.
        this.updateBorder(markerColor, select, -1)
    }

    /**
     * Base padding without the last applied border, clamped at 0: padding 1 with appliedBorder 3
     * gives 0 rather than -2.
     */
    private fun withoutBorder(padding: Int): Int = (padding - appliedBorder).coerceAtLeast(0)

    private fun sizeIcon( marker: ImageView, select: Int) {
        marker.setImageResource(select)

        // The sale icon is 30 dp and clears the container's left, top and right padding, keeping
        // the bottom; every other icon uses the shared transport icon size.
        val size = when (select) {
            R.drawable.ic_place_sale -> {
                (binding as MarkerBinding).llContainer.setPadding(0, 0, 0, binding.llContainer.paddingBottom)
                dpToPx(30,context)
            }
            else -> resourceDimensionPx(R.dimen.marker_transport_icon_size,context)
        }
        // Mutates the existing layout params; the size takes effect on the next layout, which
        // updateBorder requests when called from setMarkers.
        marker.layoutParams.width = size
        marker.layoutParams.height = size
    }

    override fun onDraw(canvas: Canvas) {
        // Painted before super.onDraw, and onDraw runs before children are drawn, so the marker
        // shape sits behind the icons and text.
        stepMarker?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the drawable covering the whole view after every resize.
        stepMarker?.setBounds(0, 0, w, h)
    }


}
