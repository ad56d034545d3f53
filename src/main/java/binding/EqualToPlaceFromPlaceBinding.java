/*
 * Binds an inflated place-header layout. bind finds the header text view under the given root and
 * pairs it with that root, which must be a LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for equal_to_place_from_place.xml, with the views the code uses.
 */
public final class EqualToPlaceFromPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  private EqualToPlaceFromPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualToPlaceFromPlaceBinding bind(@NonNull View rootView) {
    int id = R.id.header;
    // Searches only the root's children and each child's subtree, not the root itself.
    TextView header = ViewBindings.findChildViewById(rootView, id);
    // A missing header fails at once, with the resource name of the expected view in the message,
    // instead of leaving a null field.
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws ClassCastException if the root is any other view type.
    return new EqualToPlaceFromPlaceBinding((LinearLayout) rootView, header);
  }
}
