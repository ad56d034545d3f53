/*
 * Screen contract the presenter relies on: it reads adapter items and the context, and pushes
 * whole replacement lists through updateList.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import items.ListItem;

public interface FindJourneyView {
	List<ListItem> getAdapterItems();

	/** The screen's activity. */
	Activity getAct();

	Context getContext();

	void showMaxAmountOfMyPlacesError();

	void startDalvoLorActivity();

	void stopRefresh();

	/** Shows the list's refresh spinner. */
	void showRefresh();

	void updateList(List<ListItem> items);
}
