/*
 * Sets a new password on the server and then updates local state. invokeSuspend first resolves the
 * Authentication's login flags against the Context. It then POSTs the new password, plus the
 * biometric token when the resolved flags are token-based, to v2/instance/password with the
 * password-set parser. On success it clears backup data, records that a password is set, and marks
 * the password changed when the flags report authentication. create copies the captured values
 * into a new instance bound to the continuation and stores the receiver in L$0.
 */
package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.PostRequest;
import app.remote.ResponseParser;
import app.ticket2.Authentication;
import app.ticket2.LoginFlags;
import app.ticket2.TokenLoginFlags;
import app.upgrade.AppStatusHolder;
import instance.BackupSupport;
import instance.BiometricUtils;
import instance.DatabaseVersion;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

import org.json.JSONObject;

public final class UpdatePasswordCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Authentication $authentication;
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public Object L$0;

    public UpdatePasswordCoroutine(Authentication authentication, AppStatusHolder appStatusHolder, TraceId traceId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$authentication = authentication;
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
    }

    /** The body as the new-password screen hands it to its load (no continuation yet). */
    public UpdatePasswordCoroutine(Authentication authentication, AppStatusHolder appStatusHolder, TraceId traceId) {
        this(authentication, appStatusHolder, traceId, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        UpdatePasswordCoroutine updatePasswordCoroutine = new UpdatePasswordCoroutine(this.$authentication, appStatusHolder, traceId, continuation);
        updatePasswordCoroutine.L$0 = obj;
        return updatePasswordCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdatePasswordCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            Context context = (Context) this.L$0;
            String str = AuthLogTag.tag;
            Authentication authentication = this.$authentication;
            // Writes the resolved flags back onto the shared Authentication object, so the
            // caller's object changes too. The token check below reads the resolved flags, so this
            // step must come first.
            authentication.loginFlags = FavoriteActions.resolveAuthentication(context, authentication.loginFlags);
            AppStatusHolder appStatusHolder = this.$dataStoreManager;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatusHolder, "dataStoreManager");
            TraceId traceId = this.$traceId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
            TraceIdFactory factory = ApiLog.factory;
            JSONObject jSONObject = new JSONObject();
            // Unlike SetPaymentLimitCoroutine, this puts the password even when it is blank.
            jSONObject.put("newPassword", authentication.password);
            LoginFlags loginFlags = authentication.loginFlags;
            if (!(loginFlags instanceof TokenLoginFlags)) {
                loginFlags = null;
            }
            if (loginFlags != null) {
                jSONObject.put("biometricHashData", ((TokenLoginFlags) loginFlags).token);
            }
            // Uses POST here, where ChangePasswordCoroutine uses PUT on the same path. The local
            // steps below run only if execute returns without throwing.
            TraceIdFactory.execute(new PostRequest(appStatusHolder, context, "v2/instance/password", jSONObject, null, traceId, 80), ResponseParser.PASSWORD_SET_PARSER);
            int version = DatabaseVersion.VERSION;
            BackupSupport.clearBackup(context);
            BackupSupport.setPasswordSet(context);
            // Checked on the resolved flags, after the server accepted the password.
            if (authentication.loginFlags.getAuthenticated()) {
                int currentVersion = DatabaseVersion.VERSION;
                BiometricUtils.markPasswordChanged(context, true);
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the original throwable, so a failed request surfaces as its own type rather than
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
