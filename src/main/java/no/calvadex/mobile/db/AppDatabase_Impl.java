/*
 * Implements a Room database over 23 tables. It registers those tables for change tracking, can
 * delete every row in one transaction, builds the SQLite open helper, and hands out each DAO as a
 * lazily created single instance. Every DAO getter uses the same volatile-field double-checked
 * pattern and locks on the database object itself, so all getters share one monitor. The dispatch
 * methods forward create, open and destructive-migration events to the registered RoomDatabase
 * callbacks; open also stores the database handle and starts invalidation tracking.
 */
package no.calvadex.mobile.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AccountDao;
import app.db.dao.DaoHolder;
import app.db.dao.PickupCodeDatabase;
import app.db.dao.QrCodeDao;
import app.db.dao.RealtimeFavoriteMutationAdapter;
import app.db.dao.StopsDependencyRegistry;
import app.db.dao.TicketStore;
import dao.TravelCardDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import myplace.CarnetDao;
import app.myplace.FabLayoutSizer;
import app.myplace.MyPlaceDao;
import app.myplace.DeleteMyPlaceQuery;
import app.myplace.ViewModelProviderFactory;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO field is volatile, so a getter's unlocked read sees an instance that another thread
     * stored inside the lock. A null field means that DAO has not been built yet.
     */
    public volatile TicketStore placeDao;
    public volatile StopsDependencyRegistry actionDao;
    public volatile TravelCardDao ticketDao;
    public volatile DaoHolder cacheDao;
    public volatile FabLayoutSizer pickupCodeDao;
    public volatile PickupCodeDatabase zoneDao;
    public volatile CarnetDao carnetDao;
    public volatile QrCodeDao stopDao;
    public volatile AccountDao realtimeFavoriteDao;

    public volatile MyPlaceDao tblPlaceDao;

    public volatile ViewModelProviderFactory travelDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Observers can be
        // notified about changes to exactly the named tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "tickets", "ticket_profiles",
                "tickets_data", "pickup_codes", "pickup_code_profiles",
                "stops", "stop_transport_sub_modes",
                "stops_history", "zones", "zones_history", "closest_stops",
                "cache", "ticket_zones", "ticket_stops",
                "pickup_code_zones", "pickup_code_stops", "actions",
                "realtime_favorites", "carnet_consumptions", "TblPlace", "TblMyPlace", "TblRecentPlace", "TblPreviousTravel");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below
        // block.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. If one throws, setTransactionSuccessful is never
            // reached and endTransaction rolls every table back, so nothing is left half cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `tickets`");
            db.execSQL("DELETE FROM `ticket_profiles`");
            db.execSQL("DELETE FROM `tickets_data`");
            db.execSQL("DELETE FROM `pickup_codes`");
            db.execSQL("DELETE FROM `pickup_code_profiles`");
            db.execSQL("DELETE FROM `stops`");
            db.execSQL("DELETE FROM `stop_transport_sub_modes`");
            db.execSQL("DELETE FROM `stops_history`");
            db.execSQL("DELETE FROM `zones`");
            db.execSQL("DELETE FROM `zones_history`");
            db.execSQL("DELETE FROM `closest_stops`");
            db.execSQL("DELETE FROM `cache`");
            db.execSQL("DELETE FROM `ticket_zones`");
            db.execSQL("DELETE FROM `ticket_stops`");
            db.execSQL("DELETE FROM `pickup_code_zones`");
            db.execSQL("DELETE FROM `pickup_code_stops`");
            db.execSQL("DELETE FROM `actions`");
            db.execSQL("DELETE FROM `realtime_favorites`");
            db.execSQL("DELETE FROM `carnet_consumptions`");
            db.execSQL("DELETE FROM `TblPlace`");
            db.execSQL("DELETE FROM `TblMyPlace`");
            db.execSQL("DELETE FROM `TblRecentPlace`");
            db.execSQL("DELETE FROM `TblPreviousTravel`");

            setTransactionSuccessful();
        } finally {
            // These steps sit in finally, after the transaction has ended, so they run even when a
            // delete fails. The full checkpoint moves the write-ahead log into the main file.
            // VACUUM is skipped while an outer transaction is still open, because SQLite cannot
            // vacuum inside a transaction.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so this list and the spec set below are always empty.
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO type maps to an empty list, so none of them asks for a type converter supplied
        // when the database is built.
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(TicketStore.class, Collections.emptyList());
        typeConvertersMap.put(QrCodeDao.class, Collections.emptyList());
        typeConvertersMap.put(PickupCodeDatabase.class, Collections.emptyList());
        typeConvertersMap.put(DaoHolder.class, Collections.emptyList());
        typeConvertersMap.put(StopsDependencyRegistry.class, Collections.emptyList());
        typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        typeConvertersMap.put(TravelCardDao.class, Collections.emptyList());
        typeConvertersMap.put(FabLayoutSizer.class, Collections.emptyList());
        typeConvertersMap.put(CarnetDao.class, Collections.emptyList());
        typeConvertersMap.put(ViewModelProviderFactory.class, Collections.emptyList());
        typeConvertersMap.put(MyPlaceDao.class, Collections.emptyList());

        return typeConvertersMap;
    }

    @Override
    public final AccountDao getAccountDao() {
        // The field is read first without the lock, and only a null value enters the synchronized
        // block. The second check inside the block stops two threads from each constructing a DAO.
        if (realtimeFavoriteDao != null) {
            return realtimeFavoriteDao;
        } else {
            synchronized (this) {
                if (realtimeFavoriteDao == null) {
                    realtimeFavoriteDao = new AccountDao(this, 0);
                }
                return realtimeFavoriteDao;
            }
        }
    }

    @Override
    public final ViewModelProviderFactory getPaymentDao() {
        if (travelDao != null) {
            return travelDao;
        } else {
            synchronized (this) {
                if (travelDao == null) {
                    travelDao = new ViewModelProviderFactory(this, 0);
                }
                return travelDao;
            }
        }
    }

    @Override
    public final StopsDependencyRegistry getStopsDependencyRegistry() {
        if (actionDao != null) {
            return actionDao;
        } else {
            synchronized (this) {
                if (actionDao == null) {
                    actionDao = new StopsDependencyRegistry(this);
                }
                return actionDao;
            }
        }
    }

    @Override
    public final TravelCardDao getTravelCardDao() {
        if (ticketDao != null) {
            return ticketDao;
        } else {
            synchronized (this) {
                if (ticketDao == null) {
                    // The DAO is wired on a local variable and stored in ticketDao only after all
                    // four fields are set. This way the unlocked read above never hands out a
                    // half-built instance. The two mutation adapters differ only in their second
                    // argument.
                    TravelCardDao travelCardDao = new TravelCardDao();
                    travelCardDao.database = this;
                    travelCardDao.insertAdapter = new c6.RealtimeFavoriteInsertionAdapter(travelCardDao, this, 9);
                    travelCardDao.firstStatement = new RealtimeFavoriteMutationAdapter(this, 0);
                    travelCardDao.secondStatement = new RealtimeFavoriteMutationAdapter(this, 1);
                    ticketDao = travelCardDao;
                }
                return ticketDao;
            }
        }
    }


    @Override
    public final TicketStore getTicketStore() {
        if (placeDao != null) {
            return placeDao;
        } else {
            synchronized (this) {
                if (placeDao == null) {
                    placeDao = new TicketStore(this);
                }
                return placeDao;
            }
        }
    }

    @Override
    public final PickupCodeDatabase getPickupCodeDatabase() {
        if (zoneDao != null) {
            return zoneDao;
        } else {
            synchronized (this) {
                if (zoneDao == null) {
                    zoneDao = new PickupCodeDatabase(this);
                }
                return zoneDao;
            }
        }
    }

    @Override
    public final QrCodeDao getQrCodeDao() {
        if (stopDao != null) {
            return stopDao;
        } else {
            synchronized (this) {
                if (stopDao == null) {
                    stopDao = new QrCodeDao(this);
                }
                return stopDao;
            }
        }
    }

    @Override
    public final DaoHolder getDaoHolder() {
        if (cacheDao != null) {
            return cacheDao;
        } else {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new DaoHolder(this);
                }
                return cacheDao;
            }
        }
    }

    @Override
    public final CarnetDao getTicketDao() {
        // CarnetDao, like AccountDao and ViewModelProviderFactory, takes a second constructor
        // argument of 0, while the other DAOs receive only the database.
        if (carnetDao != null) {
            return carnetDao;
        } else {
            synchronized (this) {
                if (carnetDao == null) {
                    carnetDao = new CarnetDao(this, 0);
                }
                return carnetDao;
            }
        }
    }

    @Override
    public final FabLayoutSizer getFabLayoutSizer() {
        if (pickupCodeDao != null) {
            return pickupCodeDao;
        } else {
            synchronized (this) {
                if (pickupCodeDao == null) {
                    // This follows the same publish-after-wiring order as getTravelCardDao:
                    // pickupCodeDao is assigned only once source and target are set.
                    FabLayoutSizer sizer = new FabLayoutSizer();
                    sizer.source = this;
                    sizer.target = new c6.b_2(sizer, this, 11);
                    pickupCodeDao = sizer;
                }
                return pickupCodeDao;
            }
        }
    }


    @Override
    public final MyPlaceDao getMyPlaceDao() {
        if (tblPlaceDao != null) {
            return tblPlaceDao;
        } else {
            synchronized (this) {
                if (tblPlaceDao == null) {
                    // It is built the same way. deleteStatement and loadedKeys are two
                    // DeleteMyPlaceQuery instances told apart only by their second argument.
                    MyPlaceDao myPlaceDao = new MyPlaceDao();
                    myPlaceDao.database = this;
                    myPlaceDao.insertionAdapter = new c6.b_2(myPlaceDao, this, 10);
                    myPlaceDao.deleteStatement = new DeleteMyPlaceQuery(this, 0);
                    myPlaceDao.loadedKeys = new DeleteMyPlaceQuery(this, 1);
                    tblPlaceDao = myPlaceDao;
                }
                return tblPlaceDao;
            }
        }
    }

    public static final int VERSION = 0;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings fill RoomOpenHelper's identity-hash and legacy-hash parameters, which
        // Room checks against the values stored in an existing database file. The delegate
        // receives this database, so it can reach the dispatch methods below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new u5.d0_2(this, 44, 1), "08fd38cfa798537a8829b1b05bb944d2",
                "052cc45262a9ccf40afb54c1c71d2e24");
        Context context = configuration.context;
        String name = configuration.name;
        // The two false flags tell the helper not to use the no-backup directory and not to allow
        // data loss on recovery. The actual helper type comes from the factory in the Room
        // configuration.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    /** The 23 tables of schema 44, in the order of createInvalidationTracker. */
    public static final String[] TABLES = {"tickets", "ticket_profiles", "tickets_data", "pickup_codes",
            "pickup_code_profiles", "stops", "stop_transport_sub_modes", "stops_history", "zones",
            "zones_history", "closest_stops", "cache", "ticket_zones", "ticket_stops", "pickup_code_zones",
            "pickup_code_stops", "actions", "realtime_favorites", "carnet_consumptions", "TblPlace",
            "TblMyPlace", "TblRecentPlace", "TblPreviousTravel", "product_owners", "product_templates", "products"};

    // What the generated delegate does with the database's protected state, for u5.d0_2.
    public final void dispatchCreate(SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were registered, so each dispatch method checks it
        // before looping. Callbacks then run in list order.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    public final void dispatchOpen(SupportSQLiteDatabase db) {
        // The handle is stored and invalidation tracking is started before any callback runs, so
        // code reached from onOpen already sees a usable database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * It only notifies the callbacks; nothing in this method touches the tables themselves.
     */
    public final void dispatchDestructiveMigration(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }
}
