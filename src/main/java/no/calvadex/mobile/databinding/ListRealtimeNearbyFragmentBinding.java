/*
 * Holds the nearby departures page's notification panel and nearby view, both passed in by the
 * caller. It derives the root from the panel instead of storing it.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

/**
 * View binding of list_realtime_nearby_fragment (the Departures tab's nearby page): the views
 * RealtimeNearbyBindingFactory looks up, in its order, under the names ListRealtimeNearbyFragment
 * reads (location_denied_card tells why no position is known).
 */
public final class ListRealtimeNearbyFragmentBinding implements ViewBinding {
  @NonNull
  public final CardNotificationPanel notificationPanel;

  @NonNull
  public final RealtimeNearbyView realtimeNearby;

  public ListRealtimeNearbyFragmentBinding(@NonNull CardNotificationPanel notificationPanel,
      @NonNull RealtimeNearbyView realtimeNearby) {
    this.notificationPanel = notificationPanel;
    this.realtimeNearby = realtimeNearby;
  }

  /** The layout's root: the LinearLayout above layout_root, its scroll view and column. */
  @Override
  @NonNull
  public View getRoot() {
    // Walks four parent steps up from the panel on every call, so it works only while the panel is
    // attached at that depth. A shorter chain either throws NullPointerException or returns null.
    return (View) ((View) ((View) notificationPanel.getParent()).getParent().getParent()).getParent();
  }
}
