package app.ui2

import ranges.IntInterval
import runtime.SnapshotMutableState
import runtime.SnapshotPolicy
import runtime.State
import utils.PreferenceUtils

// Holds the index range around the start of the 30-wide block that contains the index.
class WindowedPageState(index: Int) : State<IntInterval> {
    var index: Int = index
    /**
     * The window is the 30-wide block start minus 100 up to that start plus 130, clamped at 0.
     * Example: index 75 gives block 60 and range 0 until 190; index 275 gives 170 until 400.
     */
    val windowState: SnapshotMutableState = kotlin.jvm.internal.p_2.p(
        PreferenceUtils.until(maxOf(index / 30 * 30 - 100, 0), index / 30 * 30 + 130), SnapshotPolicy.structural
    )
    override val value: IntInterval
        get() = windowState.value as IntInterval
}
