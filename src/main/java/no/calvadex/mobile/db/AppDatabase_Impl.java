package no.calvadex.mobile.db;

import android.content.Context;

import dao.AccountDao;
import app.db.dao.DaoHolder;
import app.db.dao.PickupCodeDatabase;
import app.db.dao.QrCodeDao;
import dao.SharedStatement;
import app.db.dao.StopsDependencyRegistry;
import app.db.dao.TicketStore;
import dao.TravelCardDao;

import f5.b_2;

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
import myplace.PlaceStatement;
import app.myplace.ViewModelProviderFactory;

import z4.d0_2;

public final class AppDatabase_Impl extends AppDatabase {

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
    public final z4.n_2 f() {
        // The table names given here must match the DELETE statements in d() one for one. Both
        // name 23 tables.
        return new z4.n_2(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "tickets", "ticket_profiles",
                "tickets_data", "pickup_codes", "pickup_code_profiles",
                "stops", "stop_transport_sub_modes",
                "stops_history", "zones", "zones_history", "closest_stops",
                "cache", "ticket_zones", "ticket_stops",
                "pickup_code_zones", "pickup_code_stops", "actions",
                "realtime_favorites", "carnet_consumptions", "TblPlace", "TblMyPlace", "TblRecentPlace", "TblPreviousTravel");
    }

    @Override
    public final void d() {
        // Every table listed in f() is emptied inside one transaction, so a failure midway leaves
        // all tables as they were.
        a();
        final b_2 db = i().u1();
        try {
            // Delete order follows the table list in f(). A table added there needs a matching
            // DELETE here, or clearing leaves its rows behind.
            c();
            db.F("DELETE FROM `tickets`");
            db.F("DELETE FROM `ticket_profiles`");
            db.F("DELETE FROM `tickets_data`");
            db.F("DELETE FROM `pickup_codes`");
            db.F("DELETE FROM `pickup_code_profiles`");
            db.F("DELETE FROM `stops`");
            db.F("DELETE FROM `stop_transport_sub_modes`");
            db.F("DELETE FROM `stops_history`");
            db.F("DELETE FROM `zones`");
            db.F("DELETE FROM `zones_history`");
            db.F("DELETE FROM `closest_stops`");
            db.F("DELETE FROM `cache`");
            db.F("DELETE FROM `ticket_zones`");
            db.F("DELETE FROM `ticket_stops`");
            db.F("DELETE FROM `pickup_code_zones`");
            db.F("DELETE FROM `pickup_code_stops`");
            db.F("DELETE FROM `actions`");
            db.F("DELETE FROM `realtime_favorites`");
            db.F("DELETE FROM `carnet_consumptions`");
            db.F("DELETE FROM `TblPlace`");
            db.F("DELETE FROM `TblMyPlace`");
            db.F("DELETE FROM `TblRecentPlace`");
            db.F("DELETE FROM `TblPreviousTravel`");

            // Only rows deleted before this point are committed. If any DELETE throws, this is
            // skipped and the finally block ends the transaction without them.
            p();
        } finally {
            l();
            // A FULL checkpoint runs in the finally block, so it also runs when a delete throws,
            // and folds the write-ahead log back into the main file before any VACUUM.
            db.y1("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while the connection reports a transaction in progress, because
            // SQLite rejects VACUUM inside a transaction.
            if (!db.k0()) {
                db.F("VACUUM");
            }
        }
    }

    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set j() {
        return new HashSet<>();
    }

    /**
     * Each of the eleven DAO types is mapped to an empty list of required type converters. A new
     * DAO getter needs its own entry here.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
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

    /**
     * The DAO getters below share one pattern. A volatile read with no lock serves the common
     * case, then a second null check under the database monitor makes sure only one instance is
     * ever built per database.
     */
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
    public final AccountDao getAccountDao() {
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
                    travelDao = new ViewModelProviderFactory(this);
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

    /**
     * All fields are set before the instance is published to the volatile field. Another thread
     * therefore never sees a partly built DAO.
     */
    @Override
    public final TravelCardDao getTravelCardDao() {
        if (ticketDao != null) {
            return ticketDao;
        } else {
            synchronized (this) {
                if (ticketDao == null) {
                    TravelCardDao travelCardDao = new TravelCardDao();
                    travelCardDao.database = this;
                    travelCardDao.insertAdapter = new c6.b_2(travelCardDao, this, 9);
                    travelCardDao.firstStatement = new SharedStatement(this, 0);
                    travelCardDao.secondStatement = new SharedStatement(this, 1);
                    ticketDao = travelCardDao;
                }
                return ticketDao;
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
                    // This DAO gets an insert adapter but no statements, unlike TravelCardDao and
                    // MyPlaceDao.
                    FabLayoutSizer sizer = new FabLayoutSizer();
                    sizer.database = this;
                    sizer.insertAdapter = new c6.b_2(sizer, this, 11);
                    pickupCodeDao = sizer;
                }
                return pickupCodeDao;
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
    public final MyPlaceDao getMyPlaceDao() {
        if (tblPlaceDao != null) {
            return tblPlaceDao;
        } else {
            synchronized (this) {
                if (tblPlaceDao == null) {
                    // This is built like TravelCardDao, with an insert adapter and two statement
                    // objects indexed 0 and 1.
                    MyPlaceDao myPlaceDao = new MyPlaceDao();
                    myPlaceDao.database = this;
                    myPlaceDao.insertAdapter = new c6.b_2(myPlaceDao, this, 10);
                    myPlaceDao.firstStatement = new PlaceStatement(this, 0);
                    myPlaceDao.secondStatement = new PlaceStatement(this, 1);
                    tblPlaceDao = myPlaceDao;
                }
                return tblPlaceDao;
            }
        }
    }

    /**
     * This constant is not read anywhere in this class.
     */
    public static final int VERSION = 0;

    /**
     * The two hex strings are passed unchanged with the open callback. Change them only together
     * with the schema they belong to.
     */
    @Override
    public final f5.f_2 g(z4.c_2 configuration) {
        final d0_2 _openCallback = new d0_2(configuration,
                new u5.d0_2(this, 44, 1), "08fd38cfa798537a8829b1b05bb944d2",
                "052cc45262a9ccf40afb54c1c71d2e24");
        Context context = configuration.a;
        String name = configuration.b;
        // The two false flags are passed straight to the open helper configuration, with the
        // database name taken from the same configuration.
        f5.d_2 openHelperConfiguration = new f5.d_2(context, name, _openCallback, false, false);
        return configuration.c.a(openHelperConfiguration);
    }

}
