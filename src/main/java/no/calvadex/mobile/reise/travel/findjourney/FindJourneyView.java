package no.calvadex.mobile.reise.travel.findjourney;

import android.content.Context;

import java.util.List;

/**
 * Callbacks the presenter uses to read and redraw the journey list.
 */
public interface FindJourneyView {
	List getAdapterItems();

	Context getContext();

	void showMaxAmountOfMyPlacesError();

	void startDalvoLorActivity();

	void stopRefresh();

	void updateList(List items);
}
