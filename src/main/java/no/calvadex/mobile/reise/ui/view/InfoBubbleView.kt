/*
 * Draws a speech-bubble frame around inflated text, using a fill drawable and a stroke drawable
 * that share one outline path. The constructor reads colours, border width, corner radius and
 * arrow geometry from XML attributes. It then calls updatePadding, which widens the padding on
 * each arrow side and installs the outline drawable as background. On every size change,
 * onSizeChanged rebuilds the path clockwise from the top-left corner, adding a triangular notch on
 * each side whose bit is set in arrowPosition.
 */
package no.calvadex.mobile.reise.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import no.fylkestrafikk.tromsbillett.R.styleable as Styleable
import java.lang.Runnable as Action2
import app.graphics.BoundsPath
import ui.line.InfoBubbleOutlineDrawable
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.InfoBubbleViewBinding as RealtimeViewBinding
import app.util2.getViewColor
import app.util2.htmlToText
import common.dpToPx
import common.resourceDimensionPx

/**
 * Renders an information bubble with rounded corners and an optional arrow on any of its four
 * sides. The arrow position is a set of bits: 1 = left, 2 = top, 4 = right, 8 = bottom.
 */
class InfoBubbleView(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {
    private val binding: RealtimeViewBinding
    /**
     * Bit mask of arrow sides; several bits may be set, each adding an arrow on its own side.
     */
    private val arrowPosition: Int
    /**
     * Distance of the arrow tip along its side, from the start of the side or, with alignment 1,
     * from its end.
     */
    private val arrowOffset: Float
    private val arrowAlignment: Int
    @JvmField val borderWidth: Float
    private val arrowHeight: Float
    private val arrowWidth: Float
    @JvmField val cornerRadius: Float
    private val path = BoundsPath()
    private val fillDrawable = ShapeDrawable()
    /**
     * Gets the same PathShape as fillDrawable, so stroke and fill follow one outline.
     */
    private val strokeDrawable = ShapeDrawable()
    @JvmField val tempRect = Rect()

    /**
     * Horizontal shift of the content caused by a left or right arrow.
     */
    @JvmField var horizontalOffset = 0

    /**
     * Vertical shift of the content caused by a top or bottom arrow.
     */
    @JvmField var verticalOffset = 0
    /**
     * Adds cornerRadius plus arrowHeight to the padding of each arrow side. It adds to whatever
     * padding is already set, so each call grows it again. With arrowHeight 10 and borderWidth 1,
     * a top arrow alone gives verticalOffset 11, while top and bottom arrows together cancel to 0.
     */
    fun updatePadding() {
        var left = paddingLeft.toFloat()
        var top = paddingTop.toFloat()
        var right = paddingRight.toFloat()
        var bottom = paddingBottom.toFloat()
        val npw = cornerRadius + arrowHeight
        // The hasBits result is used as a factor here and compared with zero in onSizeChanged, so
        // a clear bit adds nothing.
        left += BoundsPath.hasBits(arrowPosition, 1) * npw
        top += BoundsPath.hasBits(arrowPosition, 2) * npw
        right += BoundsPath.hasBits(arrowPosition, 4) * npw
        bottom += BoundsPath.hasBits(arrowPosition, 8) * npw
        horizontalOffset =
                (BoundsPath.hasBits(arrowPosition, 1) * arrowHeight -
                        BoundsPath.hasBits(arrowPosition, 4) * arrowHeight).toInt()
        verticalOffset =
                ((BoundsPath.hasBits(arrowPosition, 2) * (borderWidth + arrowHeight) -
                        BoundsPath.hasBits(arrowPosition, 8) * (borderWidth + arrowHeight))).toInt()
        background = InfoBubbleOutlineDrawable(this, fillDrawable, strokeDrawable)
        setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * Body edges are inset by the border width and, on arrow sides, by cornerRadius plus
     * arrowHeight. Arrow tips reach out to the border-inset edges leftc, topc, rightc and bottomc.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        val w = width.toFloat()
        val h = height.toFloat()
        val borderWidth = strokeDrawable.paint.strokeWidth
        val hasLeft = BoundsPath.hasBits(arrowPosition, 1)
        val hasTop = BoundsPath.hasBits(arrowPosition, 2)
        val hasRight = BoundsPath.hasBits(arrowPosition, 4)
        val hasBottom = BoundsPath.hasBits(arrowPosition, 8)
        // Example: width 200, arrowOffset 30, alignment 1 and a top arrow give xArrow 170. Top and
        // bottom arrows are checked first, so with both kinds set the width is used.
        val xArrow: Float = run {
            var xAbs = arrowOffset
            // Alignment 1 measures the offset from the end of the side
            if (arrowAlignment == 1) {
                when {
                    hasTop != 0 || hasBottom != 0 -> {
                        xAbs = w - xAbs
                    }
                    hasLeft != 0 || hasRight != 0 -> {
                        xAbs = h - xAbs
                    }
                }
            }
            xAbs
        }
        val leftc = borderWidth + 0
        val topc = borderWidth + 0
        val npw = cornerRadius + arrowHeight
        val leftInset = hasLeft * npw
        val leftBody = borderWidth + leftInset
        val cornerInset = borderWidth + cornerRadius
        val leftCenter = cornerInset + leftInset
        val halfArrow = arrowWidth / 2
        // The arrow base spans cornerRadius plus half the arrow width on each side of xArrow;
        // xArrow 50, cornerRadius 8 and arrowWidth 12 give 36 to 64.
        val xa1 = xArrow - cornerRadius - halfArrow
        val xa2 = xArrow + cornerRadius + halfArrow
        val rightc = w - 1 - borderWidth
        val rightInset = hasRight * npw
        val topInset = hasTop * npw
        val rightBody = rightc - rightInset
        val topBody = borderWidth + topInset
        val topCenter = cornerInset + topInset
        val rightCenter = rightc - cornerRadius - rightInset
        // Left and right arrows reuse the xArrow-based values as vertical positions, moved up by
        // arrowHeight when a bottom arrow is present.
        val arrowShift = arrowHeight * hasBottom
        val ya1 = xa1 - arrowShift
        val ya2 = xArrow - arrowShift
        val ya3 = xa2 - arrowShift
        val bottomc = h - 1 - borderWidth
        val bottomInset = npw * hasBottom
        val bottomCenter = bottomc - cornerRadius - bottomInset
        val bottomBody = bottomc - bottomInset
        // Each corner arc is drawn inside a square of side twice cornerRadius around its centre,
        // and each notch sits between its side's two corners.
        path.reset()
        path.moveTo(leftBody, topCenter)
        path.bounds[leftCenter - cornerRadius, topCenter - cornerRadius, leftCenter + cornerRadius] =
                topCenter + cornerRadius
        path.arcTo(path.bounds, 180f, 90f)
        if (hasTop != 0) {
            path.lineTo(xa1, topBody)
            path.lineTo(xArrow, topc)
            path.lineTo(xa2, topBody)
        }
        path.lineTo(rightCenter, topBody)
        path.bounds[rightCenter - cornerRadius, topCenter - cornerRadius, rightCenter + cornerRadius] =
                topCenter + cornerRadius
        path.arcTo(path.bounds, 270f, 90f)
        if (hasRight != 0) {
            path.lineTo(rightBody, ya1)
            path.lineTo(rightc, ya2)
            path.lineTo(rightBody, ya3)
        }
        // Moving down
        path.lineTo(rightBody, bottomCenter)
        path.bounds[rightCenter - cornerRadius, bottomCenter - cornerRadius, rightCenter + cornerRadius] =
                bottomCenter + cornerRadius
        path.arcTo(path.bounds, 0f, 90f)
        if (hasBottom != 0) {
            path.lineTo(xa2, bottomBody)
            path.lineTo(xArrow, bottomc)
            path.lineTo(xa1, bottomBody)
        }
        path.lineTo(leftCenter, bottomBody)
        path.bounds[leftCenter - cornerRadius, bottomCenter - cornerRadius, leftCenter + cornerRadius] =
                bottomCenter + cornerRadius
        path.arcTo(path.bounds, 90f, 90f)
        if (hasLeft != 0) {
            path.lineTo(leftBody, ya3)
            path.lineTo(leftc, ya2)
            path.lineTo(leftBody, ya1)
        }
        path.close()
        // PathShape takes w and h as its standard size, so the outline scales to the bounds the
        // drawables are given.
        val shape = PathShape(path, w, h)
        fillDrawable.shape = shape
        strokeDrawable.shape = shape
    }

    /**
     * Main constructor. Inflates the bubble layout and reads the bubble's look from the XML
     * attributes.
     */
    init {
        val binding = RealtimeViewBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        this.binding = binding
        // Attributes are read by index within Styleable.InfoBubble; the array is recycled in
        // finally even if a read throws.
        val att = context.obtainStyledAttributes(
            attrs,
            Styleable.InfoBubble
        )
        try {
            fillDrawable.paint.style = Paint.Style.FILL
            fillDrawable.paint
                    .color = att.getColor(6, Color.WHITE)
            strokeDrawable.paint.style = Paint.Style.STROKE
            strokeDrawable.paint.color = att.getColor(
                7,
                getViewColor(
                    this, R.color.black_26
                )
            )
            strokeDrawable.paint.isAntiAlias = true
            borderWidth = att.getDimension(
                8,
                resourceDimensionPx(
                    R.dimen.info_bubble_border_width, context
                ).toFloat()
            )
            strokeDrawable.paint.strokeWidth = borderWidth
            cornerRadius = att.getDimension(
                5,
                resourceDimensionPx(
                    R.dimen.info_bubble_radius, context
                ).toFloat()
            )
            // The default 0 sets no side bit, so no arrow is drawn and no extra padding is added.
            val arrowPosition = att.getInt(
                0,
                DEFAULT_ARROW_MODE
            )
            this.arrowPosition = arrowPosition
            arrowHeight = att.getDimension(
                1,
                resourceDimensionPx(
                    R.dimen.info_bubble_arrow_height, context
                ).toFloat()
            )
            arrowWidth = att.getDimension(
                4,
                resourceDimensionPx(
                    R.dimen.info_bubble_arrow_width, context
                ).toFloat()
            )
            arrowOffset =
                    att.getDimension(2, 0f)
            // Only value 1 changes how onSizeChanged measures the offset; any other value measures
            // from the start of the side.
            arrowAlignment =
                    att.getInt(3, 0)
            // When the attribute is missing, the text is left empty; otherwise the string passes
            // through htmlToText first.
            binding.text.text = att.getString(9)?.let { it.htmlToText() } ?: ""
            elevation = dpToPx(4, context).toFloat()
            // Runs after every geometry field is set, because it reads them to compute padding and
            // offsets.
            updatePadding()
        } finally {
            att.recycle()
        }
    }

    /**
     * Attaches a click listener to the "close button" of the info bubble.
     *
     * @param listener
     * The listener to invoke when the close button is clicked.
     */
    fun setOnCloseClickedListener(listener: Action2) {
        binding.titleText.setOnClickListener { listener.run() }
    }

    companion object {
        /** The default arrow position, which draws no arrow. */
        const val DEFAULT_ARROW_MODE = 0
    }
}
