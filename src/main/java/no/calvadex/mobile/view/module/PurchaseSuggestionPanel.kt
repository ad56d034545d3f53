/*
 * Shows one suggested purchase as a selectable row. Init inflates the layout and builds a binding.
 * The checked and unchecked icons are inflated into the right-side frame only when first needed.
 * setChecked shows one icon, or hides both and shows the title text. The background and separator
 * come from rowPlacement, and the selected background is chosen only while the checked icon is
 * visible. The purchase is cached in a field and mirrored as a Bundle in the row's tag, and
 * listeners go to the inner row.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.binding.PurchaseSuggestionPanelBinding as CardDetailBinding
import app.ui.binding.SeparatorBinding
import app.model.TicketModel
import no.fylkestrafikk.tromsbillett.R
import app.ticket2.CheckedState
import app.ticket2.PurchasePanel
import app.countdown.RowPlacement

/**
 * Both constructor parameters are non-null, so the panel needs an AttributeSet, as it gets during
 * layout inflation.
 */
class PurchaseSuggestionPanel(
        c: Context,
        bs: AttributeSet,
) : LinearLayout(c, bs), PurchasePanel {

    @JvmField
    val binding: CardDetailBinding
    private var purchase: TicketModel? = null
    /**
     * Both icon views stay null until the matching getter first inflates them.
     */
    private var checkedImg: ImageView? = null
    private var uncheckedImg: ImageView? = null

    init {
        // The layout is inflated with attachToRoot false and then added, so it becomes the only
        // child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.purchase_suggestion_panel, this, false)
        addView(view)

        val actionIcon: ImageView = view.requireChild(R.id.action_icon)
        val buyForSomeoneElseTxt: TextView = view.requireChild(R.id.buy_for_someone_else_txt)
        val nameTxt: TextView = view.requireChild(R.id.name_txt)
        val root = view as ConstraintLayout
        val rightPnl: FrameLayout = view.requireChild(R.id.right_pnl)
        // The separator is an included layout, bound through its own SeparatorBinding.
        val separator = SeparatorBinding.bind(view.requireChild<View>(R.id.separator))
        val suggestionPriceTxt: TextView = view.requireChild(R.id.suggestion_price_txt)
        val travelersTxt: TextView = view.requireChild(R.id.travelers_txt)
        val zoneTxt: TextView = view.requireChild(R.id.zone_txt)
        // The root ConstraintLayout fills two positional slots, so the argument order must match
        // the binding's constructor.
        binding = CardDetailBinding(
                root,
                actionIcon,
                buyForSomeoneElseTxt,
                nameTxt,
                root,
                rightPnl,
                separator,
                suggestionPriceTxt,
                travelersTxt,
                zoneTxt,
        )
        orientation = VERTICAL
    }

    /**
     * Changing the placement does not redraw anything until updateViews or updateRowBackground
     * runs.
     */
    @JvmField
    var rowPlacement = RowPlacement.SINGLE

    override fun getViewInstance(): PurchaseSuggestionPanel = this

    private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * View.inflate with a parent attaches the icon layout to the right-side frame and returns that
     * frame, so the lookup searches inside it. The cached result means each icon is inflated at
     * most once.
     */
    private fun getCheckedImg(): ImageView =
            checkedImg ?: run {
                val view = View.inflate(
                        context,
                        R.layout.row_circle_checked,
                        binding.sideView as FrameLayout
                )
                val img = view.findViewById<ImageView>(R.id.ic_circle_checked)!!
                checkedImg = img
                img
            }

    private fun getUncheckedImg(): ImageView =
            uncheckedImg ?: run {
                val view = View.inflate(
                        context,
                        R.layout.row_circle_unchecked,
                        binding.sideView as FrameLayout
                )
                val img = view.findViewById<ImageView>(R.id.ic_circle_unchecked)!!
                uncheckedImg = img
                img
            }

    /** After a bind: the row's background and its separator for the row's placement. */
    fun updateViews() {
        // Separator visibility comes straight from the placement.
        binding.secondaryIcon.root.visibility = rowPlacement.separatorVisibility
        updateRowBackground()
    }

    fun updateRowBackground() {
        // Selection is judged by whether the checked icon is visible. A row whose checked icon was
        // never inflated always gets the plain placement background.
        val id = if (checkedImg?.visibility == VISIBLE)
            rowPlacement.selectedBackground
        else
            rowPlacement.background
        (binding.mainView as ConstraintLayout).setBackgroundResource(id)
    }

    /**
     * The getter returns null whenever the row's tag is not a Bundle.
     */
    var bundle: Bundle?
        get() = (binding.mainView as ConstraintLayout).tag as? Bundle
        set(value) {
            (binding.mainView as ConstraintLayout).tag = value
        }

    /**
     * When the field is null, each call rebuilds a new model from the tag through
     * TicketModel.fromBundle.
     */
    override fun getPurchase(): TicketModel? =
            purchase ?: run {
                bundle?.let {
                    TicketModel.fromBundle(it)
                }
            }

    /**
     * Passing null clears both the cached model and the tag.
     */
    fun setPurchase(value: TicketModel?) {
        purchase = value
        bundle = value?.toBundle()
    }

    /**
     * The null checks keep an icon from being inflated just to hide it. For example, a first
     * UNCHECKED call skips the never-created checked icon and inflates only the unchecked one. Any
     * value other than the three listed changes no icon.
     */
    override fun setChecked(checked: CheckedState) {
        when (checked) {
            CheckedState.CHECKED -> {
                uncheckedImg?.let {
                    getUncheckedImg().visibility = GONE
                }
                binding.titleText.isVisible = false
                getCheckedImg().visibility = VISIBLE
            }

            CheckedState.UNCHECKED -> {
                checkedImg?.let {
                    getCheckedImg().visibility = GONE
                }
                binding.titleText.isVisible = false
                getUncheckedImg().visibility = VISIBLE
            }

            CheckedState.NONE -> {
                uncheckedImg?.let {
                    getUncheckedImg().visibility = GONE
                }
                checkedImg?.let {
                    getCheckedImg().visibility = GONE
                }
                // With no selection state, the title text shows in place of the icons.
                binding.titleText.isVisible = true
            }
            else -> Unit
        }
        // Must run after the icon change, since the background choice reads the checked icon's
        // visibility.
        updateRowBackground()
    }

    /**
     * The listener goes to the inner row, so handlers receive that row as their View argument.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        (binding.mainView as ConstraintLayout).setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        (binding.mainView as ConstraintLayout).setOnLongClickListener(l)
    }

    companion object {
        const val NONE = 0
    }
}
