/*
 * Holds the place search screen's back button, clear button, result list and search field. bind
 * builds the binding through SearchBindingFunction's singleton from a root view. The root is not
 * stored: getRoot finds it by walking up from the result list.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.reise.search.SearchBindingFunction;

/**
 * View binding for activity_search.xml (the place search), with the views SearchFragment uses.
 * bind() is SearchBindingFunction, which looks the views up by id.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  /**
   * All four views must be non-null.
   */
  public ActivitySearchBinding(@NonNull ImageView backButton, @NonNull ImageView clearButton,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput) {
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  /** The layout's root, the CoordinatorLayout that holds the list. */
  @Override
  @NonNull
  public View getRoot() {
    View view = recyclerView;
    ViewParent parent = view.getParent();
    // Climbs parents until it reaches a CoordinatorLayout, or the topmost View when there is none.
    // If the list itself were a CoordinatorLayout, it would be returned at once.
    while (!(view instanceof CoordinatorLayout) && parent instanceof View) {
      view = (View) parent;
      parent = view.getParent();
    }
    // Returns the view where the climb stopped.
    return view;
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // All lookup by id happens inside SearchBindingFunction.
    return SearchBindingFunction.INSTANCE.invoke(rootView);
  }
}
