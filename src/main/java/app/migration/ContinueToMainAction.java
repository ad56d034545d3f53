package app.migration;

import continuation.Continuation2;

import core.Unit;

import coroutines.CoroutineSuspendLambda;

import functions.ComposableLambda;

import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment;

import runtime.Intrinsics;

import scope.CoroutineScopeWrapper;

import state.MutableState;

import suspension.CoroutineSingletons;

/**
 * Coroutine body that opens the main activity once both flags are true.
 */
public final class ContinueToMainAction extends CoroutineSuspendLambda implements ComposableLambda {

    public final MigrationDoneInfoFragment fragment;
    public final MutableState migrationDone;
    public final MutableState shouldContinue;

    public ContinueToMainAction(MigrationDoneInfoFragment fragment, MutableState migrationDone, MutableState shouldContinue, Continuation2 completion) {
        // The arity is 2: the receiver scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
        this.migrationDone = migrationDone;
        this.shouldContinue = shouldContinue;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // A fresh instance is made for each run, so this state is never shared between runs.
        return new ContinueToMainAction(this.fragment, this.migrationDone, this.shouldContinue, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ContinueToMainAction) this.create((CoroutineScopeWrapper) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(result);
        // Both states must hold true; reading either as null would fail on unboxing.
        if ((Boolean) this.migrationDone.getValue() && (Boolean) this.shouldContinue.getValue()) {
            this.fragment.continueToMainActivity();
        }

        return Unit.INSTANCE;
    }
}
