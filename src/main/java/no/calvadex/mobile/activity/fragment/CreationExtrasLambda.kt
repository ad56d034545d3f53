/*
 * Supplies view-model creation extras taken from the hosting activity; variant 0 and every other
 * value give the same result.
 */
package no.calvadex.mobile.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val fragment: Fragment,
    private val variant: Int,
) : () -> CreationExtras {

    // Both variants read the hosting activity's creation extras.
    override fun invoke(): CreationExtras = when (variant) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
