/*
 * Holds the saved state of a suspended fetchJourneys call and resumes it. invokeSuspend stores the
 * resumed value in result, sets the sign bit of state, and calls fetchJourneys again with this
 * object as the continuation and null for the other arguments.
 */
package no.calvadex.mobile.reise.travel.results;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of TravelResultsViewModel.fetchJourneys.
public final class TravelResultsFetchContinuation extends ContinuationImpl {
    public TravelResultsViewModel viewModel;
    public Object result;
    public int state;
    /**
     * Fixed at construction and used to re-enter fetchJourneys; viewModel, by contrast, is never
     * written in this class.
     */
    public final TravelResultsViewModel model;

    public TravelResultsFetchContinuation(TravelResultsViewModel travelResultsViewModel, Continuation continuation) {
        super(continuation);
        this.model = travelResultsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.model.fetchJourneys(null, this, null, null);
    }
}
