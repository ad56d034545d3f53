package no.calvadex.mobile.db

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.dao.DaoHolder
import app.db.dao.PickupCodeDatabase
import app.db.dao.TicketStore
import app.db.dao.QrCodeDao
import app.upgrade.AppStatusHolder
import dao.AccountDao
import myplace.CarnetDao
import app.db.dao.StopsDependencyRegistry
import app.myplace.ViewModelProviderFactory
import androidx.room.migration.Migration
import migration.UpgradeDialogState
import no.calvadex.mobile.exception.MigrationException
import app.myplace.FabLayoutSizer
import app.myplace.MyPlaceDao
import dao.TravelCardDao

/**
 * Room database exposing one accessor per DAO; the DAO types do not match the accessor names, so
 * go by the return types.
 */
abstract class AppDatabase : database.DatabaseTransaction() {

    abstract fun getPaymentDao(): ViewModelProviderFactory
    abstract fun getTicketDao(): CarnetDao
    abstract fun getAccountDao(): AccountDao
    abstract fun getStopsDependencyRegistry(): StopsDependencyRegistry
    abstract fun getDaoHolder(): DaoHolder
    abstract fun getTravelCardDao(): TravelCardDao
    abstract fun getMyPlaceDao(): MyPlaceDao
    abstract fun getFabLayoutSizer(): FabLayoutSizer
    abstract fun getTicketStore(): TicketStore
    abstract fun getPickupCodeDatabase(): PickupCodeDatabase
    abstract fun getQrCodeDao(): QrCodeDao

    // The names other callers use for the same DAOs.
    fun getFavoriteDao(): MyPlaceDao = getMyPlaceDao()
    fun myPlaceDao(): MyPlaceDao = getMyPlaceDao()
    @get:JvmName("favoriteDaoProperty") val favoriteDao: MyPlaceDao get() = getMyPlaceDao()
    fun getHistoryDao(): FabLayoutSizer = getFabLayoutSizer()
    fun historyDao(): DaoHolder = getDaoHolder()
    /** The zones table's part of the stop DAO (the zone importer's view of it). */
    fun getProductDao(): app.db.dao.ProductDaoHolder = app.db.dao.ProductDaoHolder(getDaoHolder())
    /** Plain queries on the product tables (product_owners, product_templates, products), which have no Room DAO. */
    fun getProductOwnerDao(): app.db.dao.ProductOwnerDao = app.db.dao.ProductOwnerDao(this)
    fun travelCardDao(): TravelCardDao = getTravelCardDao()
    /** The recent places' DAO (TblRecentPlace): kind 9 of the merged DAO class. */
    fun recentPlaceDao(): app.myplace.ViewModelProviderFactory = app.myplace.ViewModelProviderFactory(this, 9)
    fun stopsDependencyRegistry(): StopsDependencyRegistry = getStopsDependencyRegistry()
    fun pickupCodeDao(): PickupCodeDatabase = getPickupCodeDatabase()

    companion object {

        val TAG = AppDatabase::class.java.name

        /**
         * Shared database handle; it stays null until initialize runs.
         */
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null

        /** The same handle for Java callers that read it as Companion.getINSTANCE(). */
        fun getINSTANCE(): AppDatabase? = INSTANCE

        /**
         * Optional migrations held alongside the instance; either may be null.
         */
        var migrationPrimary: Migration? = null

        var migrationSecondary: Migration? = null

        /** Schema version of AppDatabase_Impl's open helper. */
        const val DATABASE_VERSION = 44

        const val DATABASE_NAME = "app_database.db"

        /** The companion itself, for Java callers that hold it as the database holder. */
        @JvmField
        val holder: Companion = this

        /**
         * Opens the database once per process, with the migrations that suit the installed data
         * (chosen from the app status), and keeps it in INSTANCE.
         */
        @JvmStatic
        fun initialize(context: Context, appStatus: AppStatusHolder, upgradeState: UpgradeDialogState?): AppDatabase {
            val database = INSTANCE ?: synchronized(this) {
                // Only migrations present in the tree are registered: the legacy step chain
                // (migration.MigrationRegistry) has none of its step classes (migration.MyPlaceItem,
                // 14 steps incl. all of 39 -> 44, is in no file), and its one whole step, 38 -> 39,
                // alone gives Room no path to 44; so none.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build().also { INSTANCE = it }
            }
            // The launcher's check (with its upgrade state) opens the database here, where the
            // migrations run: a schema that can't be brought to this version fails it as a
            // MigrationException, as a failed migration step does.
            if (upgradeState != null) {
                try {
                    database.openHelper.writableDatabase
                } catch (e: IllegalStateException) {
                    throw MigrationException(e)
                }
            }
            return database
        }

        @JvmStatic
        fun getInstance(): AppDatabase =
            INSTANCE ?: throw IllegalStateException("AppDatabase.initialize has not run")

        @JvmStatic
        fun getDatabase(): AppDatabase = getInstance()

        @JvmStatic
        fun getWritableDatabase(): SupportSQLiteDatabase = getInstance().openHelper.writableDatabase

        /** Cancels the pending alarm that refreshes the latest ticket (the sticky notification's). */
        @JvmStatic
        fun cancelLatestTicketSynchronizationAlarm(context: Context) {
            val intent = Intent(context, no.calvadex.mobile.broadcastreceiver.StickyTicketNotificationAlarmReceiver::class.java)
            val pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) ?: return
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
            pending.cancel()
        }
    }
}
