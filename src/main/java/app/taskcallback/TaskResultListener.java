package app.taskcallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import coroutines.CancellableTaskContinuation;
import coroutines.TaskContinuation;

import runtime.RuntimeUtils;

public final class TaskResultListener implements OnCompleteListener {

    public final TaskContinuation continuation;

    public TaskResultListener(CancellableTaskContinuation cancellableTaskContinuation) {
        this.continuation = cancellableTaskContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        // An exception takes precedence. A cancelled task counts as cancelled only when it carries
        // no exception.
        Exception exception = task.getException();
        TaskContinuation taskContinuation = this.continuation;
        if (exception == null) {
            if (task.isCanceled()) {
                taskContinuation.cancel(null);
            } else {
                taskContinuation.resume(task.getResult());
            }
        } else {
            // The failure is resumed as a wrapped value rather than thrown, so the waiting side
            // receives it as its result.
            taskContinuation.resume(RuntimeUtils.createFailure(exception));
        }
    }
}
