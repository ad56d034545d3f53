/*
 * Builds the city-bike web page URL for the current environment and logs it. The body
 * force-reloads the saved payment references and checks whether any of them is a card. It then
 * fetches the instance id and appends the instance id, language, dark-mode flag, a fixed owner id,
 * the card flag and the app version as query parameters. The finished URL is the coroutine's
 * result, which invoke returns. The log message includes the URL except in the environment that
 * CityBikeMap sends to case 1.
 */
package app.login;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.cache.UpdateMode;
import app.common.AppEnvironment;
import app.concat.StringConcat;
import app.helpers.CommonUtils;
import app.logging.CacheServiceManager;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import app.service.Logger2;
import app.text.StringUtils;
import app.textbuild.StringBuilders;
import app.ticket2.ReplacementPaymentRef;
import app.upgrade.AppStatusHolder;
import payment.CreditCardMethod;
import payment.PaymentMethod;
import payment.SavedCardMethod;
import no.calvadex.mobile.restful.TraceId;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CityBikeUrlBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;

   public CityBikeUrlBuilder(AppStatusHolder dataStoreManager, TraceId traceId, Continuation completion) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      CityBikeUrlBuilder builder = new CityBikeUrlBuilder(this.dataStoreManager, this.traceId, completion);
      builder.context = value;
      return builder;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      return ((CityBikeUrlBuilder) this.create((Context) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.throwOnFailure(result);
      Context context = (Context) this.context;
      UpdateMode mode = UpdateMode.FORCE_UPDATE;
      AppStatusHolder dataStoreManager = this.dataStoreManager;
      TraceId traceId = this.traceId;
      List paymentRefs = TicketService.loadPaymentRefs(dataStoreManager, context, traceId, mode).refs;
      boolean paymentAdded;
      // The scan stops at the first credit or saved card. An empty list skips the scan and leaves
      // paymentAdded false, as does a list that holds only other payment methods.
      if (!(paymentRefs instanceof Collection) || !paymentRefs.isEmpty()) {
         Iterator refIterator = paymentRefs.iterator();

         while (true) {
            if (!refIterator.hasNext()) {
               paymentAdded = false;
               break;
            }

            PaymentMethod method = ((ReplacementPaymentRef) refIterator.next()).paymentMethod;
            if (method instanceof CreditCardMethod || method instanceof SavedCardMethod) {
               paymentAdded = true;
               break;
            }
         }
      } else {
         paymentAdded = false;
      }

      String baseUrl = AppEnvironment.current.cityBikeUrl;
      String tag = AuthLogTag.TAG;
      String instanceId = FavoriteActions.getInstanceId(context, dataStoreManager, traceId);
      boolean darkMode = CommonUtils.isDarkMode(context);
      String language = Locale.getDefault().getLanguage();
      String appVersion = StringUtils.substringBefore("8.5.3", " ");
      Pair[] logPairs = new Pair[5];
      // Every ref, not only the cards, is turned into its toRef form for the log data; the list is
      // presized to the ref count.
      ArrayList refs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paymentRefs, 10));
      Iterator iterator = paymentRefs.iterator();
      while (iterator.hasNext()) {
         refs.add(((ReplacementPaymentRef) iterator.next()).paymentMethod.toRef());
      }
      logPairs[0] = new Pair("paymentRefs", String.valueOf(refs));
      logPairs[1] = new Pair("language", language);
      logPairs[2] = new Pair("darkMode", String.valueOf(darkMode));
      logPairs[3] = new Pair("paymentAdded", String.valueOf(paymentAdded));
      logPairs[4] = new Pair("kk-billett-app-version", appVersion);
      Map logData = kotlin.collections.MapsKt.mapOf(logPairs);
      // Only the instance id is URL-encoded, so an id "a b" becomes "a%20b". Language and the
      // booleans are appended raw, giving for example
      // …&darkMode=true&ownerId=190&paymentAdded=false…
      String url = StringBuilders.builderOf(baseUrl, "?instanceId=").append(Uri.encode(instanceId)).append("&language=").append(language).append("&darkMode=").append(darkMode).append("&ownerId=190&paymentAdded=").append(paymentAdded).append("&kk-billett-app-version=").append(appVersion).toString();
      AppEnvironment environment = AppEnvironment.current;
      String message;
      // CityBikeMap sets case 1 only for the environment whose ordinal is 3. That environment logs
      // the bare label, and every other environment appends the full URL.
      switch (CityBikeMap.$SwitchMap$app$common$AppEnvironment[environment.ordinal()]) {
         case 1:
            message = "getCityBikeUrl";
            break;
         default:
            message = StringConcat.concat("getCityBikeUrl URL ", url);
            break;
      }

      Logger2 logger = CacheServiceManager.LOGGER;
      // The same five pairs go into the event data in every environment; only the message text
      // differs.
      Logger2.logEvent(EventNames.INSTANCE.eventName(), traceId, message, logData);
      return url;
   }
}
