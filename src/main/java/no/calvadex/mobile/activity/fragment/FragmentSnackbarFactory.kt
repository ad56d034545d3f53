package no.calvadex.mobile.activity.fragment

import app.ticket2.FadeAnimator

/**
 * Lazy initializers for a fragment's snackbar slot; variant 0 ([SNACKBAR]) builds a [FadeAnimator].
 */
class FragmentSnackbarFactory(private val variant: Int) : () -> Any {
    override fun invoke(): Any = when (variant) {
        0 -> FadeAnimator()
        1 -> Unit
        else -> throw IllegalArgumentException("variant $variant")
    }

    companion object {
        @JvmField
        val SNACKBAR = FragmentSnackbarFactory(0)

        /** A callback that does nothing (UpdateListRequest's default). */
        @JvmField
        val NO_OP = FragmentSnackbarFactory(1)
    }
}
