package no.calvadex.mobile.application

import android.content.Context
import app.di.ApplicationComponent
import dagger.hilt.android.EntryPointAccessors
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import localdb.MyPlaceEntity

class DatabaseSetupAction(private val application: DataApplication) : () -> Unit {
    override fun invoke() {
        // Must run before the database provider is read from the entry point below.
        AppDatabase.initialize(application.applicationContext, application.dataStoreManager, null)

        val database = (EntryPointAccessors.fromApplication(application.applicationContext, DataApplication.DataApplicationMarker::class.java) as ApplicationComponent).databaseProvider.get()

        val sharedPreferences = application.getSharedPreferences("myPlaces", Context.MODE_PRIVATE)
        val myPlacesSetUpKey = "myPlacesSetUpKey"

        // The flag makes seeding run once per install, so the Home and Work places are not
        // inserted again on later launches.
        if (!sharedPreferences.getBoolean(myPlacesSetUpKey, false)) {
            database.favoriteDao.insertPlace(MyPlaceEntity(null, application.getString(R.string.home), null, 5))
            database.favoriteDao.insertPlace(MyPlaceEntity(null, application.getString(R.string.work), null, 5))
            // apply() writes asynchronously; the flag is set only after both inserts have
            // returned.
            sharedPreferences.edit().putBoolean(myPlacesSetUpKey, true).apply()
        }
    }
}
