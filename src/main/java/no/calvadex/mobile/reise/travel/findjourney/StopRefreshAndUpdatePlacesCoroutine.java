/*
 * Coroutine body that ends a refresh and replaces the list with the captured places followed by
 * the presenter's items. It reads the view, stops the refresh indicator, reads the view again and
 * calls updateList. Both reads throw if the view property was never assigned. invokeSuspend() runs
 * straight through without suspending.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class StopRefreshAndUpdatePlacesCoroutine extends CoroutineSuspendLambda implements Function2<Object, Object, Object> {

    public final List $places;
    public final FindJourneyPresenter presenter;

    public StopRefreshAndUpdatePlacesCoroutine(List places, Continuation completion, FindJourneyPresenter presenter) {
        super(2, completion);
        this.presenter = presenter;
        $places = places;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The fresh instance shares the same places list and presenter. The value argument is
        // unused.
        return new StopRefreshAndUpdatePlacesCoroutine($places, completion, presenter);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StopRefreshAndUpdatePlacesCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        FindJourneyPresenter presenter = this.presenter;
        FindJourneyView view = presenter.view;
        // A null view means the late-initialised property was never set, and the call throws.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Stopping first means the indicator ends even if createItems throws afterwards.
        view.stopRefresh();
        FindJourneyView listView = presenter.view;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ArrayList items = presenter.createItems(false);
        // Places come first. For example, places [P1, P2] with items [I] give [P1, P2, I].
        listView.updateList(CollectionsKt.plus(this.$places, items));
        return Unit.INSTANCE;
    }
}
