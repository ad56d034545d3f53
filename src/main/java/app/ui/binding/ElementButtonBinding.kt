/*
 * Serves two layouts through one binding class: element_button's views come in through the
 * secondary constructor, card_notification_panel's are looked up by bind(). Each path fills only
 * its own group of lateinit fields, so reading a field of the other group throws
 * UninitializedPropertyAccessException; callers must know which layout they bound.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import no.calvadex.mobile.view.shimmer.ShimmerImageView
import no.calvadex.mobile.view.shimmer.ShimmerTextView
import no.fylkestrafikk.tromsbillett.R

/**
 * One binding class for two layouts: element_button (through the constructor) and
 * card_notification_panel (through bind()). The fields of the other layout stay unset.
 */
class ElementButtonBinding(@JvmField val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    // element_button
    lateinit var root: ConstraintLayout
    lateinit var container: ViewGroup
    lateinit var label: ShimmerTextView
    lateinit var leftIcon: ShimmerImageView
    lateinit var rightIcon: ShimmerImageView
    lateinit var rightPanel: FrameLayout
    lateinit var rightSwitch: SwitchMaterial
    /**
     * The separator is an included layout, held as its own binding.
     */
    lateinit var separator: SeparatorBinding
    lateinit var subLabel: ShimmerTextView

    // card_notification_panel
    lateinit var buttonGrp: LinearLayout
    lateinit var card: CardView
    lateinit var compactGroup: View
    lateinit var compactText: TextView
    lateinit var fullGroup: View
    lateinit var messageText: TextView
    /**
     * An included layout, bound by ProgressBarBinding.bind from the view found under the progress
     * id.
     */
    lateinit var progress: ProgressBarBinding
    lateinit var titleText: TextView

    /**
     * Passes root on as rootView too, so getRoot() and root give the same ConstraintLayout.
     */
    constructor(
        root: ConstraintLayout, container: ViewGroup, label: ShimmerTextView, leftIcon: ShimmerImageView,
        rightIcon: ShimmerImageView, rightPanel: FrameLayout, rightSwitch: SwitchMaterial,
        separator: SeparatorBinding, subLabel: ShimmerTextView,
    ) : this(root as View) {
        this.root = root
        this.container = container
        this.label = label
        this.leftIcon = leftIcon
        this.rightIcon = rightIcon
        this.rightPanel = rightPanel
        this.rightSwitch = rightSwitch
        this.separator = separator
        this.subLabel = subLabel
    }

    companion object {
        /**
         * View.findViewById checks the view itself and then its descendants, so unlike the Java
         * bindings' lookups a root carrying the id is found; on null it throws a
         * NullPointerException naming the resource.
         */
        private fun <T : View> View.req(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /** Binds card_notification_panel, inflated into rootView. */
        @JvmStatic
        fun bind(rootView: View): ElementButtonBinding {
            // The fields are filled one by one after construction; the first missing id throws
            // before the binding is returned, so a caller never gets one half filled.
            val b = ElementButtonBinding(rootView)
            b.buttonGrp = rootView.req(R.id.button_grp)
            b.card = rootView.req(R.id.card)
            b.compactGroup = rootView.req(R.id.compact_group)
            b.compactText = rootView.req(R.id.compact_text)
            b.fullGroup = rootView.req(R.id.full_group)
            b.messageText = rootView.req(R.id.message_text)
            b.progress = ProgressBarBinding.bind(rootView.req(R.id.progress))
            b.titleText = rootView.req(R.id.title_text)
            return b
        }
    }
}
