/*
 * Holds the Room statements for the cache table and turns a cache row into a Cache. The first
 * constructor builds an insertion adapter and four StopsDeleteByTypeQuery statements on one
 * database, one per kind 0 to 3. readCursorEntry reads the cursor's current row column by column,
 * looking each column up by name. It turns the stored type_key text back into a StopUpdateType
 * with a linear search over all values.
 */
package app.db.dao;

import android.database.Cursor;

import app.cache.StopUpdateType;
import app.model.Cache;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

// The cache DAO (table cache) of AppDatabase_Impl.
public final class StopsDependencyRegistry {
   public Object database;
   public Object insertAdapter;
   public Object converters;
   public Object deleteByOwner;
   public Object deleteByType;
   public Object expireByType;
   public Object expireByOwner;

   public StopsDependencyRegistry(RoomDatabase database) {
      // The fields are typed Object, so callers must cast them back to the statement types built
      // here.
      this.converters = StopUpdateType.Companion;
      this.database = database;
      this.insertAdapter = new c6.CacheInsertionAdapter(this, database, 8);
      // Each field name follows the kind it gets: 0 deletes by type and owner, 1 deletes by type,
      // 2 zeroes the expiry by type, and 3 zeroes it by type and owner.
      this.deleteByOwner = new StopsDeleteByTypeQuery(database, 0);
      this.deleteByType = new StopsDeleteByTypeQuery(database, 1);
      this.expireByType = new StopsDeleteByTypeQuery(database, 2);
      this.expireByOwner = new StopsDeleteByTypeQuery(database, 3);
   }

   /**
    * Leaves every field null. A later readCursorEntry on a cursor that has a type_key column then
    * throws at converters.getClass().
    */
   public StopsDependencyRegistry() {
   }

   /**
    * Reads only the row the cursor already points at and never moves it, so the caller must
    * position the cursor first. A column missing from the cursor gives 0 for numbers and null for
    * objects.
    */
   public Cache readCursorEntry(Cursor cursor) {
      int idColumn = CursorUtil.getColumnIndex(cursor, "_id");
      int typeKeyColumn = CursorUtil.getColumnIndex(cursor, "type_key");
      int ownerIdColumn = CursorUtil.getColumnIndex(cursor, "owner_id");
      int expirationDateColumn = CursorUtil.getColumnIndex(cursor, "expiration_date");
      int languageColumn = CursorUtil.getColumnIndex(cursor, "language");
      int versionColumn = CursorUtil.getColumnIndex(cursor, "version");
      int contentColumn = CursorUtil.getColumnIndex(cursor, "content");
      long id;
      if (idColumn == -1) {
         id = 0L;
      } else {
         id = cursor.getLong(idColumn);
      }

      StopUpdateType type;
      // The type is found by comparing the key with each StopUpdateType's key in declaration
      // order. A null key fails the not-null check, and a key that matches no value throws
      // NoSuchElementException, so an unknown stored type fails the whole read.
      if (typeKeyColumn != -1) {
         String key = cursor.getString(typeKeyColumn);
         this.converters.getClass();
         Intrinsics.checkNotNullParameter(key, "key");
         StopUpdateType.Companion.getClass();
         StopUpdateType[] types = StopUpdateType.values();
         int count = types.length;
         int index = 0;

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
         // Only a missing type_key column gives a null type. A present column always yields a
         // value or throws.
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

      // The arguments go in the order id, type, owner, expiry, language, version, content.
      return new Cache(id, type, ownerId, expirationDate, language, version, content);
   }

}
