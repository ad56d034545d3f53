/*
 * Wraps an already inflated LinearLayout as a ViewBinding. There is no bind or inflate here, so
 * callers build it with the constructor, and getRoot hands back that same layout.
 */
package no.calvadex.mobile.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for main_navigation_bottom_sheet_fragment.xml; app.ticket.ui.MainNavigationBindingFunction
 * checks the menu rows and keeps only the root.
 */
public final class MainNavigationBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MainNavigationBottomSheetFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
