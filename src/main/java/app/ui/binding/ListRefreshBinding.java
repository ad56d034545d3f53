/*
 * View binding whose root is a SwipeRefreshLayout, holding a RecyclerView and a nested
 * LinkMessageDialogBinding. getRoot narrows its return type to SwipeRefreshLayout, so callers need
 * no cast.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ListRefreshBinding implements ViewBinding {
  public final LinkMessageDialogBinding emptyState;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public ListRefreshBinding(LinkMessageDialogBinding emptyState,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    this.emptyState = emptyState;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return refreshLayout;
  }
}
