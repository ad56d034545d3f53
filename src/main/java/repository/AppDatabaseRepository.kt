package repository

import no.calvadex.mobile.db.AppDatabase

/**
 * The application-scoped holder of the app's database, as the component graph provides it.
 */
class AppDatabaseRepository(val database: AppDatabase)
