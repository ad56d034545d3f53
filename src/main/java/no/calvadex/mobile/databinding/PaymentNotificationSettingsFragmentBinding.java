/*
 * bind casts the given view to LinearLayout, requires list_grp beneath it and throws a
 * NullPointerException naming that id when it is absent. Otherwise it builds a binding whose root
 * and layoutRoot are one object.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of payment_notification_settings_fragment, in the form view binding generates: the
 * LinearLayout root (layout_root) and its options' container list_grp.
 */
public final class PaymentNotificationSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout listGrp;

  private PaymentNotificationSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout listGrp) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.listGrp = listGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentNotificationSettingsFragmentBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root of another type fails with ClassCastException before
    // list_grp is sought.
    LinearLayout layoutRoot = (LinearLayout) rootView;
    int id = R.id.list_grp;
    LinearLayout listGrp = ViewBindings.findChildViewById(rootView, id);
    if (listGrp == null) {
      // list_grp is the only required child, so this message always names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView and layoutRoot receive the same view, so getRoot and layoutRoot always return one
    // object.
    return new PaymentNotificationSettingsFragmentBinding((LinearLayout) rootView, layoutRoot, listGrp);
  }
}
