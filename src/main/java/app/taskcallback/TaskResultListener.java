/*
 * Completion listener that resumes a suspended coroutine with a Play services task's outcome: its
 * result, its exception as a failure, or a cancellation.
 */
package app.taskcallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskResultListener implements OnCompleteListener {

    public final CancellableContinuation continuation;

    public TaskResultListener(CancellableContinuation cancellableTaskContinuation) {
        this.continuation = cancellableTaskContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation taskContinuation = this.continuation;
        // The exception takes precedence; only an exception-free task is checked for cancellation.
        if (exception == null) {
            if (task.isCanceled()) {
                taskContinuation.cancel(null);
            } else {
                // A success is passed as the bare value, which is how a successful Kotlin Result
                // is represented.
                taskContinuation.resumeWith(task.getResult());
            }
        } else {
            taskContinuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
