/*
 * A place click handler for search results. It passes the tapped place to a search callback in
 * place of the parent's navigation, so it opens no stop list and does not hide the keyboard.
 */
package app.stop;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.Place;

import search.SearchPlaceListener;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPlaceClickListener extends PlaceClickListener {

	public final SearchPlaceListener searchCallback;

	public SearchPlaceClickListener(Activity activity, AppDatabase database, Place place, ArrayList placesType, SearchPlaceListener searchCallback) {
		super(activity, database, place, placesType);
		// placesType is checked only after the parent constructor has already received it.
		Intrinsics.checkNotNullParameter(placesType, "placesType");
		this.searchCallback = searchCallback;
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		searchCallback.onSearchPlaceClicked(place);
	}
}
