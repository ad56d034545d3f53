/*
 * Coroutine body that stops the view's refresh indicator and then reports the captured Throwable
 * through FindJourneyPresenter.showError. It throws if the presenter's view was never assigned,
 * and never suspends.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class StopRefreshAndReportErrorCoroutine extends CoroutineSuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The error to report, fixed at construction and copied by create() into each new instance.
     */
    public final Throwable $t;
    public final FindJourneyPresenter presenter;

    public StopRefreshAndReportErrorCoroutine(FindJourneyPresenter presenter, Throwable t, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        $t = t;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopRefreshAndReportErrorCoroutine(presenter, $t, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StopRefreshAndReportErrorCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the indicator is stopped.
        kotlin.ResultKt.throwOnFailure(result);
        FindJourneyPresenter presenter = this.presenter;
        FindJourneyView view = presenter.view;
        // Null means the late-initialised view was never set, and the call throws.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.stopRefresh();
        // Runs only after stopRefresh(), so the indicator is already stopped when the error is
        // shown.
        FindJourneyPresenter.showError(presenter, this.$t);
        return Unit.INSTANCE;
    }
}
