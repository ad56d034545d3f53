/*
 * Initialises the app database off the main thread, then seeds two saved places named from the
 * home and work strings. A boolean in the "myPlaces" preferences marks seeding as done. It is
 * written only after both inserts return, so if the database cannot be opened the flag stays unset
 * and a later run tries again.
 */
package no.calvadex.mobile.application

import android.content.Context
import app.di.ApplicationComponent
import app.service.Logger2
import dagger.hilt.android.EntryPointAccessors
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import localdb.MyPlaceEntity

class DatabaseSetupAction(private val application: DataApplication) : () -> Unit {
    override fun invoke() {
        // The database is initialised with the injected status holder before the instance is taken
        // from the entry point below.
        AppDatabase.initialize(application.applicationContext, application.dataStoreManager, null)

        val database = (EntryPointAccessors.fromApplication(application.applicationContext, DataApplication.DataApplicationMarker::class.java) as ApplicationComponent).databaseProvider.get()

        val sharedPreferences = application.getSharedPreferences("myPlaces", Context.MODE_PRIVATE)
        val myPlacesSetUpKey = "myPlacesSetUpKey"

        if (!sharedPreferences.getBoolean(myPlacesSetUpKey, false)) {
            try {
                database.favoriteDao.insertPlace(MyPlaceEntity(null, application.getString(R.string.home), null, 5))
                database.favoriteDao.insertPlace(MyPlaceEntity(null, application.getString(R.string.work), null, 5))
            } catch (e: IllegalStateException) {
                // A schema that can't be brought to this version fails to open here; the
                // launcher's own check meets the same failure and shows the upgrade-failed dialog.
                Logger2.log("DatabaseSetupAction", "Places not seeded: the database could not be opened", e)
                return
            }
            // Stored only once seeding has finished, so later starts skip the inserts.
            sharedPreferences.edit().putBoolean(myPlacesSetUpKey, true).apply()
        }
    }
}
