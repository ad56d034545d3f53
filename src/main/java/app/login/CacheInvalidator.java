/*
 * Invalidates a list of cache references one at a time. For each ref it evicts the ref's type from
 * memory, drops the ref from the shared CacheRegistry, deletes the stored row through the stops
 * dependency registry's shared delete statement inside a transaction, and then logs the ref.
 * invoke builds a fresh instance through create and runs the body immediately, returning Unit. The
 * body checks that it is not on the main thread before touching the database, so it must run from
 * a background dispatcher.
 */
package app.login;

import android.content.Context;

import java.util.List;

import no.calvadex.mobile.db.AppDatabase;
import app.cache.CacheReference;
import app.cache.CacheRegistry;
import app.cache.StopUpdateType;
import app.database.DatabaseHolder;
import app.db.dao.StopsDependencyRegistry;
import app.helpers.CommonUtils;
import app.logging.CacheServiceManager;
import app.payment2.FavoriteActions;
import app.service.Logger2;
import app.sqlite.SqlStatement;
import app.statement.SharedStatement;
import app.storage.Database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheInvalidator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List refs;

   public CacheInvalidator(List refs, Continuation completion) {
      super(2, completion);
      this.refs = refs;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CacheInvalidator(this.refs, completion);
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      CacheInvalidator invalidator = (CacheInvalidator) this.create((Context) context, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      invalidator.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.throwOnFailure(result);
      // Refs are handled in list order; if one throws, the earlier refs stay invalidated and the
      // later ones are left untouched.
      for (CacheReference ref : (List<CacheReference>) this.refs) {
         FavoriteActions apiClient = ApiHolder.apiClient;
         CommonUtils.checkNotNullParameter(ref, "ref");
         StopUpdateType type = ref.type;
         FavoriteActions.evictFromMemory(type);
         CacheRegistry.entries.remove(ref);
         // Types that are not owner-scoped are stored under owner 0. So a ref with ownerId 190 of
         // such a type deletes the row keyed (type.key, 0).
         int ownerId = type.ownerScoped ? ref.ownerId : 0;
         DatabaseHolder databaseHolder = AppDatabase.Companion;
         StopsDependencyRegistry registry = DatabaseHolder.getInstance().stopsDependencyRegistry();
         ((Database) registry.database).assertNotMainThread();
         SqlStatement statement = ((SharedStatement) registry.deleteStatement).acquire();
         statement.bindString(1, type.key);
         statement.bindLong(2, ownerId);
         // The outer finally returns the shared statement to the registry even when the delete or
         // one of the transaction calls throws.
         try {
            ((Database) registry.database).beginTransaction();
            try {
               statement.executeUpdateDelete();
               ((Database) registry.database).setTransactionSuccessful();
            } finally {
               ((Database) registry.database).endTransaction();
            }
         } finally {
            ((SharedStatement) registry.deleteStatement).release(statement);
         }
         Logger2 logger = CacheServiceManager.LOGGER;
         Logger2.log("CacheServiceManager", "Cache " + ref + " invalidated", true);
      }
      return Unit.INSTANCE;
   }
}
