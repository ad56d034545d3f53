/*
 * A one-shot suspend block written as a Kotlin state machine: label 0 starts the transform, label
 * 1 resumes with its result, and both then swap the mediator's source. The current source is kept
 * in the shared observer's job field, so each run for a new value sees the source the previous run
 * attached.
 */
package app.fragment.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import ec.ComposableLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The work FlowObserver launches for one change: awaits the suspend transform of the value, then
 * makes the LiveData it returns the mediator's one source (the step of Transformations.switchMap,
 * after a suspend transform): the previous source is removed, and a repeat of it changes nothing.
 */
final class LiveDataObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run, 1 once the action has been started; any other value is rejected.
     */
    private int label;
    private final Object value;
    private final FlowObserver observer;
    private final ComposableLambda action;
    private final MediatorLiveData mediator;

    LiveDataObserverCoroutine(Object value, FlowObserver observer, ComposableLambda action, MediatorLiveData mediator,
            Continuation completion) {
        // Arity 2 matches Function2: scope and continuation.
        super(2, completion);
        this.value = value;
        this.observer = observer;
        this.action = action;
        this.mediator = mediator;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each launch gets a fresh instance bound to its own completion, so label always starts at
        // 0.
        return new LiveDataObserverCoroutine(this.value, this.observer, this.action, this.mediator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LiveDataObserverCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // label is set to 1 before the call so that, if the action suspends, the resume
                // enters case 1 with the action's result.
                result = this.action.invoke(this.value, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // Returning the marker tells the caller the coroutine suspended; invokeSuspend
                    // runs again once the result is ready.
                    return result;
                }
                break;
            case 1:
                // A failed Result from the suspended action is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        LiveData source = (LiveData) result;
        LiveData previous = this.observer.job;
        // Same LiveData as before: the subscription is kept. Adding an already-added source again
        // with a new observer lambda would make MediatorLiveData throw.
        if (previous == source) {
            return Unit.INSTANCE;
        }
        if (previous != null) {
            this.mediator.removeSource(previous);
        }
        // job is updated even for a null source, so a null result leaves the mediator following
        // nothing until a later value supplies a source.
        this.observer.job = source;
        if (source != null) {
            final MediatorLiveData target = this.mediator;
            // Every value the new source emits is copied into the mediator.
            target.addSource(source, target::setValue);
        }
        return Unit.INSTANCE;
    }
}
