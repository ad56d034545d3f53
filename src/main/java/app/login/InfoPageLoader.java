/*
 * Loads the info page sections from the cache layer and returns them as a StopList. invoke makes a
 * fresh instance through create, which stores the Context, and returns what invokeSuspend yields.
 * The body builds an INFO_PAGE cache key from the caller's update mode and owner 190, and asks the
 * shared api client for the cached entry. It then parses the entry's content as JSON and maps
 * every element of its sections array with the section mapper.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.helpers.CommonUtils;
import app.sync.importer.CacheHolder;
import app.infopage.InfoPageCache;
import app.payment2.FavoriteActions;
import app.sequences.SequenceUtils;
import app.ticket2.JsonMapper;
import app.ticket2.StopList;
import app.upgrade.AppStatusHolder;
import app.util.ArrayUtils;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InfoPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;
   public final UpdateMode updateMode;

   public InfoPageLoader(AppStatusHolder dataStoreManager, TraceId traceId, UpdateMode updateMode, Continuation completion) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
      this.updateMode = updateMode;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      InfoPageLoader loader = new InfoPageLoader(this.dataStoreManager, this.traceId, this.updateMode, completion);
      loader.context = value;
      return loader;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      return ((InfoPageLoader) this.create((Context) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         CommonUtils.throwOnFailure(result);
         Context context = (Context) this.context;
         FavoriteActions apiClient = ApiHolder.apiClient;
         CacheKey cacheKey = new CacheKey(StopUpdateType.INFO_PAGE, this.updateMode, 190);
         CacheHolder holder = (InfoPageCache) apiClient.loadCached(this.dataStoreManager, context, this.traceId, cacheKey);
         // The JSONObject constructor throws a JSONException on content that is not a JSON object.
         // getJSONArray throws one when "sections" is missing or is not an array. Both leave
         // through the catch below.
         JSONArray sections = new JSONObject(holder.entry.content).getJSONArray("sections");
         CommonUtils.checkNotNull(sections);
         // Sections keep the array's order; an empty array gives an empty StopList.
         ArrayList list = ArrayUtils.toArrayList(SequenceUtils.mapJsonArray(sections, JsonMapper.SECTION_MAPPER));
         return new StopList(list);
      } catch (Throwable thrown) {
         // Any Throwable, checked or not, reaches the caller unchanged rather than wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
