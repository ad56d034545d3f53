/*
 * Contract for modules that add views to a parent and expose a route card.
 */
package app.tickets2;

import android.view.ViewGroup;

import app.provider.RouteCardView;

public interface TicketModule {
	void addViews(ViewGroup viewGroup);

	RouteCardView getRouteCard();

	boolean hasRouteCard();
}
