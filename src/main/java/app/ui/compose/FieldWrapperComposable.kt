/*
 * Emits a button with the stored text, enabled flag, modifier and click handler: SecondaryButton
 * when nullable is true, PrimaryButton otherwise.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.PrimaryButton
import common.SecondaryButton

class FieldWrapperComposable(
    private val text: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val nullable: Boolean
) {
    @Composable
    fun render() {
        if (nullable)
            SecondaryButton(text, enabled, modifier, onClick)
        else
            PrimaryButton(text, enabled, modifier, onClick)
    }
}
