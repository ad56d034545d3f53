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

/**
 * Coroutine body that sends a new payment limit, then marks the payment limit cache as updated.
 */
public final class SetPaymentLimitCoroutine extends yb.i_2 implements ec.n_2 {
    public final Authentication $authentication;
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public final int $userLimit;
    public Object L$0;

    public SetPaymentLimitCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, int i, Authentication authentication, wb.e_2 continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$userLimit = i;
        this.$authentication = authentication;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        SetPaymentLimitCoroutine setPaymentLimitCoroutine = new SetPaymentLimitCoroutine(this.$dataStoreManager, this.$traceId, this.$userLimit, this.$authentication, continuation);
        setPaymentLimitCoroutine.L$0 = obj;
        return setPaymentLimitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetPaymentLimitCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        try {
            xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
            ib.b_2.N2(obj);
            Context context = (Context) this.L$0;
            AppStatusHolder appStatusHolder = this.$dataStoreManager;
            ib.b_2.K(appStatusHolder, "dataStoreManager");
            ib.b_2.K(context, "context");
            TraceId traceId = this.$traceId;
            ib.b_2.K(traceId, "traceId");
            Authentication authentication = this.$authentication;
            ib.b_2.K(authentication, "authentication");
            TraceIdFactory factory = ApiLog.factory;
            JSONObject jSONObject = new JSONObject();
            String password = authentication.password;
            // Password is left out when re.j_2.O1 is true for it, so the request can rest on
            // biometric data alone.
            if (!re.j_2.O1(password)) {
                jSONObject.put("password", password);
            }
            LoginFlags loginFlags = authentication.loginFlags;
            // Biometric hash data is added only for token login flags.
            if (!(loginFlags instanceof TokenLoginFlags)) {
                loginFlags = null;
            }
            if (loginFlags != null) {
                jSONObject.put("biometricHashData", ((TokenLoginFlags) loginFlags).token);
            }
            jSONObject.put("userLimit", this.$userLimit);
            // Sent without a parser, so there is no result to read.
            TraceIdFactory.send(new PutRequest(appStatusHolder, context, "v2/instance/paymentLimit", jSONObject, null, traceId, 80));
            FavoriteActions apiClient = ApiHolder.apiClient;
            // Marked updated only after the PUT returns, so a failed send leaves the cache flag
            // alone.
            FavoriteActions.markUpdated(StopUpdateType.PAYMENT_LIMIT);
            return rb.p_2.a;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
