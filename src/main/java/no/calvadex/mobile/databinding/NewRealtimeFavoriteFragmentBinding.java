/*
 * Binds the realtime favourites layout: a FrameLayout root and its RecyclerView list. The inflate
 * overloads create the layout, optionally add it to a parent, then hand it to bind, which requires
 * the list and reuses the root itself as layoutRoot.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout/new_realtime_favorite_fragment (generated form, the views the code uses). */
public final class NewRealtimeFavoriteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final RecyclerView list;

  private NewRealtimeFavoriteFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRealtimeFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRealtimeFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, so bind receives the
    // FrameLayout. Attaching is done in the next step and needs a non-null parent when
    // attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.new_realtime_favorite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRealtimeFavoriteFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // layoutRoot and rootView are the same object; a root of any other type throws
      // ClassCastException here, after list has been found.
      FrameLayout layoutRoot = (FrameLayout) rootView;
      return new NewRealtimeFavoriteFragmentBinding((FrameLayout) rootView, layoutRoot, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
