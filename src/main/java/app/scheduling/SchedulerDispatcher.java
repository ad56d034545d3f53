/*
 * Coroutine dispatcher backed by an RxJava Scheduler: plain dispatch, timeouts and delayed
 * resumption all go through scheduleDirect on the wrapped scheduler. Timed work is scheduled in
 * milliseconds and tied back to coroutine cancellation through the returned Disposable.
 */
package app.scheduling;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.dispatch.ActionHandler;
import app.lambda.IndexedRunnable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class SchedulerDispatcher extends CoroutineDispatcher implements Delay {
  public static final int DEFAULT_FLAGS = 0;
  public final Scheduler scheduler;

  public SchedulerDispatcher(final Scheduler scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public final DisposableHandle invokeOnTimeout(
      final long delayMillis,
      final Runnable handler,
      final CoroutineContext context
  ) {
    // The returned handle disposes this scheduled task, so a timeout that is no longer wanted does
    // not run.
    final Disposable disposable = scheduler.scheduleDirect(handler, delayMillis,
                                                           TimeUnit.MILLISECONDS);

    return () -> disposable.dispose();
  }


  @Override
  public final void scheduleResumeAfterDelay(
      final long timeMillis,
      final CancellableContinuation<? super Unit> continuation
  ) {
    final Disposable disposable = scheduler.scheduleDirect(new IndexedRunnable(26, continuation, this),
                                                           timeMillis,
                                                           TimeUnit.MILLISECONDS);

    // Handing the disposable to the continuation's cancellation hook links the delayed task to
    // coroutine cancellation.
    continuation.invokeOnCancellation(new ActionHandler(disposable, 11));
  }


  @Override
  public final boolean equals(Object other) {
    // Equality is scheduler identity, which matches hashCode's use of identityHashCode.
    return other instanceof SchedulerDispatcher && ((SchedulerDispatcher) other).scheduler == this.scheduler;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(scheduler);
  }

  @Override
  public final void dispatch(final CoroutineContext context, final Runnable block) {
    // The coroutine context is ignored; each block goes straight to the scheduler with no delay.
    scheduler.scheduleDirect(block);
  }

  @Override
  public final String toString() {
    return scheduler.toString();
  }
}
