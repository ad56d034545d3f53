/*
 * Binds the journey search screen's views under an existing root. There is no inflate method, so
 * callers inflate elsewhere and pass the result to bind. bind finds the filter button, the list
 * and the refresh layout in that order and throws for the first one missing. The filter button is
 * wrapped in a LinkMessageDialogBinding built from that single button.
 */
package no.calvadex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.LinkMessageDialogBinding;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for fragment_find_journey.xml (the travel-planner tab), with the views
 * FindJourneyFragment uses: the filter button include, the list and its pull-to-refresh.
 */
public final class FragmentFindJourneyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinkMessageDialogBinding filterFabInclude;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentFindJourneyBinding(@NonNull View rootView, @NonNull LinkMessageDialogBinding filterFabInclude,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.filterFabInclude = filterFabInclude;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_fab_include;
      View filterFabIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (filterFabIncludeView == null) {
        break missingId;
      }
      // The include's root is cast to FloatingActionButton; a view of a different type there
      // throws ClassCastException.
      FloatingActionButton fab = (FloatingActionButton) filterFabIncludeView;
      // The same button object is passed as both constructor arguments.
      LinkMessageDialogBinding filterFabInclude = new LinkMessageDialogBinding(fab, fab);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      // rootView is kept uncast, so bind accepts any view type as the layout's root and getRoot
      // returns it unchanged.
      return new FragmentFindJourneyBinding(rootView, filterFabInclude, list, swipeRefresh);
    }
    // For example, a layout without swipe_refresh reaches here with id equal to
    // R.id.swipe_refresh, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
