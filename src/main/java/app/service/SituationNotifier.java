/*
 * Receives loaded situation data and turns it into a notification. onData builds an intent from
 * the list with SituationIntents and wraps it in a PendingIntent for an activity. It then asks the
 * owning service to show the stored notification, with the trace id and that pending intent.
 */
package app.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.service.FcmMessageListenerService;

import app.deviations.SituationIntents;

import com.google.firebase.messaging.RemoteMessage;

import app.loading.ResultCallback;

public final class SituationNotifier extends ResultCallback {
    public final FcmMessageListenerService   service;
    public final RemoteMessage.Notification repository;
    public final TraceId                     traceId;

    public SituationNotifier(FcmMessageListenerService service, RemoteMessage.Notification repository, TraceId traceId, Context context) {
        super(context);
        this.service = service;
        this.repository = repository;
        this.traceId = traceId;
        // The context is checked only after the superclass constructor has already received it.
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
    }

    @Override
    public final void onData(Object data) {
        // The data must be a List, or the cast throws before any notification is built.
        List list = (List)data;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
        FcmMessageListenerService service = this.service;
        Context applicationContext = service.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Intent intent = SituationIntents.createIntent(applicationContext, list);
        // The application context is used, so the pending intent does not depend on a
        // shorter-lived context.
        PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, 0xC000000);
        service.showNotification(this.repository, this.traceId, pendingIntent);
    }
}
