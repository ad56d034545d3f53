/*
 * Restart lambda for a LazyColumn call. It holds every argument of that call and, when invoked,
 * calls LazyColumn again with them and the given composer.
 */
package ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ParamsRecomposeLambda(
    val modifier: Modifier,
    val state: PurchaseSource2,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val verticalArrangement: Arrangement.Vertical,
    val horizontalAlignment: Alignment.Horizontal,
    val flingBehavior: FlingBehavior,
    val userScrollEnabled: Boolean,
    val content: LazyListScope.() -> Unit,
    val changed: Int,
    val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The force parameter is not read. The recorded changed flags are sent again with their
        // lowest bit set, after passing through updateChangedFlags. default is forwarded
        // unchanged, so the default-argument bits still apply on the re-run.
        LazyColumn(
            modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, userScrollEnabled, content, composer, updateChangedFlags(changed or 1), default
        )
    }
}
