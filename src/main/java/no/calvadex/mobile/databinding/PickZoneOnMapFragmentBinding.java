/*
 * Wraps the zone map's root FrameLayout. bind rejects a null view with a NullPointerException and
 * casts it, and that one object serves as both rootView and layoutRoot.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for pick_zone_on_map_fragment.xml: the root FrameLayout (id layout_root) that the zone
 * map's tile views are added to.
 */
public final class PickZoneOnMapFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutRoot;

  public PickZoneOnMapFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Same view as rootView, so views added through layoutRoot land in the binding's root.
    this.layoutRoot = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickZoneOnMapFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PickZoneOnMapFragmentBinding((FrameLayout) rootView);
  }
}
