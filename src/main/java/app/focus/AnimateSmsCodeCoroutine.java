/*
 * Reveals an SMS code step by step in the fragment's LiveData holder, as a coroutine body that
 * takes the fragment and the full code when built. invoke makes a fresh copy through create and
 * runs its body straight through. The caller is held until every prefix has been posted and the
 * last pause has ended.
 */
package app.focus;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class AnimateSmsCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final RegistrationEnterSmsVerificationCodeFragment fragment;


    /**
     * The 2 passed up is the arity of the scope and continuation pair that invoke receives.
     */
    public AnimateSmsCodeCoroutine(
            RegistrationEnterSmsVerificationCodeFragment registrationEnterSmsVerificationCodeFragment,
            String smsCode,
            Continuation continuation) {
        super(2, continuation);
        code = smsCode;
        fragment = registrationEnterSmsVerificationCodeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String code = this.code;
        AnimateSmsCodeCoroutine animate2 = new AnimateSmsCodeCoroutine(fragment, code, continuation);
        return animate2;
    }

    @Override
    public final Object invoke(final Object value, final Object other) {

        final AnimateSmsCodeCoroutine animate2 = (AnimateSmsCodeCoroutine) create((CoroutineScope) value, (Continuation) other);
        final Unit unit = Unit.INSTANCE;
        animate2.invokeSuspend(unit);
        return unit;
    }

    // Publishes the code one more character at a time, every half second.
    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String code = this.code;
        int length = code.length();
        // With code "482" the posts are "4", "48", then "482", each followed by a 500 ms pause, so
        // about 1.5 s in all; an empty code posts nothing.
        for (int i = 0; i < length; i++) {
            MutableLiveData<String> liveData = fragment.getSmsCodeHolder();
            IntRange range = new IntRange(0, i);
            Intrinsics.checkNotNullParameter(code, "<this>");
            // The range ends at i, so this is substring(0, i + 1) and never runs past the code's
            // length.
            String prefix = code.substring(0, range.getLast() + 1);
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
            // postValue hands the value to the main thread, so this loop may run on any thread;
            // LiveData delivers only the latest of posts not yet dispatched.
            liveData.postValue(prefix);
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
        }
        return Unit.INSTANCE;
    }
}
