/*
 * Builds one card row as a ConstraintLayout and adds it to the calling ViewHost. The row holds a
 * tappable header behind a name and a "choose place" link, an icon at the end, a divider, a reused
 * trip-item row, and a progress bar laid over that row. Each child is created, given an id and
 * added first. A single ConstraintSet then positions them all. The children are kept both in the
 * lateinit fields and in a MyPlaceUITag stored as the layout's tag, so they can only be read after
 * createView has run.
 */
package app.myplace2

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.dsl.addChild
import app.dsl.ctx
import app.dsl.setElevationPx
import app.dsl.setTopPadding
import app.info.dpToPx
import app.info.resourceDimensionPx
import app.ui.binding.TripItemBinding
import app.util.AppGlobals
import app.util2.getCardElevation
import app.util2.getSelectableBackground
import app.view.ViewFactory
import app.view.ViewHost
import no.fylkestrafikk.tromsbillett.R

/**
 * Every field stays uninitialised until createView assigns it, and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class MyPlaceView {

    lateinit var headerButton: View
    lateinit var nameText: TextView
    lateinit var chooseAddressText: TextView
    lateinit var iconImage: ImageView
    lateinit var divider: View
    lateinit var proposalView: ConstraintLayout
    lateinit var progressBar: ProgressBar
    lateinit var binding: TripItemBinding

    /**
     * Declared as an extension on ViewHost, so it can only be called with a ViewHost receiver, and
     * the final addChild goes to that host.
     */
    fun ViewHost.createView(): ConstraintLayout {

        val logger = AppGlobals.LOGGER
        logger.log("MyPlaceUI", "createView", true)

        val layout = ConstraintLayout(ctx)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the parent's width and
        // wraps its content's height.
        layout.setLayoutParams(ViewGroup.MarginLayoutParams(-1,-2))
        layout.setBackgroundResource(R.drawable.white_ripple_selectable_background)
        layout.setElevation(layout.getCardElevation())

        // Added first, so it sits lowest in drawing order and the name, link and icon are drawn
        // over it. Its 0 by 0 params mean the ConstraintSet alone decides its size, which is full
        // width from the top down to the bottom of the link text.
        val header = with(layout) {
            val res = ViewFactory.BUTTON(ctx)
            res.setId(R.id.header_button)
            res.setBackground(res.getSelectableBackground())
            layout.addChild(res)
            res.setLayoutParams(ConstraintLayout.LayoutParams(0,0))
            res
        }
        headerButton = header

        // The 0 width here is replaced by WRAP_CONTENT when the ConstraintSet is applied.
        // Single-line ellipsizing cuts long names off with "…".
        val name = with(layout) {
            val res = ViewFactory.TEXT(ctx)
            res.setId(R.id.name_text)
            res.setTextAppearance(R.style.Text_Medium)
            res.setMaxLines(1)
            res.setSingleLine(true)
            res.setEllipsize(TextUtils.TruncateAt.END)
            layout.addChild(res)
            res.setLayoutParams(ConstraintLayout.LayoutParams(0,-2))
            res
        }
        nameText = name

        // No layout params are set here, and the ConstraintSet gives it WRAP_CONTENT in both
        // directions. Its top padding adds to the header's height, because the header's bottom
        // follows this view's bottom.
        val chooseAddress = with(layout) {
            val res = ViewFactory.TEXT(ctx)
            res.setId(R.id.choose_address_text)
            res.setTextAppearance(R.style.FlatButton_Link_RemoteView)
            res.setTopPadding(resourceDimensionPx(R.dimen.activity_vertical_margin, res.context))
            res.setText(R.string.choose_place)
            layout.addChild(res)
            res
        }
        chooseAddressText = chooseAddress

        val icon = with(layout) {
            val res = ViewFactory.IMAGE(ctx)
            res.setId(R.id.icon_image)
            res.setScaleType(ImageView.ScaleType.CENTER)
            layout.addChild(res)
            // The square icon size from transport_icon_size is replaced by WRAP_CONTENT once the
            // ConstraintSet is applied.
            res.setLayoutParams(ConstraintLayout.LayoutParams(resourceDimensionPx(R.dimen.transport_icon_size, context),resourceDimensionPx(R.dimen.transport_icon_size, context)))
            res
        }
        iconImage = icon

        val dividerView = with(layout) {
            // Inflating with the layout as parent but attachToRoot false builds params for a
            // ConstraintLayout child without adding it, so addChild on the next line attaches it
            // once.
            val res = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.divider, layout, false)
            layout.addChild(res)
            res.setLayoutParams(ConstraintLayout.LayoutParams(0,resourceDimensionPx(R.dimen.divider_height, context)))
            res
        }
        divider = dividerView

        // The proposal row reuses the travel alternative layout with its extra fields hidden
        val proposalBinding = TripItemBinding.bind(
            (layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.travel_alternative, layout, false)
        )
        // The travel-alternative layout is shown without its extra-info and minutes fields.
        proposalBinding.extraInfoText.visibility = View.GONE
        proposalBinding.minutesText.visibility = View.GONE
        binding = proposalBinding

        val proposalRoot = proposalBinding.root
        // A fixed id is needed so the ConstraintSet connections below can address this root.
        proposalRoot.setId(R.id.travel_alternative)
        // 6 dp is converted to pixels for the device density, e.g. 18 px at a 3.0 density.
        proposalRoot.setElevationPx(dpToPx(6, proposalRoot.context))
        layout.addChild(proposalRoot)
        proposalRoot.setLayoutParams(ConstraintLayout.LayoutParams(0,-2))
        // This is the same view object as proposalRoot.
        proposalView = binding.root

        val progress = with(layout) {
            val res = ViewFactory.PROGRESS(ctx)
            res.setId(R.id.progress_bar)
            res.setBackground(res.getSelectableBackground())
            // The indeterminate spinner is tinted with the app's green colour resource.
            res.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(res.context, R.color.green)))
            res.setIndeterminate(true)
            layout.addChild(res)
            res.setLayoutParams(ConstraintLayout.LayoutParams(0,-2))
            res
        }
        progressBar = progress

        // A fresh set is built rather than cloned from the layout, so these calls are the only
        // constraints the children will have.
        val constraints = ConstraintSet().apply {
            constrainWidth(headerButton.id, 0)
            constrainHeight(headerButton.id, 0)
            connect(headerButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(headerButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(headerButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                headerButton.id, ConstraintSet.BOTTOM, chooseAddressText.id, ConstraintSet.BOTTOM
            )

            constrainWidth(nameText.id, ConstraintSet.WRAP_CONTENT)
            // A height of 0 means match constraints. Together with the baseline link, this puts
            // the name on the same text line as the link.
            constrainHeight(nameText.id, 0)
            connect(
                nameText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                resourceDimensionPx(R.dimen.activity_horizontal_margin, layout.context)
            )
            connect(
                nameText.id,
                ConstraintSet.END,
                iconImage.id,
                ConstraintSet.START,
                resourceDimensionPx(R.dimen.internal_spacing, layout.context)
            )
            connect(
                nameText.id, ConstraintSet.BASELINE, chooseAddressText.id, ConstraintSet.BASELINE
            )
            // A bias of 0 pins a name narrower than the gap between the start margin and the icon
            // to the start edge instead of centring it.
            setHorizontalBias(nameText.id, 0f)

            constrainWidth(chooseAddressText.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(chooseAddressText.id, ConstraintSet.WRAP_CONTENT)
            // The link starts 80 dp from the parent's start, for example 240 px at a 3.0 density,
            // and its top is the card's top.
            connect(
                chooseAddressText.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, dpToPx(80, layout.context)
            )
            connect(
                chooseAddressText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )

            constrainWidth(iconImage.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(iconImage.id, ConstraintSet.WRAP_CONTENT)
            connect(
                iconImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                resourceDimensionPx(R.dimen.activity_horizontal_margin, layout.context)
            )
            // Tying both the top and bottom to the header centres the icon vertically within the
            // header's height.
            connect(
                iconImage.id, ConstraintSet.TOP, headerButton.id, ConstraintSet.TOP
            )
            connect(
                iconImage.id, ConstraintSet.BOTTOM, headerButton.id, ConstraintSet.BOTTOM
            )

            constrainWidth(divider.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(divider.id, ConstraintSet.WRAP_CONTENT)
            connect(
                divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                resourceDimensionPx(R.dimen.activity_horizontal_margin, layout.context)
            )
            connect(
                divider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
            )
            // The divider starts directly below the header, with a start inset but no end inset,
            // so it runs to the right edge.
            connect(
                divider.id, ConstraintSet.TOP, headerButton.id, ConstraintSet.BOTTOM
            )

            constrainWidth(proposalView.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(proposalView.id, ConstraintSet.WRAP_CONTENT)
            connect(proposalView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(proposalView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // The proposal row spans the full width and follows the divider, which makes it the
            // bottom of the stack and so sets the card's wrapped height.
            connect(proposalView.id, ConstraintSet.TOP, divider.id, ConstraintSet.BOTTOM)

            constrainWidth(progressBar.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(progressBar.id, ConstraintSet.WRAP_CONTENT)
            connect(
                progressBar.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START,
                resourceDimensionPx(R.dimen.activity_horizontal_margin, layout.context)
            )
            connect(
                progressBar.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END,
                resourceDimensionPx(R.dimen.activity_horizontal_margin, layout.context)
            )
            // With its top and bottom bound to the proposal row, the progress bar overlays that
            // row, inset by the horizontal margin on both sides.
            connect(
                progressBar.id, ConstraintSet.TOP, proposalView.id, ConstraintSet.TOP
            )
            connect(
                progressBar.id, ConstraintSet.BOTTOM, proposalView.id, ConstraintSet.BOTTOM
            )
        }

        // The set replaces every constraint on the listed children, so each view must already be
        // added and have its id set.
        constraints.applyTo(layout)
        // Clearing the stored set means later layout passes use only the params that applyTo just
        // wrote to each child.
        layout.setConstraintSet(null)
        // A re-layout is requested so the new constraints take effect on the next pass.
        layout.requestLayout()
        // The card is handed to the host only after all its children and constraints are in place.
        addChild(layout)

        // The tag carries the same eight references as the fields and travels with the returned
        // layout.
        layout.tag = MyPlaceUITag(
            headerButton, nameText, chooseAddressText, iconImage, divider, proposalView, progressBar, binding
        )
        return layout
    }
}
