/*
 * Captures a chip's arguments so that invoking the object as a composable emits SelectableChip
 * with them, in the same order.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.util2.SelectableChip

class ButtonWrapper(
    private val nullable: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val selected: Boolean,
    private val text: String
) {

    @Composable
    operator fun invoke() {
        SelectableChip(
            nullable,
            onClick,
            selected,
            text
        )
    }

}
