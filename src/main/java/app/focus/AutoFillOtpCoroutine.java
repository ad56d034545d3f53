/*
 * Delivers a fixed one-time code to the verification fragment after a delay, as a coroutine body.
 * invoke makes a fresh copy through create and runs it to the end, so the calling thread waits the
 * full five seconds before the fragment gets the code. Any failure, including an interrupted
 * sleep, leaves through sneakyThrow unchanged.
 */
package app.focus;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;

public final class AutoFillOtpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegistrationEnterSmsVerificationCodeFragment fragment;


    /**
     * Only the fragment is captured; create passes it on to each new copy.
     */
    public AutoFillOtpCoroutine(
            RegistrationEnterSmsVerificationCodeFragment registrationEnterSmsVerificationCodeFragment,
            Continuation continuation) {
        super(2, continuation);
        fragment = registrationEnterSmsVerificationCodeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {

        return new AutoFillOtpCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object other) {

        final AutoFillOtpCoroutine animate2 = (AutoFillOtpCoroutine) create((CoroutineScope) value, (Continuation) other);
        final Unit unit = Unit.INSTANCE;
        animate2.invokeSuspend(unit);
        return unit;
    }

    // Hands a fixed code to the fragment after five seconds.
    @Override
    public final Object invokeSuspend(final Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed previous result is rethrown here before any waiting starts.
            ResultKt.throwOnFailure(obj);
            // TimeUnit.sleep throws the checked InterruptedException, which is why the body sits
            // in a try that rethrows.
            TimeUnit.SECONDS.sleep(5L);
            fragment.onOTPReceived("1236");
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is; the
        // declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
