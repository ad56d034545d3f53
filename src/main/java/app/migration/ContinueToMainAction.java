/*
 * Coroutine body that calls continueToMainActivity on the captured fragment once both state flags
 * are true. create copies the fragment and the two MutableState holders into a fresh instance tied
 * to a new continuation. invoke builds that instance and runs it at once. invokeSuspend makes one
 * check and never suspends.
 */
package app.migration;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContinueToMainAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MigrationDoneInfoFragment fragment;
    public final MutableState migrationDone;
    public final MutableState shouldContinue;

    public ContinueToMainAction(MigrationDoneInfoFragment fragment, MutableState migrationDone, MutableState shouldContinue, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.migrationDone = migrationDone;
        this.shouldContinue = shouldContinue;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContinueToMainAction(this.fragment, this.migrationDone, this.shouldContinue, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ContinueToMainAction) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown before any state is read.
        ResultKt.throwOnFailure(result);
        // Both values are read when the body runs and are unboxed, so a null in either state
        // throws NullPointerException. If either is false nothing happens, and Unit is still
        // returned.
        if ((Boolean) this.migrationDone.getValue() && (Boolean) this.shouldContinue.getValue()) {
            this.fragment.continueToMainActivity();
        }

        return Unit.INSTANCE;
    }
}
