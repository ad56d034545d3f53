/*
 * Coroutine body that deletes a list of saved places from the favorites table. invoke() binds a
 * fresh instance to the new continuation through create() and runs invokeSuspend() directly.
 * invokeSuspend() maps each MyPlace to its database id, then calls the favorite DAO's deleteById
 * through the presenter's database for every non-null id. It never suspends and returns Unit when
 * done.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.calvadex.mobile.reise.model.entur.MyPlace;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda2.CoroutineSuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMyPlacesCoroutine extends CoroutineSuspendLambda implements Function2<Object, Object, Object> {

    public final List $places;
    public final FindJourneyPresenter presenter;

    public DeleteMyPlacesCoroutine(List places, Continuation completion, FindJourneyPresenter presenter) {
        super(2, completion);
        $places = places;
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance captures the same places list and presenter. The incoming value
        // argument is ignored.
        return new DeleteMyPlacesCoroutine($places, completion, presenter);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteMyPlacesCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is deleted.
        kotlin.ResultKt.throwOnFailure(result);
        Iterable places;
        // Presizes the id list to the input's size, or to 10 when the input is not a Collection.
        // For example, three places give capacity 3.
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places = this.$places, 10));
        for (MyPlace place : (Iterable<MyPlace>) places) {
            ids.add(place.getDbId());
        }
        // Places without a database id are skipped
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Number id = (Long) iterator.next();
            if (id != null) {
                long longValue = id.longValue();
                // Called once per non-null id in input order, so an id listed twice is passed to
                // deleteById twice.
                presenter.database.getFavoriteDao().deleteById(longValue);
            }
        }
        return Unit.INSTANCE;
    }
}
