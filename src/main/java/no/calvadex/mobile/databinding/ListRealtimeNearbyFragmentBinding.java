package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout/list_realtime_nearby_fragment (generated form, the views the code uses). */
public final class ListRealtimeNearbyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardNotificationPanel notificationPanel;

  @NonNull
  public final RealtimeNearbyView realtimeNearby;

  private ListRealtimeNearbyFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardNotificationPanel notificationPanel, @NonNull RealtimeNearbyView realtimeNearby) {
    this.rootView = rootView;
    this.notificationPanel = notificationPanel;
    this.realtimeNearby = realtimeNearby;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRealtimeNearbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRealtimeNearbyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_realtime_nearby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRealtimeNearbyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_panel;
      View notificationPanelView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPanelView == null) {
        break missingId;
      }
      CardNotificationPanel notificationPanel = (CardNotificationPanel) notificationPanelView;

      id = R.id.realtime_nearby;
      View realtimeNearbyView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeNearbyView == null) {
        break missingId;
      }
      RealtimeNearbyView realtimeNearby = (RealtimeNearbyView) realtimeNearbyView;

      return new ListRealtimeNearbyFragmentBinding((FrameLayout) rootView, notificationPanel, realtimeNearby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
