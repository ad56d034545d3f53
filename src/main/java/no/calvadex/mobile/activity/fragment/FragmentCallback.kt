/*
 * Implements one LocalRequest callback whose behaviour is picked by an integer kind fixed in the
 * constructor. The constructor's arguments are stored as untyped payload and extra, and onSuccess
 * and onError cast them back to what that kind expects. Kind 1 handles a LauncherFragment database
 * check. Kind 2 observes LiveData for a RenewTicketFragment. Kind 0 opens a ticket or the purchase
 * list, and any other kind turns pickup code options into action rows for ViewPickupCodeFragment.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import callback.ActionCallback
import app.loading.LocalRequest
import app.model.TicketWrapper
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MigrationException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ClickableRow
import pickup.PickupCodeOption
import app.util.AppGlobals

class FragmentCallback : LocalRequest {
    companion object {
        /**
         * The label and the icon share one color. When iconId is null, the row has no icon and its
         * icon color is left unset. Each row is appended to the caller's list, so the rows keep
         * the order of the calls.
         */
        internal fun addClickableRow(
            list: ArrayList<ClickableRow>,
            context: Context,
            labelResId: Int,
            colorResId: Int,
            iconId: Int?,
            onClickAction: ViewPickupCodeAction
        ) {
            val row = ClickableRow(context)
            row.setLabel(labelResId)
            row.setLabelColor(context.getColor(colorResId))
            iconId?.let { icon ->
                row.iconColor = context.getColor(colorResId)
                row.setLeftIcon(ContextCompat.getDrawable(context, icon))
            }
            row.setOnClickListener(
                ClickCallbackListener(onClickAction, 0)
            )
            list.add(row)
        }
    }

    // Selects which branch each handler takes
    private val kind: Int
    private val payload: Any? // the initiating fragment or controller, or the id for kind 2
    private val extra: Any // any extra object required to complete the request

    /**
     * Kind 1: the fragment is the payload, and the trace id is kept to tag log entries and the
     * recovery call.
     */
    constructor(context: Context, fragment: LauncherFragment, traceId: TraceId) : super(context) {
        kind = 1
        payload = fragment
        extra = traceId
    }

    /**
     * Kind 2 swaps the usual slots: the possibly null product id is the payload and the fragment
     * is the extra.
     */
    constructor(
        context: Context,
        fragment: RenewTicketFragment,
        productId: Long?
    ) : super(context) {
        kind = 2
        payload = productId
        extra = fragment
    }

    /**
     * The caller picks the kind. The context is stored as the extra, and the handlers later use it
     * to build intents and rows.
     */
    constructor(context: Context, base: FragmentControllerBase, kind: Int) : super(context) {
        this.kind = kind
        this.payload = base
        this.extra = context
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            0 -> onTicketList(obj as List<*>)
            1 -> {
                // A true result runs the backend migration check. False takes the same
                // delete-and-rewrite path that onError uses for non-migration failures.
                if (obj as Boolean) {
                    (payload as LauncherFragment).migrateBackendIfNeeded()
                } else {
                    (payload as LauncherFragment).deleteTicketsAndRewritePhoneIdentifier(extra as TraceId)
                }
            }
            2 -> {
                // Observing with viewLifecycleOwner ties the observer to the fragment's view, so
                // LiveData removes it when that view is destroyed.
                val fragment = extra as RenewTicketFragment
                (obj as LiveData<*>).observe(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(4, ActionCallback(13, fragment, payload as Long?))
                )
            }
            else -> onTicketList(obj as List<*>)
        }
    }

    override fun onError(error: AppException) {
        when (kind) {
            0 -> {
                (payload as LauncherFragment).startActivity(ListPurchasesFragment.createIntent(extra as Context))
            }
            1 -> {
                val traceId = extra as TraceId
                AppGlobals.LOGGER.error(
                    "LauncherFragment", "Validating database failed", error,
                    traceId = traceId
                )
                // This checks the wrapped cause, not the AppException itself. The spinner is
                // dismissed before the upgrade-failed dialog is shown.
                if (error.cause is MigrationException) {
                    val fragment = payload as LauncherFragment
                    fragment.dismissSpinnerDialog()
                    fragment.displayUpgradeFailedDialog()
                } else {
                    (payload as LauncherFragment).deleteTicketsAndRewritePhoneIdentifier(traceId)
                }
            }
            2 -> {
                (extra as RenewTicketFragment).dialogController.showErrorDialog(
                    error,
                    BaseScreenFragment.RD_DB_EXCEPTION_FINISH_ON_CLOSE,
                )
            }
            else -> {
                AppGlobals.LOGGER.warn(
                    ViewPickupCodeFragment.TAG,
                    "Could not identify avail. options",
                    error
                )
            }
        }
    }

    private fun onTicketList(list: List<*>) {
        when (kind) {
            0 -> {
                val fragment = payload as LauncherFragment
                // Exactly one ticket opens that ticket. An empty list, or one with 2 or more
                // tickets, opens the purchase list instead.
                if (list.size == 1) {
                    fragment.startActivity(
                        ViewTicketFragment.createViewTicketIntentDefaults(
                            extra as Context, list.first() as TicketWrapper
                        )
                    )
                } else {
                    fragment.startActivity(ListPurchasesFragment.createIntent(extra as Context))
                }
            }
            else -> {
                val fragment = payload as ViewPickupCodeFragment
                val rows: ArrayList<ClickableRow> = ArrayList()
                // Rows are added in the order share, cancel, repeat purchase, with action codes 1,
                // 2 and 3. An empty list still calls setButtons, with no rows.
                if (list.contains(PickupCodeOption.SHARE)) {
                    addClickableRow(
                        rows,
                        extra as Context,
                        R.string.share,
                        R.color.secondary_flat,
                        R.drawable.ic_share,
                        ViewPickupCodeAction(fragment, 1),
                    )
                }
                if (list.contains(PickupCodeOption.CANCEL)) {
                    addClickableRow(
                        rows,
                        extra as Context,
                        R.string.cancel_ticket,
                        R.color.text_dialog_neg_btn,
                        R.drawable.ic_ticket_cancel,
                        ViewPickupCodeAction(fragment, 2),
                    )
                }
                if (list.contains(PickupCodeOption.REPEAT_PURCHASE)) {
                    addClickableRow(
                        rows,
                        extra as Context,
                        R.string.repeat_purchase,
                        R.color.secondary_flat,
                        R.drawable.ic_ticket_rebuy,
                        ViewPickupCodeAction(fragment, 3),
                    )
                }
                fragment.binding.actionButtons.setButtons(rows)
            }
        }
    }
}
