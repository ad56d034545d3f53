package no.calvadex.mobile.activity.fragment

import app.ticket2.FadeAnimator

/**
 * Used as a lazy initializer; 0 and 1 give a new FadeAnimator each time, and 2 and 3 give Unit.
 */
class FragmentSnackbarFactory(private val variant: Int) : () -> Any {

    // Variants 0 and 1 create a snackbar, the others only return Unit.
    override fun invoke(): Any = when (variant) {
        0 -> FadeAnimator()
        1 -> FadeAnimator()
        else -> Unit
    }

    companion object {
        @JvmField
        val SNACKBAR = FragmentSnackbarFactory(0)

        @JvmField
        val SECONDARY_SNACKBAR = FragmentSnackbarFactory(1)

        @JvmField
        val EMPTY = FragmentSnackbarFactory(2)

        @JvmField
        val SECONDARY_EMPTY = FragmentSnackbarFactory(3)
    }
}
