/*
 * Serves six layouts through one binding class, each filling only its own group of lateinit
 * fields; a field of a group that wasn't filled throws UninitializedPropertyAccessException when
 * read. The route card and the map marker come in through secondary constructors with views
 * callers found, the other four through bind(), which picks the layout by the first of three
 * marker ids it finds. inflate() adds the labelled number picker to a parent and binds that
 * parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.fylkestrafikk.tromsbillett.R

/**
 * One binding class for several layouts: the inspection dialog, the card content panel, the
 * labelled number picker, the expandable travel stage row, the route card and the map marker.
 * bind() tells the layout by the ids it finds; fields of the other layouts stay unset.
 */
class MarkerBinding(@JvmField val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    // inspection_dialog
    lateinit var layoutRoot: LinearLayout
    lateinit var container: View
    lateinit var animationView: View
    lateinit var qrCode: View
    lateinit var inspectionText: TextView
    lateinit var timestamp: TextView

    // card_content_panel
    lateinit var contentGrp: ViewGroup
    /**
     * An included layout, held as its own binding.
     */
    lateinit var progress: ProgressBarBinding
    lateinit var offlineContainer: ViewGroup
    lateinit var buttonGrp: ViewGroup

    // labeled_number_picker
    lateinit var decrementButton: View
    lateinit var incrementButton: View
    lateinit var labelView: TextView
    lateinit var descriptionView: TextView
    lateinit var valueView: TextView
    lateinit var metaLabelView: TextView
    /** The same picker views under the passenger card's names. */
    val decreaseButton: View get() = decrementButton
    /**
     * Like decreaseButton above, these read the picker fields on every call, so they throw as
     * those do unless bind() took the picker branch.
     */
    val increaseButton: View get() = incrementButton
    val valueText: TextView get() = valueView

    // travel_stage_list_item_view_expandable
    lateinit var hiddenMeasureView: View
    lateinit var topLineView: View
    lateinit var zigzagView: View
    lateinit var middleLineView: View
    lateinit var bottomLineView: View
    lateinit var expandButtonView: View

    // route_card
    lateinit var strip: View
    lateinit var headlineTxt: TextView
    lateinit var infoTxt: TextView
    lateinit var noProducts: View
    lateinit var tabLayout: View
    lateinit var viewPager: View

    // map_marker_inner
    lateinit var fourthMarkerImage: ImageView
    lateinit var llContainer: LinearLayout
    lateinit var markerImage: ImageView
    lateinit var markerText: TextView
    lateinit var secondaryMarkerImage: ImageView
    lateinit var thirdMarkerImage: ImageView

    /**
     * Route card: the noProductsInfoTxt argument is stored as noProducts, and tabLayout and
     * viewPager are kept as plain Views.
     */
    constructor(
        rootView: View, strip: View, headlineTxt: TextView, infoTxt: TextView,
        noProductsInfoTxt: View, tabLayout: View, viewPager: View,
    ) : this(rootView) {
        this.strip = strip
        this.headlineTxt = headlineTxt
        this.infoTxt = infoTxt
        this.noProducts = noProductsInfoTxt
        this.tabLayout = tabLayout
        this.viewPager = viewPager
    }

    /**
     * Map marker: parameters come in alphabetical order of the names, so fourthMarkerImage comes
     * first and thirdMarkerImage last.
     */
    constructor(
        rootView: View, fourthMarkerImage: ImageView, llContainer: LinearLayout, markerImage: ImageView,
        markerText: TextView, secondaryMarkerImage: ImageView, thirdMarkerImage: ImageView,
    ) : this(rootView) {
        this.fourthMarkerImage = fourthMarkerImage
        this.llContainer = llContainer
        this.markerImage = markerImage
        this.markerText = markerText
        this.secondaryMarkerImage = secondaryMarkerImage
        this.thirdMarkerImage = thirdMarkerImage
    }

    companion object {
        /**
         * findViewById checks the view itself and then its descendants, returning null on no
         * match; a null turns into a NullPointerException naming the resource.
         */
        private fun <T : View> View.req(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        @JvmStatic
        fun bind(rootView: View): MarkerBinding {
            val b = MarkerBinding(rootView)
            // The branches are tried in order and the first id found wins: a root holding both
            // qr_code and content_grp binds only the inspection dialog's fields.
            when {
                rootView.findViewById<View>(R.id.qr_code) != null -> {
                    b.layoutRoot = rootView.req(R.id.layout_root)
                    b.container = rootView.req(R.id.container)
                    b.animationView = rootView.req(R.id.animation_view)
                    b.qrCode = rootView.req(R.id.qr_code)
                    b.inspectionText = rootView.req(R.id.inspection_text)
                    b.timestamp = rootView.req(R.id.timestamp)
                }
                rootView.findViewById<View>(R.id.content_grp) != null -> {
                    b.contentGrp = rootView.req(R.id.content_grp)
                    b.progress = ProgressBarBinding.bind(rootView.req(R.id.progress))
                    b.offlineContainer = rootView.req(R.id.offline_container)
                    b.buttonGrp = rootView.req(R.id.button_grp)
                }
                rootView.findViewById<View>(R.id.value_view) != null -> {
                    b.decrementButton = rootView.req(R.id.decrement_button)
                    b.incrementButton = rootView.req(R.id.increment_button)
                    b.labelView = rootView.req(R.id.label_view)
                    b.descriptionView = rootView.req(R.id.description_view)
                    b.valueView = rootView.req(R.id.value_view)
                    b.metaLabelView = rootView.req(R.id.meta_label_view)
                }
                else -> {
                    // Every root without qr_code, content_grp or value_view lands here, so any
                    // other layout passed to bind() throws at the first lookup, naming
                    // mivi_dor_expandable_hidden_measure_text.
                    b.hiddenMeasureView = rootView.req(R.id.mivi_dor_expandable_hidden_measure_text)
                    b.topLineView = rootView.req(R.id.mivi_dor_expandable_top_line)
                    b.zigzagView = rootView.req(R.id.mivi_dor_expandable_zigzag)
                    b.middleLineView = rootView.req(R.id.mivi_dor_expandable_middle_line)
                    b.bottomLineView = rootView.req(R.id.mivi_dor_expandable_bottom_line)
                    b.expandButtonView = rootView.req(R.id.mivi_dor_expandable_button)
                }
            }
            return b
        }

        /** Inflates the labelled number picker (a merge layout) into parent. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MarkerBinding {
            // With a parent and no attach flag, inflate adds the merge layout's children to
            // parent, as a merge layout requires; binding parent then finds value_view and takes
            // the picker branch, unless parent already holds qr_code or content_grp.
            inflater.inflate(R.layout.labeled_number_picker, parent)
            // The binding's root is parent itself, not a view of the picker layout.
            return bind(parent)
        }
    }
}
