/*
 * A sheet listing the saved payment references passed to `newInstance`, together with a button to
 * add a new one. `onCreate` registers the error and offline controllers before the base class
 * runs. `onViewCreated` binds the header and the add button, then rebuilds the container with one
 * `ElementButton` per reference in sorted order. Each row's click reaches `ClickListener` with its
 * reference.
 */
package app.payment2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.countdown.RowPlacement
import app.extensions.fragmentDelegate
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.ticket2.ReplacementPaymentRef
import app.lazy.ContextLazy
import app.ui.ClickListener
import app.layout.SortKeyComparator
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

class PickPaymentFragment2 : PaymentBottomSheet() {
    /**
     * Built from the root view by `PickPaymentBinder`.
     */
    private val binding by fragmentDelegate(this, PickPaymentBinder)
    /**
     * Missing arguments or a missing list both give an empty list, which leaves the container with
     * no rows.
     */
    val methodsLazy = ContextLazy { arguments?.getParcelableArrayList<ReplacementPaymentRef>(REFS).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These controllers are only registered, not kept in fields, and must be added before
        // `super.onCreate`.
        addController(ErrorDialogController(this, dataStoreManager, traceId))
        addController(OfflinePageController(this, R.id.layout_root))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.pick_payment_bottom_fragment, container, false) as ViewGroup
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(view, R.string.pick_form_of_payment, PaymentBottomSheet.Companion.findDefaultIconRes())
        // The add button's click carries no payload.
        binding.button.setOnClickListener(ClickListener(21, this, null))
        // Without a context the rows are not built, though the header and the add button are
        // already set.
        val context: Context = this@PickPaymentFragment2.getContext() ?: return
        // Clears any existing children so the container holds only the rows built below.
        binding.container.removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val refs = methodsLazy.value as List<ReplacementPaymentRef>
        // `sortedWith` returns a new list, so the argument list keeps its order.
        refs.sortedWith(SortKeyComparator(16)).forEachIndexed { index, replacementRef ->
            val container = binding.container
            val row = ElementButton(context)
            row.setLabel(replacementRef.getLabel(context))
            row.setSubLabel(replacementRef.getSubLabel(context))
            row.setLeftLargeColouredIcon(ContextCompat.getDrawable(context, replacementRef.iconRes()))
            // With three references, the placements are TOP, CENTER, CENTER; an empty list adds no
            // rows.
            if (index == 0) {
                row.applyRowPlacement(RowPlacement.TOP)
            } else {
                row.applyRowPlacement(RowPlacement.CENTER)
            }
            // The clicked row passes its own reference to the listener.
            row.setOnClickListener(ClickListener(16, this, replacementRef))
            container.addView(row)
        }
    }

    companion object {
        private const val REFS = "refs"

        @JvmStatic
        fun newInstance(list: List<ReplacementPaymentRef>): PickPaymentFragment2 =
            PickPaymentFragment2().apply { arguments = Bundle().apply { putParcelableArrayList(REFS, ArrayList(list)) } }
    }
}
