/*
 * Shows a list of purchase options taken from the fragment's arguments: the sheet type from "t"
 * and the ActionDef list from "al", and a missing value throws. Each action becomes an
 * ElementButton in bottomOptionsGrp, with its row placement chosen by its position. Tapping a
 * button calls openPurchaseFlow with this sheet's type. showFrom opens the sheet on the target
 * fragment's parent manager and logs instead of crashing on IllegalStateException.
 */
package app.purchase.parcel

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.countdown.RowPlacement
import app.model.ActionDef
import app.service.Logger
import app.util.dpToPx
import app.util2.findMatchingCode
import app.viewutil.loadDrawable
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

internal class TicketOptionsSheetFragment : BasePurchaseSheetFragment() {

    /**
     * Read from arguments on every access, both for the title and again at click time; throws
     * IllegalStateException when "t" is missing.
     */
    override val sheetType: SheetType get() = arguments?.getParcelable<SheetType>("t") ?: throw IllegalStateException()

    /**
     * Sets the title for the option list of the sheet type.
     */
    override fun updateTitle() {
        binding.titleTxt.text = getString(sheetType.titleOptions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.also { context ->
            val actions =
                arguments?.getParcelableArrayList<ActionDef>("al")
                    ?: throw IllegalArgumentException()

            // Gives the options group 8dp side margins; the cast assumes ConstraintLayout params
            // and throws ClassCastException otherwise.
            val margin = 8.dpToPx(context)
            binding.bottomOptionsGrp.layoutParams.let { params ->
                (params as ConstraintLayout.LayoutParams).leftMargin = margin
                params.rightMargin = margin
                // No top margin above the options
                params.topMargin = 0
            }
            // The header icon comes from the first action's matching code; an empty list or no
            // match leaves the layout's default icon.
            actions.firstOrNull()?.findMatchingCode()?.let { code ->
                binding.appIconImg.setImageDrawable(loadDrawable(code, context))
            }

            actions.forEachIndexed { index, actionDef ->
                ElementButton(context).apply {
                                label = actionDef.name
                                // Index 0 is tested first, so a single action (lastIndex 0) gets
                                // TOP. Three actions get TOP, CENTER and BOTTOM.
                                when (index) {
                                    0 -> applyRowPlacement(RowPlacement.TOP)
                                    actions.lastIndex -> applyRowPlacement(RowPlacement.BOTTOM)
                                    else -> applyRowPlacement(RowPlacement.CENTER)
                                }
                                // Actions with a link show a web icon on the right.
                                if (actionDef.link != null)
                                    rightIcon = ContextCompat.getDrawable(context, R.drawable.ic_open_web)
                                // Blank descriptions leave the sub-label unset.
                                if (!actionDef.description.isBlank())
                                    subLabelTxt = actionDef.buildDescription(context)
                                // The left icon is drawn 24dp wide and tinted dark gray; actions
                                // without a bitmap get no left icon.
                                actionDef.getIconBitmap(24.dpToPx(context))?.let { bitmap ->
                                    leftIcon = BitmapDrawable(this@TicketOptionsSheetFragment.resources, bitmap).also {
                                        drawable -> drawable.setTint(context.getColor(R.color.font_gray_dark))
                                    }
                                }
                                setOnClickListener {
                                    openPurchaseFlow(sheetType, actionDef)
                                }
                    }.also { button ->
                        binding.bottomOptionsGrp.addView(button)
                    }
            }
        }
    }

    fun showFrom(targetFragment: Fragment) {
        // show throws IllegalStateException when the manager has already saved its state; that
        // case is logged and the sheet is not shown.
        try {
            show(targetFragment.parentFragmentManager, TAG)
        } catch (e: IllegalStateException) {
            Logger.logException(TAG, "Could not show bottomsheet", e)
        }
    }

    companion object {
        private val TAG = TicketOptionsSheetFragment::class.java.name
    }
}
