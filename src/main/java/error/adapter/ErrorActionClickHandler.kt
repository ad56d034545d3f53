/*
 * Runs the delegate's allow action for action index 0 and its settings action for any other index.
 */
package error.adapter

import android.view.View

class ErrorActionClickHandler(
    val delegate: ErrorAdapterDelegate,
    val actionIndex: Int,
) : (View) -> Unit {
    override fun invoke(button: View) {
        when (actionIndex) {
            0 -> delegate.allowAction.invoke()
            else -> delegate.settingsAction.invoke()
        }
    }
}
