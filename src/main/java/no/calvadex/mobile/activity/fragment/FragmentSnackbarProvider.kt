package no.calvadex.mobile.activity.fragment

import app.ticket2.FadeAnimator

/**
 * A fragment that owns the snackbar slot its controllers show messages in.
 */
interface FragmentSnackbarProvider {
    val fragmentSnackbar: FadeAnimator
}
