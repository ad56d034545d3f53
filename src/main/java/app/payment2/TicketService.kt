package app.payment2

import app.db.dao.loadPurchases
import app.db.dao.toModels
import app.products.model.TicketCatalogue
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ClosingDialog
import app.dialog.DialogText
import app.dialog.IndeterminateProgressDialog
import app.dialog.LinkMessageDialogFragment
import app.dialog.MessageDialog
import app.cache.UpdateMode
import app.remote.GetRequest
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import no.calvadex.mobile.db.AppDatabase
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Entry points that the ticket screens, loaders and requests call: dialog factories (a dialog is
 * shown with its class name as tag, so the find members look it up by that name) and the ticket
 * backend calls. Instances are shared singletons kept by holders (new TicketService(kind, 0));
 * kind 18 is the departures client of app.login.DepartureDefaults.
 */
class TicketService(private val kind: Int, @Suppress("unused") private val flags: Int) {

    /** Log tag of this client. */
    fun getTag(): String = if (kind == 18) "RealtimeClient" else TicketService::class.java.simpleName

    companion object {

        /** The progress dialog shown in [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            fragmentManager.findFragmentByTag(IndeterminateProgressDialog::class.java.name) as? IndeterminateProgressDialog

        /** A progress dialog with [message] that the user cannot cancel. */
        @JvmStatic
        fun createProgressDialog(message: String): IndeterminateProgressDialog =
            IndeterminateProgressDialog().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putBoolean("cancelable", false)
                }
            }

        @JvmStatic
        fun newProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun newInstance(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun spinnerDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun createIndeterminateProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun findIndeterminateProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        @JvmStatic
        fun findSpinnerDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        @JvmStatic
        fun findDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        /** A message dialog with the title, message and buttons of [text]. */
        @JvmStatic
        fun createMessageDialog(text: DialogText): MessageDialog =
            MessageDialog().apply { arguments = MessageDialog.createArguments(text) }

        /** A dialog asking to confirm: the positive button answers RESULT_OK, the negative one cancels. */
        @JvmStatic
        fun confirmDialog(text: DialogText): MessageDialog = createMessageDialog(text)

        /** A dialog that only tells [text] (a negative button only when [text] has one). */
        @JvmStatic
        fun infoDialog(text: DialogText): MessageDialog = createMessageDialog(text)

        /** The message dialog shown in [fragmentManager] (any MessageDialog kind), or null. */
        @JvmStatic
        fun findMessageDialog(fragmentManager: FragmentManager): MessageDialog? =
            fragmentManager.fragments.lastOrNull { it is MessageDialog } as? MessageDialog

        /** A dialog with a single button whose message may hold links. */
        @JvmStatic
        fun createLinkMessageDialog(text: DialogText): LinkMessageDialogFragment =
            LinkMessageDialogFragment().apply { arguments = MessageDialog.createArguments(text) }

        /** The dialog that sends the user to the date settings, when shown. */
        @JvmStatic
        fun findClosingDialog(fragmentManager: FragmentManager): ClosingDialog? =
            fragmentManager.findFragmentByTag(ClosingDialog::class.java.name) as? ClosingDialog

        /** The dialog fragment on top of [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findShownDialog(fragmentManager: FragmentManager): DialogFragment? =
            fragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded } as? DialogFragment

        /**
         * The purchases matching [query] in the local database: tickets in the validity groups of
         * query.excludedStops (the groups are OR-ed, as TicketQuery.toSql does; none = all) with the
         * given ticket ids (purchaseIds) and row ids (purchaseIdFilter), and pickup codes in the
         * status groups of query.excludedZones, as query.customerFilter selects (null = both).
         * Cancelled tickets count only with includeCancelled.
         *
         * The matching rows are read by TicketStore.loadTickets into TicketWrapper / TicketWrapper2
         * models against the loaded product catalogue (TicketCatalogue); with rows but no catalogue
         * the call fails. Not yet here: bringing the local tickets up to date from the backend first
         * (as [mode] asks).
         */
        @JvmStatic
        fun loadPurchases(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, query: PurchaseQuery, mode: UpdateMode): List<Any> {
            val found = countPurchases(query)
            if (found == 0) return emptyList()
            val catalogue = TicketCatalogue.current
                ?: throw IllegalStateException("$found stored purchases match, but no product catalogue is loaded")
            return AppDatabase.getInstance().getTicketStore().loadPurchases(query).toModels(catalogue)
        }

        /** How many stored tickets and pickup codes match [query] (see [loadPurchases]). */
        @JvmStatic
        fun countPurchases(query: PurchaseQuery): Int {
            val db = AppDatabase.getWritableDatabase()
            var count = 0
            if (query.customerFilter != PurchaseFilter.PICKUP_CODES) {
                val args = ArrayList<Any?>()
                val sql = StringBuilder("SELECT COUNT(*) FROM tickets WHERE 1")
                if (query.excludedStops.isNotEmpty()) {
                    sql.append(query.excludedStops.joinToString(" OR ", " AND (", ")") { "(" + it.condition + ")" })
                }
                if (!query.includeCancelled) sql.append(" AND cancelled <= 0")
                if (query.purchaseIds.isNotEmpty()) {
                    sql.append(query.purchaseIds.joinToString(",", " AND ticket_id IN (", ")") { "?" })
                    args.addAll(query.purchaseIds)
                }
                if (query.purchaseIdFilter.isNotEmpty()) {
                    sql.append(query.purchaseIdFilter.joinToString(",", " AND _id IN (", ")") { "?" })
                    args.addAll(query.purchaseIdFilter)
                }
                count += db.query(sql.toString(), args.toTypedArray()).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            }
            if (query.customerFilter != PurchaseFilter.TICKETS) {
                val sql = StringBuilder("SELECT COUNT(*) FROM pickup_codes WHERE 1")
                if (query.excludedZones.isNotEmpty()) {
                    sql.append(query.excludedZones.joinToString(" OR ", " AND (", ")") { "(" + it.condition + ")" })
                }
                count += db.query(sql.toString()).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            }
            return count
        }

        /**
         * Asks the server for the app status again (GET status), so an instance the server has
         * blocked learns its current state before the next request goes out.
         */
        @JvmStatic
        fun refresh(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId?) {
            TraceIdFactory.execute(
                GetRequest(dataStoreManager, context, "status", ArrayList<Any>(), null, traceId, null, 80),
                { }
            )
        }
    }
}
