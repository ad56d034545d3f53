/*
 * Changes the account password on the server. The coroutine takes a Context as its receiver, sends
 * the current and new password as a JSON PUT to v2/instance/password, and then records locally
 * that a password is set. create copies the four captured values into a fresh instance bound to
 * the given continuation and parks the receiver in L$0. invoke runs create and then invokeSuspend,
 * which reads the Context back from L$0. Any throwable from the request or the local write leaves
 * through rethrow unchanged.
 */
package app.login;

import android.content.Context;

import app.remote.ApiLog;
import app.remote.PutRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

import org.json.JSONObject;

public final class ChangePasswordCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $currentPassword;
    public final AppStatusHolder $dataStoreManager;
    public final String $newPassword;
    public final TraceId $traceId;
    public Object L$0;

    public ChangePasswordCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$currentPassword = str;
        this.$newPassword = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ChangePasswordCoroutine changePasswordCoroutine = new ChangePasswordCoroutine(this.$dataStoreManager, this.$traceId, this.$currentPassword, this.$newPassword, continuation);
        // invokeSuspend casts L$0 back to Context, so the receiver stored here must be a Context.
        changePasswordCoroutine.L$0 = obj;
        return changePasswordCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChangePasswordCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            Context context = (Context) this.L$0;
            AppStatusHolder appStatusHolder = this.$dataStoreManager;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatusHolder, "dataStoreManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            TraceId traceId = this.$traceId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
            String str = this.$currentPassword;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "currentPassword");
            String str2 = this.$newPassword;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "newPassword");
            TraceIdFactory factory = ApiLog.factory;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("currentPassword", str);
            jSONObject.put("newPassword", str2);
            // execute parses the reply with the password-change parser. setPasswordSet below runs
            // only if this returns without throwing, so a rejected change leaves the local flag
            // untouched.
            TraceIdFactory.execute(new PutRequest(appStatusHolder, context, "v2/instance/password", jSONObject, null, traceId, 80), ResponseParser.PASSWORD_CHANGE_PARSER);
            instance.BackupSupport.setPasswordSet(context);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the caught throwable as is, unwrapped and undeclared, so callers see the original
     * exception type even when it is checked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
