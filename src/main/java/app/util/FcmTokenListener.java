package app.util;

import com.google.android.gms.tasks.OnCanceledListener;

import a2.e_2;
import app.service.Logger2;
import g2.j0_2;
import g2.l0_2;
import g2.s_2;
import i0.a0_2;

/**
 * Handles cancellation of the FCM token fetch by logging a warning. Both constructors ignore their
 * input.
 */
public final class FcmTokenListener implements OnCanceledListener, l0_2, q9.a_2 {
    public FcmTokenListener(a0_2 source) {
    }

    @Override
    public j0_2 a(e_2 text) {
        // Wraps the given text in a j0_2 paired with s_2.a.
        return new j0_2(text, s_2.a);
    }

    @Override
    public void onCanceled() {
        Logger2 logger2 = AppGlobals.LOGGER;
        Logger2.logWarning("lc.h0", "Fetched FCM token cancelled.");
    }

    public FcmTokenListener() {
    }
}
