/*
 * Packs many small UI actions into one function object: the integer kind picks the branch, and
 * first and second are cast to whatever that branch expects, so a mismatched kind and argument
 * pair throws at call time. invoke sends kinds 13 and 14 to createZoneQuery, which returns a
 * TablePagingSource, and every other kind to runAction, which returns Unit. No state is kept
 * between calls beyond the three constructor values.
 */
package app.ui.actions2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.ui.feedback.ViewHelper
import common.ErrorText
import dao.TablePagingSource
import no.calvadex.mobile.db.AppDatabase
import app.ticket.query.StopQuery
import app.ticket.query.ZoneQuery
// SET ASIDE #1
import app.focus.confirmRestore
import logging.Logger
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.PickPhoneCountryCodeActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.PickNewPaymentFragment
import no.calvadex.mobile.activity.fragment.RestoreFromPhoneNumberFragment
import no.calvadex.mobile.activity.fragment.UpdateListRequest
import no.calvadex.mobile.exception.ErrorTextException
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R

/**
 * Function object whose work is chosen by [kind], acting on the two values it was created with.
 */
@Suppress("UNCHECKED_CAST")
class ErrorDialogLambda(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?
) : () -> Any? {

    /**
     * Returns Any? so the same object can hand back a paging source for kinds 13 and 14 and Unit
     * for every other kind.
     */
    override fun invoke(): Any? = when (this.kind) {
        // SET ASIDE #2
        13 -> createZoneQuery()
        // Kind 14 also goes through createZoneQuery, which takes its zone branch because the kind
        // is not 13.
        14 -> createZoneQuery()
        else -> run { runAction() }
    }

    /**
     * Any kind not listed here, including numbers outside 8 to 19, falls to the SMS-verification
     * branch at the end, so an unknown kind fails there on the cast of first.
     */
    fun runAction() {
        when (kind) {
            // second is the list of removed purchases, and the same list object is later handed to
            // the undo action.
            8 -> {
                (first as ListPurchasesFragment).let { fragment ->
                    fragment.pickPurchasesHandler.let {
                        // When action mode is active, the filter is reset, the mode is finished
                        // and set to null, and the selection is cleared, so a later isInActionMode
                        // check sees no leftover selection.
                        if (it.isInActionMode()) {
                            it.updateFilter(null)
                            it.actionMode?.finish()
                            it.actionMode = null
                            it.selectionState.items.clear()
                        }
                    }
                    val list = second as List<*>
                    // The plural form and the inserted number both come from list.size, so
                    // deleting three items picks the form for 3 and shows 3.
                    val quantityString = fragment.resources.getQuantityString(
                        R.plurals.quick_purchases_deleted, list.size, list.size
                    )
                    // The duration is 5000 ms; if makeSnackbar returns null, nothing is shown and
                    // no undo is offered.
                    val snackbar = ViewHelper.makeSnackbar(quantityString, fragment, 5000)
                    if (snackbar != null) {
                        snackbar.setAction(R.string.undo) { fragment.restoreItems(list) }
                        fragment.fragmentSnackbar.show(snackbar)
                    }
                }
            }
            // This repeats the action-mode reset from kind 8, then shows the bottom bar only when
            // second is a MainActivity, because the as? cast gives null for any other value.
            9 -> {
                (this.first as ListPurchasesFragment).let {
                    it.pickPurchasesHandler.let { handler1 ->
                        if (handler1.isInActionMode()) {
                            handler1.updateFilter(null)
                            handler1.actionMode?.finish()
                            handler1.actionMode = null
                            handler1.selectionState.items.clear()
                        }
                    }
                    (this.second as? MainActivity)?.updateBottomBarVisibility(true)
                    // Asks for a fresh list load and logs the dismissal under the fragment's trace
                    // id.
                    it.requestListUpdate(UpdateListRequest())
                    Logger.log(ListPurchasesFragment.TAG, "CAB dismissed", traceId = it.fragmentTraceId)
                }
            }
            // Every child of the second row is disabled so no other payment option can be picked
            // while the button passed in second shows progress.
            10 -> {
                (this.first as PickNewPaymentFragment).let {
                    val paymentGrp = it.binding.secondRow
                    for (i in 0 until paymentGrp.childCount) {
                        paymentGrp.getChildAt(i).isEnabled = false
                    }
                    (second as ElementButton).setInProgress(true)
                }
            }
            // first must be a Context so an explicit intent can be built, and the picked code
            // comes back through the fragment's launcher.
            11 -> {
                val intent = Intent(first as Context, PickPhoneCountryCodeActivity::class.java)
                (second as RestoreFromPhoneNumberFragment).pickPhoneCountryCodeLauncher.launch(intent, null)
            }
            // Setting the value replaces any earlier error held in the state.
            12 -> {
                val error = second as MutableState<Any?>
                val context = first as Context
                val invalid_phone_number = context.getString(R.string.invalid_phone_number)
                val message = context.getString(R.string.invalid_phone_number)
                error.value = ErrorTextException(ErrorText(invalid_phone_number, message), false)
            }
            // The context comes from the ComposeView in second, not from the fragment.
            15 -> {
                (first as no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment).let {
                    val context = (second as ComposeView).context
                    it.clearCache(context)
                }
            }
            // Kinds 16 and 17 both call first with second as its only argument.
            16 -> {
                (first as (Any?) -> Unit).invoke(second)
            }
            17 -> {
                (first as (Any?) -> Unit).invoke(second)
            }
            18 -> {
                val intent = Intent(first as Context, PickPhoneCountryCodeActivity::class.java)
                (second as RegistrationEnterPhoneNumberFragment).pickPhoneCountryCodeLauncher.launch(intent, null)
            }
            // The state is read when the action runs, so the callback receives the latest text.
            19 -> {
                (first as (String) -> Unit).invoke(
                    (second as MutableState<String>).value
                )
            }
            else -> {
                (first as RegistrationEnterSmsVerificationCodeFragment).let { fragment ->
                    fragment.phoneAlreadyRegistered.postValue(false)
                    // confirmRestore runs only when the bundle carries consents, while the flag
                    // above is always reset.
                    fragment.dataAndConsentsFromBundle.consents?.let { consents ->
                        val phoneNumber = second as State<String>
                        fragment.confirmRestore(phoneNumber.value)
                    }
                }
            }
        }
    }

    // SET ASIDE #3

    fun createZoneQuery(): TablePagingSource = when (kind) {
        // The paging source is tied to the stops, zones and closest_stops tables.
        13 -> {
            val dao = (first as AppDatabase).getDaoHolder()
            val query = (second as StopQuery).toQuery()
            TablePagingSource(query, dao.database, arrayOf("stops", "zones", "closest_stops"), 0)
        }
        else -> {
            // Any kind other than 13 builds a ZoneQuery source tied only to the zones table.
            val dao = (first as AppDatabase).getDaoHolder()
            val query = (second as ZoneQuery).toQuery()
            TablePagingSource(query, dao.database, arrayOf("zones"), 1)
        }
    }
}
