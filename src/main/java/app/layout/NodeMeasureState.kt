/*
 * Keeps a node's measure policy in a state value that starts with no policy, so
 * intrinsicMeasurePolicy throws IllegalStateException until a policy is stored.
 */
package app.layout

import androidx.compose.ui.node.a_2
import layoutapi.MeasurePolicy
import state.MutableValue
import state.SnapshotPolicy

class NodeMeasureState(val node: a_2) {
    val policyState: MutableValue = kotlin.jvm.internal.p_2.p(null, SnapshotPolicy.DEFAULT)

    val intrinsicMeasurePolicy: MeasurePolicy
        get() = policyState.value as MeasurePolicy?
            ?: throw IllegalStateException("Intrinsic size is queried but there is no measure policy in place.")
}
