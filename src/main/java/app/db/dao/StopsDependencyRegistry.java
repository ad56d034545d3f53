package app.db.dao;

import helpers.HashCodeHelper;

import android.database.Cursor;

import app.cache.StopUpdateType;
import app.cards.StringFormatter;
import app.model.Cache;

import com.google.firebase.components.DependencyException;

import e9.PurchaseSource2;
import e9.ViewModelFactoryLambda;
import e9.s1_2;
import e9.t1_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import w8.StopPlaceNode;

import z4.DatabaseTransaction;

// The fields are shared by several unrelated uses; what each one holds depends on the constructor used.
public final class StopsDependencyRegistry implements w8.c_2 {
   /**
    * Field names fit only the first constructor; the other uses cast these fields to whatever type
    * they hold there.
    */
   public Object database;
   public Object insertAdapter;
   public Object converters;
   public Object deleteByOwner;
   public Object deleteByType;
   public Object expireByType;
   public Object expireByOwner;

   /**
    * Builds the cache DAO pieces, with one statement for each kind of the delete or expire query.
    */
   public StopsDependencyRegistry(DatabaseTransaction database) {
      this.converters = new g5.g_2();
      this.database = database;
      this.insertAdapter = new c6.b_2(this, database, 8);
      this.deleteByOwner = new StopsDeleteByTypeQuery(database, 0);
      this.deleteByType = new StopsDeleteByTypeQuery(database, 1);
      this.expireByType = new StopsDeleteByTypeQuery(database, 2);
      this.expireByOwner = new StopsDeleteByTypeQuery(database, 3);
   }

   /**
    * Builds the key-refresh variant; the two p_2 objects differ only in the boolean flag, and the
    * entry list starts with a limit of 128.
    */
   public StopsDependencyRegistry(String name, g9.b_2 storage, FragmentSnackbarFactory factory) {
      this.deleteByOwner = new d9.p_2(this, false);
      this.deleteByType = new d9.p_2(this, true);
      dh.c_2 entries = new dh.c_2();
      entries.a = new ArrayList<>();
      entries.b = 128;
      this.expireByType = entries;
      this.expireByOwner = new AtomicMarkableReference<>(null, false);
      this.converters = name;
      this.database = new d9.g_2(storage);
      this.insertAdapter = factory;
   }

   public StopsDependencyRegistry() {
   }

   @Override
   public Object a(Class type) {
      // Each lookup first checks the matching declared set and throws DependencyException for
      // undeclared types before delegating.
      if (!((Set) this.database).contains(w8.q_2.a(type))) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", type));
      } else {
         Object instance = ((w8.c_2) this.expireByOwner).a(type);
         // Only a q9.b_2 request is replaced; every other type returns the delegate's instance
         // unchanged.
         if (!type.equals(q9.b_2.class)) {
            return instance;
         }

         q9.b_2 publisher = (q9.b_2) instance;
         return new StopPlaceNode();
      }
   }

   @Override
   public t9.c_2 b(w8.q_2 qualified) {
      if (!((Set) this.deleteByType).contains(qualified)) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", qualified));
      } else {
         return ((w8.c_2) this.expireByOwner).b(qualified);
      }
   }

   @Override
   public Set c(w8.q_2 qualified) {
      if (!((Set) this.deleteByOwner).contains(qualified)) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", qualified));
      } else {
         return ((w8.c_2) this.expireByOwner).c(qualified);
      }
   }

   @Override
   public Object d(w8.q_2 qualified) {
      if (!((Set) this.database).contains(qualified)) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", qualified));
      } else {
         return ((w8.c_2) this.expireByOwner).d(qualified);
      }
   }

   @Override
   public t9.c_2 e(w8.q_2 qualified) {
      if (!((Set) this.insertAdapter).contains(qualified)) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", qualified));
      } else {
         return ((w8.c_2) this.expireByOwner).e(qualified);
      }
   }

   @Override
   public t9.c_2 f(Class type) {
      return this.e(w8.q_2.a(type));
   }

   @Override
   public t9.b_2 g(w8.q_2 qualified) {
      if (!((Set) this.converters).contains(qualified)) {
         throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", qualified));
      } else {
         return ((w8.c_2) this.expireByOwner).g(qualified);
      }
   }

   /**
    * Maps the current cursor row to a Cache; a missing column gives 0 for numbers and null for
    * other values.
    */
   public Cache readCursorEntry(Cursor cursor) {
      int idColumn = rb.m_2.L(cursor, "_id");
      int typeKeyColumn = rb.m_2.L(cursor, "type_key");
      int ownerIdColumn = rb.m_2.L(cursor, "owner_id");
      int expirationDateColumn = rb.m_2.L(cursor, "expiration_date");
      int languageColumn = rb.m_2.L(cursor, "language");
      int versionColumn = rb.m_2.L(cursor, "version");
      int contentColumn = rb.m_2.L(cursor, "content");
      long id;
      if (idColumn == -1) {
         id = 0L;
      } else {
         id = cursor.getLong(idColumn);
      }

      StopUpdateType type;
      if (typeKeyColumn != -1) {
         String key = cursor.getString(typeKeyColumn);
         ((g5.g_2) this.converters).getClass();
         Intrinsics.checkNotNullParameter(key, "key");
         StopUpdateType.Companion.getClass();
         StopUpdateType[] types = StopUpdateType.values();
         int count = types.length;
         int index = 0;

         // Throws NoSuchElementException when the stored key matches no StopUpdateType, so an
         // unknown key fails the whole read.
         while (true) {
            if (index >= count) {
               throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            type = types[index];
            if (Intrinsics.areEqual(type.key, key)) {
               break;
            }

            ++index;
         }
      } else {
         type = null;
      }

      int ownerId;
      if (ownerIdColumn == -1) {
         ownerId = 0;
      } else {
         ownerId = cursor.getInt(ownerIdColumn);
      }

      long expirationDate;
      if (expirationDateColumn == -1) {
         expirationDate = 0L;
      } else {
         expirationDate = cursor.getLong(expirationDateColumn);
      }

      String language;
      if (languageColumn == -1) {
         language = null;
      } else {
         language = cursor.getString(languageColumn);
      }

      String version;
      if (versionColumn == -1) {
         version = null;
      } else {
         version = cursor.getString(versionColumn);
      }

      String content = null;
      if (contentColumn != -1) {
         content = cursor.getString(contentColumn);
      }

      return new Cache(id, type, ownerId, expirationDate, language, version, content);
   }

   /**
    * Identifier and version are required; the thrown message lists each missing name.
    */
   public PurchaseSource2 buildIdentity() {
      String missing = "";
      if ((String) this.database == null) {
         missing = "" + " identifier";
      }

      if ((String) this.insertAdapter == null) {
         missing = missing + " version";
      }

      if (missing.isEmpty()) {
         HashCodeHelper.check(this.deleteByOwner);
         return new PurchaseSource2((String) this.database, (String) this.insertAdapter, (String) this.converters, (String) this.deleteByType, (String) this.expireByType, (String) this.expireByOwner);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   /**
    * Execution and uiOrientation are required; the other fields may be null.
    */
   public ViewModelFactoryLambda buildExecution() {
      String missing = "";
      if ((s1_2) this.database == null) {
         missing = "" + " execution";
      }

      if ((Integer) this.expireByOwner == null) {
         missing = missing + " uiOrientation";
      }

      if (missing.isEmpty()) {
         return new ViewModelFactoryLambda((s1_2) this.database, (List) this.insertAdapter, (List) this.converters, (Boolean) this.deleteByOwner, (t1_2) this.deleteByType, (List) this.expireByType, (Integer) this.expireByOwner);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   /**
    * Registration status, expiry and token creation time are required; the exception message names
    * every one that is missing.
    */
   public v9.a_2 buildRegistration() {
      String missing = "";
      if ((v9.c_2) this.insertAdapter == null) {
         missing = "" + " registrationStatus";
      }

      if ((Long) this.deleteByType == null) {
         missing = missing + " expiresInSecs";
      }

      if ((Long) this.expireByType == null) {
         missing = StringFormatter.concat(missing, " tokenCreationEpochInSecs");
      }

      if (missing.isEmpty()) {
         return new v9.a_2((String) this.database, (v9.c_2) this.insertAdapter, (String) this.converters, (String) this.deleteByOwner, (Long) this.deleteByType, (Long) this.expireByType, (String) this.expireByOwner);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   public t9.b_2 getDeferred(Class type) {
      return this.g(w8.q_2.a(type));
   }

   /**
    * Does nothing when the key is unchanged; otherwise it marks the reference as changed before
    * scheduling.
    */
   public void refreshKey(String key) {
      d9.p_2 keys = (d9.p_2) this.deleteByType;
      synchronized (keys) {
         if (!((d9.d_2) ((AtomicMarkableReference) keys.b).getReference()).b(key)) {
            return;
         }

         AtomicMarkableReference reference = (AtomicMarkableReference) keys.b;
         reference.set((d9.d_2) reference.getReference(), true);
      }

      d6.g_2 task = new d6.g_2(keys, 2);
      AtomicReference pending = (AtomicReference) keys.c;

      // only the caller that installs the task schedules it
      while (!pending.compareAndSet(null, task)) {
         if (pending.get() != null) {
            return;
         }
      }

      ((FragmentSnackbarFactory) ((StopsDependencyRegistry) keys.d).insertAdapter).submit(task);
   }

   /**
    * Rejects null so the later required-property check cannot be bypassed by setting null
    * explicitly.
    */
   public void setRegistrationStatus(v9.c_2 status) {
      if (status == null) {
         throw new NullPointerException("Null registrationStatus");
      } else {
         this.insertAdapter = status;
      }
   }
}
