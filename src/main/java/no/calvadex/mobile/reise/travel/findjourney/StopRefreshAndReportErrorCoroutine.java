package no.calvadex.mobile.reise.travel.findjourney;

import continuation.Continuation2;
import core.Unit;
import functions.ComposableLambda;
import intrinsics.CoroutineSingletons;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stops the refresh indicator and passes the error to the presenter's handler. presenter.view must
 * be set, or this throws first.
 */
public final class StopRefreshAndReportErrorCoroutine extends CoroutineSuspendLambda implements ComposableLambda {
    public final Throwable $t;
    public final FindJourneyPresenter presenter;

    public StopRefreshAndReportErrorCoroutine(FindJourneyPresenter presenter, Throwable t, Continuation2 completion) {
        super(2, completion);
        this.presenter = presenter;
        $t = t;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new StopRefreshAndReportErrorCoroutine(presenter, $t, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StopRefreshAndReportErrorCoroutine) this.create(scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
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
        // The refresh is stopped before handleError, so it stays stopped even if handling the
        // error throws.
        view.stopRefresh();
        FindJourneyPresenter.handleError(presenter, this.$t);
        return Unit.INSTANCE;
    }
}
