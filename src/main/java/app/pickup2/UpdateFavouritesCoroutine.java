/*
 * Pushes a mixed list of favourite items into two stores, both with the same overwrite flag:
 * TicketWrapper items go to FavoritesHolder.INSTANCE and TicketWrapper2 items to
 * FavoriteRepository.instance. Unlike the other lambdas here, the first argument is not kept;
 * invoke still casts it to Context and always returns Unit.
 */
package app.pickup2;

import android.content.Context;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.model.TicketWrapper;
import app.model.TicketWrapper2;
import app.ticket4.FavoritesHolder;
import app.ticket4.FavoriteRepository;
import instance.FavoritesStore;

public final class UpdateFavouritesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List items;
    public final boolean overwrite;

    public UpdateFavouritesCoroutine(List items, boolean overwrite, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.overwrite = overwrite;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateFavouritesCoroutine(items, overwrite, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final UpdateFavouritesCoroutine   updateFavouritesCoroutine = (UpdateFavouritesCoroutine) create((Context) obj, (Continuation) obj2);
        final Object obj3 = Unit.INSTANCE;
        updateFavouritesCoroutine.invokeSuspend(obj3);
        return obj3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List items = this.items;
        // filterIsInstance keeps the list order. Items of neither type reach no store, and an
        // empty list still calls both updates with empty lists.
        final List filter1 = CollectionsKt.filterIsInstance(items, TicketWrapper.class);
        final List filter2 = CollectionsKt.filterIsInstance(items, TicketWrapper2.class);
        FavoritesStore favoritesHolder1 = FavoritesHolder.INSTANCE;
        boolean overwrite = this.overwrite;
        // Tickets are updated before purchases, so a failure in the first update skips the second.
        favoritesHolder1.updateTickets(filter1, overwrite);
        FavoriteRepository.instance.updatePurchases(filter2, overwrite);
        return Unit.INSTANCE;
    }
}
