/*
 * Binds the expired-purchases screen: an empty message, a progress spinner, the purchase list and
 * an error text. bind() finds the four views by id below the given root, throwing a
 * NullPointerException that names the first missing one, and inflate() creates the layout and
 * binds it. The constructor takes only the four views and derives the root from the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of list_invalid_purchases_fragment (expired purchases and receipts), in the form view
 * binding generates; the constructor takes the views in InvalidPurchasesBinder's order.
 */
public final class ListInvalidPurchasesFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** no_invalid_tickets: shown when there are no expired purchases. */
  @NonNull
  public final TextView emptyView;

  /** progress_circular */
  @NonNull
  public final ProgressBar loadingView;

  /** purchase_list_grp */
  @NonNull
  public final RecyclerView recyclerView;

  /** status_txt: the load error. */
  @NonNull
  public final TextView errorView;

  public ListInvalidPurchasesFragmentBinding(@NonNull TextView emptyView, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView errorView) {
    // The root is the list's parent at construction time, so the list must already sit in its
    // layout; a list with no parent leaves the root null.
    this.rootView = (View) recyclerView.getParent();
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInvalidPurchasesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not parent, and that root is what
    // bind() searches; attaching follows by hand.
    View root = inflater.inflate(R.layout.list_invalid_purchases_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInvalidPurchasesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's parameter order; the first null breaks out with id naming
    // it.
    missingId: {
      id = R.id.no_invalid_tickets;
      TextView noInvalidTickets = ViewBindings.findChildViewById(rootView, id);
      if (noInvalidTickets == null) {
        break missingId;
      }
      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }
      id = R.id.purchase_list_grp;
      RecyclerView purchaseListGrp = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListGrp == null) {
        break missingId;
      }
      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }
      // The root passed in isn't handed over; getRoot() gives the list's parent instead.
      return new ListInvalidPurchasesFragmentBinding(noInvalidTickets, progressCircular, purchaseListGrp, statusTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
