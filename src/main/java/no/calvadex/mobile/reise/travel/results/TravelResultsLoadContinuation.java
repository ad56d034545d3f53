/*
 * Keeps what a suspended loadJourneys call needs across the suspension and re-enters it. On
 * resume, invokeSuspend records the incoming value in result and sets the sign bit of state. It
 * then calls model.loadJourneys with itself as the second argument and nulls elsewhere.
 */
package no.calvadex.mobile.reise.travel.results;

import java.time.ZonedDateTime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import no.calvadex.mobile.reise.model.entur.TravelSearch;

// Continuation state of TravelResultsViewModel.loadJourneys.
public final class TravelResultsLoadContinuation extends ContinuationImpl {
    public TravelResultsViewModel viewModel;
    /**
     * search and startTime are never set in this class; they only carry values across the
     * suspension.
     */
    public TravelSearch search;
    public ZonedDateTime startTime;
    public Object result;
    public int state;
    public final TravelResultsViewModel model;

    public TravelResultsLoadContinuation(TravelResultsViewModel travelResultsViewModel, Continuation continuation) {
        super(continuation);
        this.model = travelResultsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.model.loadJourneys(null, this, null, null);
    }
}
