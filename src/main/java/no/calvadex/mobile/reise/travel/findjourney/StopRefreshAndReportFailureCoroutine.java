package no.calvadex.mobile.reise.travel.findjourney;

import continuation.Continuation2;
import core.Unit;
import functions.ComposableLambda;
import intrinsics.CoroutineSingletons;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the same steps as StopRefreshAndReportErrorCoroutine: stop the refresh indicator, then
 * hand the throwable to handleError.
 */
public final class StopRefreshAndReportFailureCoroutine extends CoroutineSuspendLambda implements ComposableLambda {
    public final Throwable $t;
    public final FindJourneyPresenter presenter;

    public StopRefreshAndReportFailureCoroutine(FindJourneyPresenter presenter, Throwable t, Continuation2 completion) {
        super(2, completion);
        this.presenter = presenter;
        $t = t;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new StopRefreshAndReportFailureCoroutine(presenter, $t, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StopRefreshAndReportFailureCoroutine) this.create(scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the view is touched.
        Intrinsics.throwOnFailure(result);
        FindJourneyPresenter presenter = this.presenter;
        FindJourneyView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The refresh is stopped first, so it stays stopped even if handleError throws.
        view.stopRefresh();
        FindJourneyPresenter.handleError(presenter, this.$t);
        return Unit.INSTANCE;
    }
}
