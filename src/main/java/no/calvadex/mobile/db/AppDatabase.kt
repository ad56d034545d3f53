package no.calvadex.mobile.db

import androidx.room.RoomDatabase
import app.db.dao.DaoHolder
import dao.FragmentSnackbarFactory
import dao.MyPlaceItem
import app.db.dao.PickupCodeDatabase
import app.db.dao.StopsDependencyRegistry
import app.db.dao.TicketStore
import app.myplace.ViewModelProviderFactory
import migration.DatabaseMigration
import app.myplace.FabLayoutSizer
import app.myplace.MyPlaceDao
import app.db.dao.QrCodeDao
import myplace.TravelCardDao

/**
 * Room database exposing one accessor per DAO; the DAO types do not match the accessor names, so
 * go by the return types.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getPaymentDao(): ViewModelProviderFactory
    abstract fun getTicketDao(): MyPlaceItem
    abstract fun getAccountDao(): FragmentSnackbarFactory
    abstract fun getCartDao(): StopsDependencyRegistry
    abstract fun getProductDao(): DaoHolder
    abstract fun getSettingsDao(): PickupCodeDatabase
    abstract fun getNotificationDao(): TicketStore
    abstract fun getTravelCardDao(): TravelCardDao
    abstract fun getTokenDao(): QrCodeDao
    abstract fun getFavoriteDao(): MyPlaceDao
    abstract fun getHistoryDao(): FabLayoutSizer

    companion object {

        val TAG = AppDatabase::class.java.name

        /**
         * Shared database handle; it stays null until assigned elsewhere.
         */
        var INSTANCE: AppDatabase? = null

        /**
         * Optional migrations held alongside the instance; either may be null.
         */
        var migrationPrimary: DatabaseMigration? = null

        var migrationSecondary: DatabaseMigration? = null
    }
}
