/*
 * Decides what the view model shows once a search has finished: it first passes false to
 * viewModel.loading.m, then takes one of four branches. When keepsOrder accepts the journeys, the
 * journeys, extra journeys and trailing items are combined through sb.s_2.m2 and handed to
 * results. Otherwise, non-empty journeys are combined the same way and then passed to sb.s_2.n2
 * with a JourneyComparator. With no journeys but some extra journeys, only those and the trailing
 * items are used. With neither, the last error or a new NoJourneysFoundException is posted with
 * the search and trace id.
 */
package no.calvadex.mobile.reise.travel.results;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.travel.NoJourneysFoundException;
import no.calvadex.mobile.restful.TraceId;

import sorting.JourneyComparator;

/**
 * Publishes the journeys together with the extra journeys and the trailing items,
 * or posts an error when neither list has journeys.
 */
public final class ResolveJourneysCoroutine extends SuspendLambda implements Function2 {
    /**
     * Captured inputs; create passes the same references to each new instance.
     */
    public final TravelResultsViewModel viewModel;
    public final List journeys;
    public final TravelSearch search;
    public final List extraJourneys;
    public final TraceId traceId;

    public ResolveJourneysCoroutine(final TravelResultsViewModel viewModel, final List list, final TravelSearch travelSearch, final List list2, final TraceId traceId, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.journeys = list;
        this.search = travelSearch;
        this.extraJourneys = list2;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ResolveJourneysCoroutine(this.viewModel, this.journeys, this.search, this.extraJourneys, this.traceId, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each start gets its own instance; invoke runs the body right away and returns Unit
        // whatever it yields.
        final ResolveJourneysCoroutine coroutine = (ResolveJourneysCoroutine) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // Loading is switched off before any branch, so it ends false even when an error is
        // posted.
        this.viewModel.loading.m(false);
        // This branch has no emptiness check: whatever keepsOrder accepts is used as is, without
        // the comparator.
        if (TravelResultsViewModel.keepsOrder(this.viewModel, this.journeys)) {
            final TravelResultsViewModel viewModel = this.viewModel;
            final List merged = sb.s_2.m2(this.journeys, sb.s_2.m2(this.extraJourneys, TravelResultsViewModel.buildTrailingItems(viewModel, this.search, false, 6)));
            viewModel.results.m(merged);
        } else if (!this.journeys.isEmpty()) {
            final TravelResultsViewModel viewModel2 = this.viewModel;
            final List merged2 = sb.s_2.m2(this.journeys, sb.s_2.m2(this.extraJourneys, TravelResultsViewModel.buildTrailingItems(viewModel2, this.search, false, 6)));
            // The whole combined list, trailing items included, is passed to n2 together with a
            // new JourneyComparator.
            viewModel2.results.m(sb.s_2.n2(merged2, new JourneyComparator()));
        }
        else if (!this.extraJourneys.isEmpty()) {
            final TravelResultsViewModel viewModel3 = this.viewModel;
            viewModel3.results.m(sb.s_2.m2(this.extraJourneys, TravelResultsViewModel.buildTrailingItems(viewModel3, this.search, false, 6)));
        }
        else {
            final TravelResultsViewModel viewModel4 = this.viewModel;
            // Example: with lastError null, a new NoJourneysFoundException is posted; with an
            // earlier failure stored, that same Throwable is reported again.
            final Throwable lastError = viewModel4.lastError;
            Throwable error;
            if (lastError == null) {
                error = new NoJourneysFoundException();
            }
            else {
                error = lastError;
            }
            viewModel4.postError(error, this.search, this.traceId);
        }
        return Unit.INSTANCE;
    }
}
