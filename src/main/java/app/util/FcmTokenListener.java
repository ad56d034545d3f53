/*
 * Plays two unrelated roles: as a Play Services cancellation listener it logs a warning when a
 * token fetch is cancelled, and as a Compose visual transformation it shows text unchanged with an
 * identity offset mapping. The constructor argument is ignored.
 */
package app.util;

import com.google.android.gms.tasks.OnCanceledListener;

import androidx.compose.ui.text.AnnotatedString;
import app.service.Logger2;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.input.OffsetMapping;

public final class FcmTokenListener implements OnCanceledListener, VisualTransformation {
    public FcmTokenListener(Object source) {
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        return new TransformedText(text, OffsetMapping.Companion.getIdentity());
    }

    @Override
    public void onCanceled() {
        Logger2 logger2 = AppGlobals.LOGGER;
        Logger2.logWarning("lc.h0", "Fetched FCM token cancelled.");
    }

    public FcmTokenListener() {
    }
}
