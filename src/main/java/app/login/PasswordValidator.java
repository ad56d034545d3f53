/*
 * Asks the server to check the user's password or biometric token. The body first resolves the
 * login flags against the Context and writes them back into the shared Authentication state. It
 * then builds a JSON body from whichever credentials are present and POSTs it to the password
 * validation endpoint. Success means the request finished without throwing; the parsed response is
 * discarded, and invoke returns Unit.
 */
package app.login;

import android.content.Context;

import app.helpers.CommonUtils;
import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.PostRequest;
import app.remote.ResponseParser;
import app.text.StringUtils;
import app.ticket2.Authentication;
import app.ticket2.LoginFlags;
import app.ticket2.TokenLoginFlags;
import app.upgrade.AppStatusHolder;
import ticket.TraceIdFactory;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PasswordValidator extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final Authentication state;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;

   public PasswordValidator(Authentication state, AppStatusHolder dataStoreManager, TraceId traceId, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      AppStatusHolder dataStoreManager = this.dataStoreManager;
      TraceId traceId = this.traceId;
      PasswordValidator validator = new PasswordValidator(this.state, dataStoreManager, traceId, completion);
      validator.context = value;
      return validator;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      PasswordValidator validator = (PasswordValidator) this.create((Context) context, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      validator.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         CommonUtils.throwOnFailure(result);
         Context context = (Context) this.context;
         String tag = AuthLogTag.TAG;
         Authentication state = this.state;
         // The resolved flags replace state.loginFlags, so the caller's Authentication object sees
         // the change, and the token check below uses the resolved value.
         state.loginFlags = FavoriteActions.resolveAuthentication(context, state.loginFlags);
         AppStatusHolder dataStoreManager = this.dataStoreManager;
         CommonUtils.checkNotNullParameter(dataStoreManager, "dataStoreManager");
         TraceId traceId = this.traceId;
         CommonUtils.checkNotNullParameter(traceId, "traceId");
         TraceIdFactory client = ApiLog.client;
         JSONObject body = new JSONObject();
         String password = state.password;
         // Null, empty and blank passwords such as "   " are left out of the body rather than
         // sent.
         if (!(password == null || kotlin.text.StringsKt.isBlank(password))) {
            body.put("password", password);
         }

         LoginFlags flags = state.loginFlags;
         TokenLoginFlags tokenFlags;
         // Only a TokenLoginFlags carries a token, so any other flags, or null, add nothing. A
         // password and a token can both be sent.
         if (flags instanceof TokenLoginFlags) {
            tokenFlags = (TokenLoginFlags) flags;
         } else {
            tokenFlags = null;
         }

         if (tokenFlags != null) {
            body.put("biometricHashData", tokenFlags.token);
         }

         // With neither credential the body is {} and the request is never made. For example, a
         // blank password with non-token flags ends here.
         if (body.length() == 0) {
            throw new IllegalArgumentException("Missing authentication");
         }

         Unit response = (Unit) TraceIdFactory.execute(new PostRequest(dataStoreManager, context, "v2/instance/password/validate", body, null, traceId, 80), ResponseParser.CONSUMER_FOUR);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
