/*
 * Trims the previous-travel table in the background so that at most four rows remain.
 * doInBackground reads every TblPreviousTravel row inside a transaction and sorts a copy with
 * SortKeyComparator. It then deletes each row after the first four, each in its own transaction,
 * and returns Boolean.TRUE when finished.
 */
package no.calvadex.mobile.reise.search;

import android.database.Cursor;
import android.os.AsyncTask;

import collections.CollectionUtils;

import common.Checks;

import app.layout.SortKeyComparator;

import cursors.CursorColumns;

import app.myplace.ViewModelProviderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import localdb.PreviousTravelEntity;

import no.calvadex.mobile.db.AppDatabase;

import queries.RoomQueryFactory;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import sqlite.SqlQuery;

public final class TravelHistoryCleanupTask extends AsyncTask {
  public final AppDatabase database;

  public TravelHistoryCleanupTask(AppDatabase appDatabase) {
    Checks.checkNotNullParameter(appDatabase, "db");
    this.database = appDatabase;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    Checks.checkNotNullParameter((Void[]) params, "params");
    AppDatabase appDatabase = this.database;
    ViewModelProviderFactory paymentDao = appDatabase.getPaymentDao();
    paymentDao.getClass();
    TreeMap treeMap = SqlQuery.queryPool;
    SqlQuery acquire = RoomQueryFactory.acquire(0, "SELECT * FROM TblPreviousTravel");
    RoomDatabase database = (RoomDatabase) paymentDao.database;
    // The transaction is committed only if every row was copied. The finally blocks close the
    // cursor, release the pooled query and end the transaction even when reading fails.
    database.beginTransaction();
    database.assertNotSuspendingTransaction();
    ArrayList arrayList;
    try {
      Cursor query = Checks.query(database, acquire, false);
      try {
        int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(query, "fromPlaceId");
        int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(query, "toPlaceId");
        int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(query, "timeStamp");
        // Sized to the row count, so copying the cursor needs no resizing.
        arrayList = new ArrayList(query.getCount());
        while (query.moveToNext()) {
          arrayList.add(new PreviousTravelEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3)));
        }
        database.setTransactionSuccessful();
      } finally {
        query.close();
        acquire.release();
      }
    } finally {
      database.endTransaction();
    }
    // Which four rows survive depends on SortKeyComparator's order. For example, seven rows give
    // subList(4, 7), so the last three sorted rows are deleted.
    List sorted = CollectionUtils.sortedCopy(arrayList, new SortKeyComparator(20));
    // With four or fewer rows the sublist is empty, so nothing is deleted.
    List subList = sorted.subList(Math.min(4, sorted.size()), sorted.size());
    Iterator it = subList.iterator();
    while (it.hasNext()) {
      PreviousTravelEntity previousTravelEntity = (PreviousTravelEntity) it.next();
      ViewModelProviderFactory paymentDao2 = appDatabase.getPaymentDao();
      RoomDatabase database2 = (RoomDatabase) paymentDao2.database;
      // Each delete runs in its own transaction, so a failure partway through keeps the deletes
      // already made.
      database2.beginTransaction();
      database2.assertNotSuspendingTransaction();
      try {
        ((EntityDeletionOrUpdateAdapter) paymentDao2.dao).handle(previousTravelEntity);
        database2.setTransactionSuccessful();
      } finally {
        database2.endTransaction();
      }
    }
    return Boolean.TRUE;
  }
}
