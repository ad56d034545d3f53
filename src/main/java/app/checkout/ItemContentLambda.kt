/*
 * Draws a lazy-list item that is only a 56 dp tall Spacer, adding vertical blank space with no
 * content.
 */
package app.checkout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ItemContentLambda {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(56.dp))
    }
}
