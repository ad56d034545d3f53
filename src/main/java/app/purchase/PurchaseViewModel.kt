/*
 * Subclasses put a whole purchase step in execute; when a continuation resumes it, the argument
 * may be null.
 */
package app.purchase

import androidx.lifecycle.ViewModel

/**
 * A purchase view model that runs its step as one suspend call. Its continuations
 * (app.upgrade.ExecuteContinuation, ExecuteResumeContinuation) call execute(null, this) to resume
 * it: the argument comes back from the continuation's saved state.
 */
abstract class PurchaseViewModel : ViewModel() {
    abstract suspend fun execute(argument: Any?): Any?
}
