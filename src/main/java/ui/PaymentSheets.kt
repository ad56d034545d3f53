package ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.payment2.PaymentDataEvent
import app.payment2.PaymentEvent
import app.payment2.TicketService
import app.payment3.SavedPaymentChoice
import app.cache.UpdateMode
import app.upgrade.AppStatusHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.mobile.restful.TraceId
import no.fylkestrafikk.tromsbillett.R
import payment.PaymentFilter

/** A bottom sheet of payment rows; a tapped row goes to the host's event handler and closes the sheet. */
abstract class PaymentListSheet : BottomSheetDialogFragment() {
    private var onEvent: ((PaymentEvent) -> Unit)? = null
    protected var dataStoreManager: AppStatusHolder? = null
    protected var traceId: TraceId? = null
    protected lateinit var rows: LinearLayout

    fun present(host: Fragment, dataStoreManager: AppStatusHolder, traceId: TraceId, onEvent: (PaymentEvent) -> Unit) {
        this.onEvent = onEvent
        this.dataStoreManager = dataStoreManager
        this.traceId = traceId
        show(host.parentFragmentManager, javaClass.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet recreated without its host's handler can not report a pick.
        if (onEvent == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        fillRows()
        return rows
    }

    abstract fun fillRows()

    protected fun addRow(text: CharSequence, event: () -> PaymentEvent) {
        val pad = (16 * resources.displayMetrics.density).toInt()
        rows.addView(TextView(rows.context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                onEvent?.invoke(event())
                dismissAllowingStateLoss()
            }
        })
    }
}

/** The methods of payment the backend offers (v2/paymentMethods) that [PaymentFilter] accepts, to add one. */
class AddPaymentBottomSheet : PaymentListSheet() {
    override fun fillRows() {
        val store = dataStoreManager ?: return
        val trace = traceId ?: return
        val filter = PaymentFilter(arguments?.getBoolean(NEW_ONLY) ?: true, arguments?.getBoolean(USABLE_ONLY) ?: true)
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val methods = try {
                withContext(Dispatchers.IO) { TicketService.loadPaymentRefs(store, context, trace, UpdateMode.NORMAL_UPDATED).methods }
            } catch (e: Exception) {
                emptyList()
            }
            for (method in methods.filter { filter.accepts(it, context) }) {
                addRow(method.getLabel(context)?.takeIf { it.isNotBlank() } ?: method.name) { PaymentDataEvent(SavedPaymentChoice(method, false, null, null)) }
            }
        }
    }

    companion object {
        private const val NEW_ONLY = "newOnly"
        private const val USABLE_ONLY = "usableOnly"

        @JvmStatic
        fun newInstance(filter: PaymentFilter): AddPaymentBottomSheet =
            AddPaymentBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(NEW_ONLY, filter.newMethodsOnly)
                    putBoolean(USABLE_ONLY, filter.usableOnly)
                }
            }
    }
}
