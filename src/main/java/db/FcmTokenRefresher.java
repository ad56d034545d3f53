/*
 * Coroutine body that makes sure an FCM token is stored and then sends it to the app server. If
 * the stored token is null or j_2.O1 holds for it, an asynchronous fetch through FirebaseMessaging
 * is started with success, failure and cancel listeners. The stored token is then read again. If
 * an app server id exists and the token passes the same check, it is sent with
 * AppServerApi.sendFcmToken and the preferences are updated. Failures in either step are logged
 * and not thrown, so the body always returns p_2.a.
 */
package db;

import android.content.Context;
import android.content.SharedPreferences;

import appserver.AppServerApi;

import callbacks.FailureListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import app.runnables.DispatchRunnable;

import ec.n_2;

import instance.InstanceIds;
import instance.InstanceSettings;
import instance.TokenStorage;

import log.Logger;

import logging.CancelListener;
import logging.LoggerHolder;

import app.login.LogTag;

import no.calvadex.mobile.restful.TraceId;

import preferences.PreferenceStore;

import prefs.PreferenceExtensions;

import rb.p_2;

import app.text.j_2;

import scroll.ScrollListener;

import app.coroutines.a0_2;

import app.upgrade.AppStatusHolder;

import app.util.FcmTokenListener;

import app.lambda2.i_2;

public final class FcmTokenRefresher extends i_2 implements n_2 {
    public final AppStatusHolder dataStoreManager;
    public final Context context;
    public final TraceId traceId;

    public FcmTokenRefresher(AppStatusHolder appStatusHolder, Context context, TraceId traceId, wb.e_2 continuation) {
        super(2, continuation);
        this.dataStoreManager = appStatusHolder;
        this.context = context;
        this.traceId = traceId;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 continuation) {
        return new FcmTokenRefresher(this.dataStoreManager, this.context, this.traceId, continuation);
    }

    /**
     * invoke makes a new copy through a and runs its body t right away, returning p_2.a whatever t
     * did.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        ((FcmTokenRefresher) a((a0_2) scope, (wb.e_2) completion)).t(p_2.a);
        return p_2.a;
    }

    @Override
    public final Object t(Object result) {
        String tag = LogTag.TAG;
        AppStatusHolder dataStoreManager = this.dataStoreManager;
        Context context = this.context;
        TraceId traceId = this.traceId;
        try {
            int settingsVersion = InstanceSettings.version;
            String storedToken = TokenStorage.getFcmToken(context);
            // A fetch starts only when the stored token is null or j_2.O1 holds for it; with a
            // usable token the code goes straight to the send step.
            if (storedToken == null || j_2.O1(storedToken)) {
                FirebaseMessaging messaging = FirebaseMessaging.c();
                TaskCompletionSource source = new TaskCompletionSource<>();
                DispatchRunnable fetchToken = new DispatchRunnable(23, messaging, source);
                // The fetch runs on the messaging executor f and completes source, and nothing
                // here waits for that task to finish.
                messaging.f.execute(fetchToken);
                Task task = source.getTask();
                FcmTokenListener listener = new FcmTokenListener(4, context);
                // Results come back only through these listeners, so a token fetched now may not
                // yet be seen by the read that follows.
                task.addOnSuccessListener(new ScrollListener(listener, 2)).addOnFailureListener(new FailureListener(1))
                        .addOnCanceledListener(new CancelListener());
            }
        } catch (Exception e) {
            // An exception while starting the fetch is logged as a warning, and the method goes on
            // with whatever token is already stored.
            Logger logger = LoggerHolder.logger;
            Logger.warn("lc.h0", "Fetching FCM token failed with error: " + e.getMessage());
        }
        int settingsVersion = InstanceSettings.version;
        String token = TokenStorage.getFcmToken(context);
        int settingsVersion2 = InstanceSettings.version;
        // Nothing is sent unless a non-empty app server id is stored; otherwise the method returns
        // at once.
        if (InstanceIds.getAppServerId(context).length() > 0) {
            InstanceIds.loadAppServerId(context);
            if (token != null && !j_2.O1(token)) {
                try {
                    AppServerApi.sendFcmToken(context, token, dataStoreManager, traceId);
                    SharedPreferences preferences = PreferenceStore.INSTANCE.getPreferences(context);
                    // These changes run only after sendFcmToken returns without throwing: fcmRegId
                    // is removed and fcmRegIdAP is set to true. If it throws, neither preference
                    // changes and the error is logged with the trace id.
                    PreferenceExtensions.remove(preferences, "fcmRegId");
                    PreferenceExtensions.putBoolean(preferences, "fcmRegIdAP", true);
                    Logger logger = LoggerHolder.logger;
                    Logger.debug(LogTag.TAG, "New FCM reg. ID sent to AppServer");
                } catch (Exception e) {
                    Logger logger = LoggerHolder.logger;
                    Logger.error(LogTag.TAG, "Updating AppServer with new FCM reg. ID failed", null, traceId, 20);
                }
            }
        }
        return p_2.a;
    }
}
