/*
 * A function object built with a fragment and a kind number; invoking it reads that fragment's
 * start value.
 */
package providers

import androidx.fragment.app.Fragment
import app.pickup.PickupCode

/**
 * Reads a value the fragment was started with. Kind 2: the pickup code's summary (app.pickup.PickupCode,
 * as PickupCodeSummaryCoroutine makes it) under [PICKUP_CODE_KEY], from the fragment's arguments or, as
 * SingleFragmentActivity gives its fragment none, from the host activity's intent extras.
 */
class FragmentArgumentProvider(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> {
            // Arguments win whenever set; only without them are the activity's intent extras used,
            // and requireActivity throws if the fragment is detached.
            val bundle = fragment.arguments ?: fragment.requireActivity().intent.extras
            @Suppress("DEPRECATION")
            bundle?.getParcelable<PickupCode>(PICKUP_CODE_KEY)
        }
        else -> throw IllegalArgumentException("Unknown argument kind $kind")
    }

    companion object {
        const val PICKUP_CODE_KEY = "pickup_code"
    }
}
