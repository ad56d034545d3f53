package dialogfactory

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.dialog.DialogText
import app.dialog.EmailInputDialog
import app.dialog.LinkMessageDialogFragment
import app.dialog.MessageDialog
import app.payment2.FavoriteActions
import app.payment2.findDialog
import app.payment2.newInstance
import app.ticket2.TrimmedText
import helpers.FragmentHelper
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import account.Account
import no.calvadex.mobile.restful.TraceId

/** The app's message dialogs, shown for a target fragment with a request code (BaseInputDialog.show). */
object Dialogs {
    /** An error message with one (close) button. */
    @JvmStatic
    fun error(content: DialogText): LinkMessageDialogFragment =
        LinkMessageDialogFragment().apply { arguments = MessageDialog.createArguments(content) }

    /** A question with confirm/cancel buttons; confirm gives the target RESULT_OK for its request code. */
    @JvmStatic
    fun confirm(content: DialogText): MessageDialog =
        MessageDialog().apply { arguments = MessageDialog.createArguments(content) }
}

/** Dialogs and flows a screen starts. */
object FragmentActions {
    /** The e-mail dialog prefilled with the account's registered address. */
    @JvmStatic
    fun createInputEmailDialog(prompt: DialogText, account: Account, allowEmpty: Boolean): EmailInputDialog =
        FavoriteActions.newInstance(prompt, account.address, allowEmpty)

    /** The e-mail dialog already shown (after a configuration change), or null. */
    @JvmStatic
    fun findInputEmailDialog(fragmentManager: FragmentManager): EmailInputDialog? = FavoriteActions.findDialog(fragmentManager)

    /** Buys the same again (FragmentHelper.startPurchaseFlow: answers with an error until the buying chain is in). */
    @JvmStatic
    fun repeatPurchase(request: Any, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) =
        FragmentHelper.startPurchaseFlow(request, dataStoreManager, traceId, callback)
}
