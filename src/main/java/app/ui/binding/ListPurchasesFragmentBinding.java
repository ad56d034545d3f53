/*
 * Holds the Tickets tab's three views, passed in by a binder, and derives the root from the list
 * rather than storing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of list_purchases_fragment (the Tickets tab): the views ListPurchasesFragmentBinder
 * looks up, in its order.
 */
public final class ListPurchasesFragmentBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView purchaseListGrp;

  @NonNull
  public final TextView statusTxt;

  public ListPurchasesFragmentBinding(@NonNull ProgressBar progressCircular,
      @NonNull RecyclerView purchaseListGrp, @NonNull TextView statusTxt) {
    this.progressCircular = progressCircular;
    this.purchaseListGrp = purchaseListGrp;
    this.statusTxt = statusTxt;
  }

  /** The layout's root (a ConstraintLayout) that holds the three views. */
  @Override
  @NonNull
  public View getRoot() {
    // Read at every call, so it follows the list's current parent and is null while the list has
    // none.
    return (View) purchaseListGrp.getParent();
  }
}
