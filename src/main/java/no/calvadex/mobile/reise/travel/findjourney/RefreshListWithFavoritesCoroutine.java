/*
 * Coroutine body that ends a refresh and fills the list with favorites, places and presenter
 * items. It reads the presenter's view, stops the refresh indicator, reads the view again and
 * passes updateList the concatenated list. Either read throws if the view property was never
 * assigned. create() makes a fresh instance with the same captured lists for each run.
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

public final class RefreshListWithFavoritesCoroutine extends CoroutineSuspendLambda implements Function2<Object, Object, Object> {
    public final List $places;
    public final FindJourneyPresenter presenter;
    public final List $favorites;

    public RefreshListWithFavoritesCoroutine(FindJourneyPresenter presenter, List places, List favorites, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        $places = places;
        $favorites = favorites;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshListWithFavoritesCoroutine(presenter, $places, $favorites, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshListWithFavoritesCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        FindJourneyPresenter presenter = this.presenter;
        FindJourneyView view = presenter.view;
        // A null view means the late-initialised property was never set. The call throws, so throw
        // null is not reached.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        // The indicator is stopped before the items are built, so it stops even if createItems
        // throws.
        view.stopRefresh();
        // The view is read a second time instead of reusing the first reference, and the same
        // uninitialised check applies.
        FindJourneyView listView = presenter.view;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        ArrayList items = presenter.createItems(false);
        List withPlaces = CollectionsKt.plus($places, items);
        // The order is favorites, then places, then createItems(false). For example, favorites
        // [F], places [P] and items [I1, I2] give [F, P, I1, I2].
        listView.updateList(CollectionsKt.plus($favorites, withPlaces));
        return Unit.INSTANCE;
    }
}
