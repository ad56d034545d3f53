/*
 * Binds tb_layout's inflated tree. inflate creates it under an optional parent without attaching
 * it, and bind requires the list view and keeps it with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of tb_layout: a toolbar above one list.
 */
public final class TbLayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View recyclerView;

  private TbLayoutBinding(@NonNull View root, @NonNull View recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent, when given, only supplies layout params, and the caller adds the root itself.
    View root = inflater.inflate(R.layout.tb_layout, parent, false);
    return bind(root);
  }

  @NonNull
  public static TbLayoutBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself. The result is kept as a plain View with no cast,
    // so any view type under recycler_view is accepted.
    View recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    return new TbLayoutBinding(rootView, recyclerView);
  }
}
