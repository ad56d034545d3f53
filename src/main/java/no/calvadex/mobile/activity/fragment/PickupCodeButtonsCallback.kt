package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import app.loading.LocalRequest
import app.util.AppGlobals
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R
import pickup.PickupCodeOption

/**
 * FragmentCallback's kind 3 (moved here from that R8-merged hub, which stays listed; see
 * left-out.md): the pickup-code card's action rows from the options LoadPickupCodeButtonsTask
 * gives. ViewPickupCodeFragment imports it under the hub's name.
 */
internal class PickupCodeButtonsCallback(context: Context, base: FragmentControllerBase, kind: Int) : LocalRequest(context) {
    companion object {
        /**
         * Adds one tappable row whose label is tinted with colorResId. When iconId is null, the
         * row gets no left icon and its icon colour is left unchanged.
         */
        fun addClickableRow(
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
            // The icon takes the same colour as the label.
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

    private val payload: Any? = base
    private val extra: Any = context

    override fun onSuccess(data: Any?) {
        val list = data as List<*>
                val fragment = payload as ViewPickupCodeFragment
                val rows: ArrayList<ClickableRow> = ArrayList()
                // Rows are always added in the order share, cancel, repeat, whatever order the
                // list has. An empty list sets an empty set of buttons.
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

    override fun onError(error: AppException) {
                // A failure here is only logged, and the action buttons are left as they were.
                AppGlobals.LOGGER.warn(
                    ViewPickupCodeFragment.TAG,
                    "Could not identify avail. options",
                    error
                )
    }

    override fun onServerError(e: ServerException) = onError(e)
}
