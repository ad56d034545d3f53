package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent

/**
 * NewPasswordFragment's intent factory as Kotlin callers write it (NewPasswordFragment.Companion
 * .createIntent) while that screen is listed: EnterPickupCodeFragment imports this under the
 * fragment's name (BYNAME: the activity is named by class name in NewPasswordIntents).
 */
object NewPasswordScreen {
    object Companion {
        fun createIntent(context: Context, mode: NewPasswordMode): Intent = NewPasswordIntents.createIntent(context, mode)
    }
}
