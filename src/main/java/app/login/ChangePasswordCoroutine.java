package app.login;

import android.content.Context;

import app.remote.ApiLog;
import app.remote.PutRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

import org.json.JSONObject;

/**
 * Coroutine body that sends a PUT carrying the current and new password.
 */
public final class ChangePasswordCoroutine extends yb.i_2 implements ec.n_2 {
    public final String $currentPassword;
    public final AppStatusHolder $dataStoreManager;
    public final String $newPassword;
    public final TraceId $traceId;
    public Object L$0;

    public ChangePasswordCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, String str, String str2, wb.e_2 continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$currentPassword = str;
        this.$newPassword = str2;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        // Passes the captured values on unchanged, so every start sends the same passwords.
        ChangePasswordCoroutine changePasswordCoroutine = new ChangePasswordCoroutine(this.$dataStoreManager, this.$traceId, this.$currentPassword, this.$newPassword, continuation);
        changePasswordCoroutine.L$0 = obj;
        return changePasswordCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChangePasswordCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        try {
            xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
            ib.b_2.N2(obj);
            Context context = (Context) this.L$0;
            AppStatusHolder appStatusHolder = this.$dataStoreManager;
            // Each captured value and the Context is checked by name before any request is built.
            ib.b_2.K(appStatusHolder, "dataStoreManager");
            ib.b_2.K(context, "context");
            TraceId traceId = this.$traceId;
            ib.b_2.K(traceId, "traceId");
            String str = this.$currentPassword;
            ib.b_2.K(str, "currentPassword");
            String str2 = this.$newPassword;
            ib.b_2.K(str2, "newPassword");
            TraceIdFactory factory = ApiLog.factory;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("currentPassword", str);
            jSONObject.put("newPassword", str2);
            // The result is parsed with the password change parser and discarded; a failure leaves
            // this method as an exception.
            TraceIdFactory.execute(new PutRequest(appStatusHolder, context, "v2/instance/password", jSONObject, null, traceId, 80), ResponseParser.PASSWORD_CHANGE_PARSER);
            return rb.p_2.a;
        } catch (Throwable e) {
            // Rethrows checked exceptions such as JSONException without wrapping them.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
