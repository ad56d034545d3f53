/*
 * Coroutine body that registers this app instance through TraceIdFactory.registerInstance, but
 * only once a chain of guards passes. The application context must be set, the task's name must be
 * in AppGlobals.KNOWN_TAGS, the database instance must exist, a stored "instanceId" must be
 * readable and the status holder must not already be active. The body has no suspension point and
 * always ends with Unit. A failed guard ends it quietly, and errors while reading the id or
 * registering are swallowed.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import android.content.Context;

import app.remote.LayoutCallback;
import app.upgrade.AppStatusHolder;
import kotlin.jvm.functions.Function2;
import instance.BackupSupport;
import instance.BiometricUtils;
import instance.DatabaseVersion;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import ticket.TraceIdFactory;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

public final class InstanceRegistrationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final Map params;
    public final TraceId fromId;
    public final String label;
    public final TraceId toId;
    public final LayoutCallback request;
    public final AppStatusHolder client;

    /**
     * Arguments are passed in field order (name, client, fromId, toId, request, label, params),
     * and create hands them back in that same order.
     */
    public InstanceRegistrationTask(String str, AppStatusHolder appStatusHolder, TraceId traceId, TraceId traceId2, LayoutCallback appStatusClient, String str2, Map map, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.name = str;
        this.client = appStatusHolder;
        this.fromId = traceId;
        this.toId = traceId2;
        this.request = appStatusClient;
        this.label = str2;
        this.params = map;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InstanceRegistrationTask(this.name, this.client, this.fromId, this.toId, this.request, this.label, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        // Each call runs a fresh copy bound to the given continuation, so the captured fields are
        // shared but per-run coroutine state is not.
        return ((InstanceRegistrationTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Rethrows if the coroutine was resumed with a failure rather than a value.
        ResultKt.throwOnFailure(obj);
        if (AppGlobals.appContext == null) {
            return unit;
        }
        String str = this.name;
        if (AppGlobals.KNOWN_TAGS.contains(str)) {
            int databaseVersion = AppDatabase.DATABASE_VERSION;
            if (AppDatabase.INSTANCE == null) {
                return unit;
            }
            Context context = AppGlobals.appContext;
            // appContext is a mutable static, so it is read again before each use;
            // throwUninitializedPropertyAccessException always throws, which leaves the throw null
            // unreachable.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            String str2 = null;
            try {
                // A read error counts the same as a missing id: the null check below then skips
                // registration.
                str2 = BackupSupport.readString(context, "instanceId");
            } catch (Throwable th) {
            }
            if (str2 == null) {
                return unit;
            }
            int version = DatabaseVersion.VERSION;
            Context context2 = AppGlobals.appContext;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            // Backup support is set up only once an instance id exists, and before the status
            // check and registration.
            BackupSupport.initialize(context2);
            // An already active status holder means no registration is attempted.
            if (!this.client.appStatus.isActive()) {
                try {
                    AppStatusHolder appStatusHolder = this.client;
                    Context context3 = AppGlobals.appContext;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                    TraceIdFactory.registerInstance(appStatusHolder, context3, this.fromId, this.toId, this.request, str, this.label, this.params);
                } catch (Throwable th2) {
                }
            }
        }
        return unit;
    }
}
