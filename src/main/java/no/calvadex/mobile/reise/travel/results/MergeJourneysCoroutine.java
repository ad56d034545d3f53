/*
 * Runs as a one-shot coroutine body that builds a single list for the view model's results.
 * invokeSuspend builds the trailing items for the search and passes them with the journeys to
 * sb.s_2.m2. It passes that output with the extra journeys to m2 again and hands the result to
 * results.m. It never suspends. create copies the captured view model, search and both lists into
 * a fresh instance for each start, and invoke runs that instance's body right away.
 */
package no.calvadex.mobile.reise.travel.results;

import androidx.lifecycle.x0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import no.calvadex.mobile.reise.model.entur.TravelSearch;

/**
 * Publishes the extra journeys, then the journeys, then the view model's trailing items.
 */
public final class MergeJourneysCoroutine extends SuspendLambda implements Function2 {
    /**
     * Captured inputs; create passes the same references on, so the lists are shared rather than
     * copied.
     */
    public final List extraJourneys;
    public final TravelResultsViewModel viewModel;
    public final TravelSearch search;
    public final List journeys;

    public MergeJourneysCoroutine(final TravelResultsViewModel viewModel, final TravelSearch travelSearch, final List list, final List list2, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.search = travelSearch;
        this.journeys = list;
        this.extraJourneys = list2;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new MergeJourneysCoroutine(this.viewModel, this.search, this.journeys, this.extraJourneys, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each start gets a fresh instance; its body runs synchronously, and invoke returns Unit
        // whatever the body yields.
        final MergeJourneysCoroutine coroutine = (MergeJourneysCoroutine) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here before any view model state is read.
        kotlin.ResultKt.throwOnFailure(o);
        final TravelResultsViewModel viewModel = this.viewModel;
        final x0_2 results = viewModel.results;
        // Trailing items reflect the view model's state when the body runs, not when the coroutine
        // was created.
        final ArrayList trailing = TravelResultsViewModel.buildTrailingItems(viewModel, this.search, false, 6);
        // Nesting order: the journeys go with the trailing items first, then the extra journeys go
        // with that output.
        final ArrayList withJourneys = sb.s_2.m2(this.journeys, trailing);
        results.m(sb.s_2.m2(this.extraJourneys, withJourneys));
        return Unit.INSTANCE;
    }
}
