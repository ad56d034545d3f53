/*
 * Binds the realtime favorites list layout: a FrameLayout root holding one RealtimeFavoritesView.
 * The private constructor leaves bind as the only way to build it, reached directly or through
 * either inflate method. bind finds favorites_view, casts it to RealtimeFavoritesView and throws
 * naming the id when it is absent.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout/list_realtime_favorites_fragment (generated form, the views the code uses). */
public final class ListRealtimeFavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeFavoritesView favoritesView;

  private ListRealtimeFavoritesFragmentBinding(@NonNull FrameLayout rootView, @NonNull RealtimeFavoritesView favoritesView) {
    this.rootView = rootView;
    this.favoritesView = favoritesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRealtimeFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRealtimeFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is added to it next when attachToParent is
    // true, and that throws for a null parent.
    View root = inflater.inflate(R.layout.list_realtime_favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRealtimeFavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorites_view;
      View favoritesViewView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewView == null) {
        break missingId;
      }
      // The view is looked up as a plain View and cast here, so a view of another type under this
      // id throws ClassCastException.
      RealtimeFavoritesView favoritesView = (RealtimeFavoritesView) favoritesViewView;

      // The root must be a FrameLayout to match getRoot; any other root type throws
      // ClassCastException here.
      return new ListRealtimeFavoritesFragmentBinding((FrameLayout) rootView, favoritesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
