/*
 * Serves a query's whole result to Paging as one page and keeps it current: the constructor
 * registers a Room invalidation observer on the tables, and a write to any of them invalidates
 * this source, so Paging makes a new one and loads again.
 */
package dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import app.db.dao.StopsRowMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The paging source of the location picker's list (what Room's LimitOffsetPagingSource is to a
 * generated DAO): it runs [query] on [database] and maps the rows with StopsRowMapper ([kind] 0
 * stops with their zone, 1 zones). The rows come as one page; a write to one of [tables]
 * invalidates the source, so the list reloads (the stop sync filling the tables).
 */
class TablePagingSource(
    private val query: SupportSQLiteQuery,
    private val database: RoomDatabase,
    private val tables: Array<String>,
    private val kind: Int
) : PagingSource<Int, Any>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        // A table the schema lacks makes the tracker refuse the observer: then the list only
        // reloads on a new query.
        runCatching { database.invalidationTracker.addObserver(observer) }
        // Drops the observer once this source is invalid, so a stale source stops listening;
        // runCatching also covers an observer that was never added.
        registerInvalidatedCallback { runCatching { database.invalidationTracker.removeObserver(observer) } }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val rows = withContext(Dispatchers.IO) {
            StopsRowMapper(query, database, tables, kind).load().filterNotNull()
        }
        // Both keys are null because the single page has no neighbours, so Paging never asks for
        // more.
        LoadResult.Page(rows, null, null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
