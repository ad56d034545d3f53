package no.calvadex.mobile.activity.fragment

import android.os.Bundle

/** The mode a new-password screen was opened in (NewPasswordIntents puts its name under NewPasswordMode.extraKey). */
val Bundle?.NEW_PASSWORD_MODE: NewPasswordMode?
    get() = this?.getString(NewPasswordMode.extraKey)?.let { NewPasswordMode.valueOf(it) }
