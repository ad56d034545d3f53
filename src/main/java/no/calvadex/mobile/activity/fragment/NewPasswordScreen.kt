package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent

/**
 * NewPasswordFragment's intent factory under another name: ConfirmPurchaseFragment imports this
 * under the fragment's name (NewPasswordFragment.createIntent is the same call; that import can
 * go back to the fragment).
 */
object NewPasswordScreen {
    object Companion {
        fun createIntent(context: Context, mode: NewPasswordMode): Intent = NewPasswordIntents.createIntent(context, mode)
    }
}
