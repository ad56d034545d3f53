/*
 * Handles a tap on a place row. Stop places and quays handle the tap themselves, given the
 * activity and database. Any other place opens the stop list screen with the place as its "place"
 * extra. In both cases the soft keyboard is hidden afterwards for the tapped view.
 */
package app.stop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.Quay;
import no.calvadex.mobile.reise.model.entur.StopPlace;
import no.calvadex.mobile.reise.search.stoplist.StopListActivity;

import app.util2.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public class PlaceClickListener implements View.OnClickListener {

	public List items;
	public final Activity activity;
	public final AppDatabase database;
	public final Place place;

	/**
	 * Activity and database must be non-null; place is not checked here, and items is not set by
	 * this constructor.
	 */
	public PlaceClickListener(Activity activity, AppDatabase database, Place place, ArrayList list) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(database, "db");
		this.activity = activity;
		this.database = database;
		this.place = place;
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		Place stopPlace = place;
		// The keyboard is hidden after either branch, so it is hidden even once the new screen has
		// been started.
		if (stopPlace instanceof StopPlace || stopPlace instanceof Quay) {
			stopPlace.onClick(activity, database);
		} else {
			Intrinsics.checkNotNullParameter(activity, "context");
			// A null place lands in this branch and fails this check before any intent is built.
			Intrinsics.checkNotNullParameter(stopPlace, "place");
			Intent intent = new Intent(activity, StopListActivity.class);
			intent.putExtra("place", stopPlace);
			activity.startActivity(intent);
		}
		AppUtilsKt.hideKeyboard(activity, view);
	}
}
