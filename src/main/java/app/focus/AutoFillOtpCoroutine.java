package app.focus;

import java.util.concurrent.TimeUnit;

import ec.n_2;
import ib.b_2;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import rb.p_2;
import te.a0_2;
import wb.e_2;
import xb.a_2;
import yb.i_2;

/**
 * Coroutine body with two parameters that delivers a code to the fragment without real SMS input.
 */
public final class AutoFillOtpCoroutine extends i_2 implements n_2 {
    public final RegistrationEnterSmsVerificationCodeFragment fragment;


    public AutoFillOtpCoroutine(
            RegistrationEnterSmsVerificationCodeFragment registrationEnterSmsVerificationCodeFragment,
            e_2 continuation) {
        super(2, continuation);
        fragment = registrationEnterSmsVerificationCodeFragment;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {

        return new AutoFillOtpCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object other) {

        // Runs the body to completion on the calling thread, so invoke blocks for the full five
        // seconds.
        final AutoFillOtpCoroutine animate2 = (AutoFillOtpCoroutine) a((a0_2) value, (e_2) other);
        final p_2 unit = p_2.a;
        animate2.t(unit);
        return unit;
    }

    // Hands a fixed code to the fragment after five seconds.
    @Override
    public final Object t(final Object obj) {
        try {
            a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
            b_2.N2(obj);
            // Blocking sleep; an InterruptedException is rethrown unchecked through sneakyThrow.
            TimeUnit.SECONDS.sleep(5L);
            fragment.onOTPReceived("1236");
            return p_2.a;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
