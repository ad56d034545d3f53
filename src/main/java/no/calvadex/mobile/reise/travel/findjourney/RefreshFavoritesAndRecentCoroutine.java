/*
 * Coroutine body that rebuilds the find-journey list once favorites are known. With no favorites,
 * the view shows only the presenter's own items. Otherwise it shows recent entries, a
 * MyPlacesHeaderItem, the places and then the presenter's items, in that order. Each path reads
 * the presenter's view and throws if that property was never set. create() copies the captured
 * lists into a fresh instance per run, and invokeSuspend() never suspends.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.myplaces.ui.MyPlacesHeaderItem;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshFavoritesAndRecentCoroutine extends CoroutineSuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The four captured values are fixed at construction and copied into each instance that
     * create() makes.
     */
    public final List $recent;
    public final List $places;
    public final FindJourneyPresenter presenter;
    public final List $favorites;

    public RefreshFavoritesAndRecentCoroutine(List favorites, FindJourneyPresenter presenter, List places, List recent, Continuation completion) {
        super(2, completion);
        $favorites = favorites;
        this.presenter = presenter;
        $places = places;
        $recent = recent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshFavoritesAndRecentCoroutine($favorites, presenter, $places, $recent, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshFavoritesAndRecentCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // Only whether favorites is empty matters. Its elements are not placed in either list.
        boolean empty = $favorites.isEmpty();
        FindJourneyPresenter presenter = this.presenter;
        if (empty) {
            FindJourneyView view = presenter.view;
            // view is a late-initialised property, and null means it was never assigned.
            // throwUninitializedPropertyAccessException throws, so throw null is never reached.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // createItems(false) supplies the presenter's items, which end the list in both
            // branches.
            view.updateList(presenter.createItems(false));
        } else {
            FindJourneyView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            ArrayList items = presenter.createItems(false);
            List withPlaces = CollectionsKt.plus($places, items);
            List withHeader = CollectionsKt.plus(CollectionsKt.listOf(new MyPlacesHeaderItem()), withPlaces);
            // Each plus builds a new list with its left operand first. With recent [R], places
            // [P1, P2] and items [I], the view gets [R, header, P1, P2, I].
            view.updateList(CollectionsKt.plus($recent, withHeader));
        }
        return Unit.INSTANCE;
    }
}
