/*
 * Hands an error, together with the search and trace id it belongs to, to
 * TravelResultsViewModel.postError from within a coroutine. create makes a fresh instance holding
 * the same four captured values. invoke runs that instance's body at once and returns Unit.
 * invokeSuspend makes one postError call without suspending.
 */
package no.calvadex.mobile.reise.travel.results;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.restful.TraceId;

/**
 * Posts the given error for the search to the view model.
 */
public final class ReportErrorCoroutine extends SuspendLambda implements Function2 {

    /**
     * Stored as given, with no null check, and passed unchanged to postError.
     */
    public final Throwable error;

    public final TravelResultsViewModel viewModel;
    public final TravelSearch search;
    /**
     * Used only as the third argument to postError.
     */
    public final TraceId traceId;

    public ReportErrorCoroutine(final TravelResultsViewModel viewModel, final Throwable error, final TravelSearch travelSearch, final TraceId traceId, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.error = error;
        this.search = travelSearch;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ReportErrorCoroutine(this.viewModel, this.error, this.search, this.traceId, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each start gets its own instance, so separate runs never share one continuation.
        final ReportErrorCoroutine coroutine = (ReportErrorCoroutine) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failed Result, this throws and postError is never
        // called.
        kotlin.ResultKt.throwOnFailure(o);
        this.viewModel.postError(this.error, this.search, this.traceId);
        return Unit.INSTANCE;
    }
}
