package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of activity_travel_results (the travel results screen), in view binding's generated form. */
public final class ActivityTravelResultsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final FilterFab filterBar;
  @NonNull public final RecyclerView journeyList;
  @NonNull public final SwipeRefreshLayout swipeLayout;

  private ActivityTravelResultsBinding(@NonNull ConstraintLayout rootView, @NonNull FilterFab filterBar,
      @NonNull RecyclerView journeyList, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.journeyList = journeyList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The included filter button (layout filter_fab). */
  public static final class FilterFab {
    @NonNull public final FloatingActionButton filterButton;

    FilterFab(@NonNull FloatingActionButton filterButton) {
      this.filterButton = filterButton;
    }
  }

  @NonNull
  public static ActivityTravelResultsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_travel_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelResultsBinding bind(@NonNull View rootView) {
    int id = R.id.filter_fab_include;
    missingId: {
      FloatingActionButton filterFab = ViewBindings.findChildViewById(rootView, id);
      if (filterFab == null) {
        break missingId;
      }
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
      return new ActivityTravelResultsBinding((ConstraintLayout) rootView, new FilterFab(filterFab), list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
