package app.state

import bd.BaseTicket
import kd.CreationExtrasLambda
import kd.Validity
import kotlin.jvm.internal.z_2
import rd.BaseSnackbarFragment
import yc.FragmentSnackbarFactory

/**
 * Visitor that records whether the matching key was reached by setting a flag on the shared state
 * object.
 */
internal class FlagSetter(state: z_2) : CreationExtrasLambda {
    private val state: z_2

    init {
        this.state = state
    }

    override fun onEnd() {}
    override fun onEntry(responseDetails: BaseSnackbarFragment, messageOrCallback: FragmentSnackbarFactory): Validity? {
        // Raises the shared flag once the matching key is seen; nothing is visited further.
        if (responseDetails == BaseTicket.matchKey) {
            state.b = true
        }
        // Returning null yields no validity result for any entry.
        return null
    }
}
