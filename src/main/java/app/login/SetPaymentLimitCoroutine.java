/*
 * Sends a new payment limit to the server and marks the payment-limit data as updated.
 * invokeSuspend builds a JSON body with the password when it is not blank, the biometric token
 * when the login flags are token-based, and the integer userLimit. It then PUTs that body to
 * v2/instance/paymentLimit. create copies the holder, trace id, limit and Authentication into a
 * new instance and stores the Context receiver in L$0.
 */
package app.login;

import android.content.Context;

import app.cache.StopUpdateType;
import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.PutRequest;
import app.ticket2.Authentication;
import app.ticket2.LoginFlags;
import app.ticket2.TokenLoginFlags;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

import org.json.JSONObject;

public final class SetPaymentLimitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Authentication $authentication;
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public final int $userLimit;
    public Object L$0;

    public SetPaymentLimitCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, int i, Authentication authentication, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$userLimit = i;
        this.$authentication = authentication;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetPaymentLimitCoroutine setPaymentLimitCoroutine = new SetPaymentLimitCoroutine(this.$dataStoreManager, this.$traceId, this.$userLimit, this.$authentication, continuation);
        setPaymentLimitCoroutine.L$0 = obj;
        return setPaymentLimitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetPaymentLimitCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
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
            Authentication authentication = this.$authentication;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authentication, "authentication");
            TraceIdFactory factory = ApiLog.factory;
            JSONObject jSONObject = new JSONObject();
            String password = authentication.password;
            // Password is left out when it is blank, so the request can rest on
            // biometric data alone.
            if (!kotlin.text.StringsKt.isBlank(password)) {
                jSONObject.put("password", password);
            }
            LoginFlags loginFlags = authentication.loginFlags;
            // Non-token flags become null so that the next check covers both cases; plain flags
            // send no biometricHashData key.
            if (!(loginFlags instanceof TokenLoginFlags)) {
                loginFlags = null;
            }
            if (loginFlags != null) {
                // The token goes into the body as stored on TokenLoginFlags, with no encoding
                // applied here.
                jSONObject.put("biometricHashData", ((TokenLoginFlags) loginFlags).token);
            }
            // Always put, even when neither password nor token was added, so a body can hold
            // userLimit alone.
            jSONObject.put("userLimit", this.$userLimit);
            // send takes no response parser, unlike the password coroutines, whose execute calls
            // parse the reply.
            TraceIdFactory.send(new PutRequest(appStatusHolder, context, "v2/instance/paymentLimit", jSONObject, null, traceId, 80));
            FavoriteActions apiClient = ApiHolder.apiClient;
            // Reached only if send returns normally. It uses the same StopUpdateType that
            // LoadPaymentLimitCoroutine's cache key reads.
            FavoriteActions.markUpdated(StopUpdateType.PAYMENT_LIMIT);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the original throwable unwrapped, so request failures reach the caller with their
     * own type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
