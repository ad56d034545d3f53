package app.focus;

import androidx.lifecycle.x0_2;

import ec.n_2;
import ib.b_2;
import kc.d_2;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import rb.p_2;
import te.a0_2;
import wb.e_2;
import xb.a_2;
import yb.i_2;

/**
 * Coroutine body with two parameters that fills the fragment's code holder one growing prefix at a
 * time.
 */
public final class AnimateSmsCodeCoroutine extends i_2 implements n_2 {
    public final String code;
    public final RegistrationEnterSmsVerificationCodeFragment fragment;


    public AnimateSmsCodeCoroutine(
            RegistrationEnterSmsVerificationCodeFragment registrationEnterSmsVerificationCodeFragment,
            String smsCode,
            e_2 continuation) {
        super(2, continuation);
        code = smsCode;
        fragment = registrationEnterSmsVerificationCodeFragment;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        String code = this.code;
        // Each start gets a fresh instance with the same fragment and code.
        AnimateSmsCodeCoroutine animate2 = new AnimateSmsCodeCoroutine(fragment, code, continuation);
        return animate2;
    }

    @Override
    public final Object invoke(final Object value, final Object other) {

        final AnimateSmsCodeCoroutine animate2 = (AnimateSmsCodeCoroutine) a((a0_2) value, (e_2) other);
        final p_2 unit = p_2.a;
        // Runs the body to completion on the calling thread, so invoke returns only after every
        // prefix has been published.
        animate2.t(unit);
        return unit;
    }

    // Publishes the code one more character at a time, every half second.
    @Override
    public final Object t(final Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.N2(obj);
        String code = this.code;
        int length = code.length();
        for (int i = 0; i < length; i++) {
            x0_2 liveData = fragment.smsCodeHolder;
            // The range 0..i gives end index i, so the prefix is code.substring(0, i + 1); for
            // "1234" the holder sees "1", "12", "123" and then "1234".
            kc.b_2 range = new d_2(0, i, 1);
            b_2.K(code, "<this>");
            String prefix = code.substring(0, range.e + 1);
            b_2.J(prefix, "substring(...)");
            liveData.j(prefix);
            try {
                // Blocks the thread rather than suspending; an interrupt only cuts the current
                // wait short, and the loop goes on.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
        }
        return p_2.a;
    }
}
