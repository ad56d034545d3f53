/*
 * Keeps its own list of rows instead of a diffing list: submitList copies the new items and
 * redraws everything. The RecyclerView callbacks are fixed here and forward to overridable hooks
 * (viewTypeAt, bindHolder, createHolder) that each list fills in. The two constructors make host
 * and listener exclusive, so one of them is always null.
 */
package app.cards;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.activity.fragment.PurchaseListHost;
import recycler.BaseViewHolder;

/**
 * List adapter of a fragment's purchase list: holds the submitted items, which subclasses read by
 * index with {@link #getItem(int)} (null outside the list) and lay out in their own view types.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final Fragment host;
    /**
     * This copy belongs to the adapter, so later changes to a submitted list do not reach it.
     */
    private final List<Object> items = new ArrayList<>();

    /** The row click host of the lists built on a PurchaseListHost (the receipts list); null otherwise. */
    public final PurchaseListHost listener;
    /** When the list was last given new items (epoch ms). */
    public long lastUpdated;
    /** Takes new item lists (submitList(list, commitCallback)). */
    public final ListSource dataSource = new ListSource();

    public BaseAdapter(Fragment host) {
        this.host = host;
        this.listener = null;
    }

    /**
     * Receipts-list form: there is no fragment, so host stays null.
     */
    public BaseAdapter(PurchaseListHost listener) {
        this.host = null;
        this.listener = listener;
    }

    /** Hands a new item list to the adapter, then runs commitCallback (if any) once it is shown. */
    public final class ListSource {
        /**
         * The callback runs right after submitList, which replaces the items synchronously, so the
         * new items are in place even though the rows have not been redrawn yet.
         */
        public void submitList(List<?> list, Runnable commitCallback) {
            BaseAdapter.this.submitList(list);
            if (commitCallback != null) {
                commitCallback.run();
            }
        }
    }

    /** The item at position (the subclasses' name for getItem). */
    public final Object getItemAt(int position) {
        return getItem(position);
    }

    public final int itemCount() {
        return getItemCount();
    }

    /** Subclasses' view type of a position; getItemViewType asks it. */
    public int viewTypeAt(int position) {
        // The default of 0 gives every row the same type unless a subclass overrides it.
        return 0;
    }

    /** Subclasses' binding of a row; onBindViewHolder hands on to it. */
    public void bindHolder(BaseViewHolder holder, int position) {
    }

    /** Subclasses' holder of a view type; onCreateViewHolder hands on to it. */
    public BaseViewHolder createHolder(RecyclerView parent, int viewType) {
        // Any subclass that creates rows must override this, because the default throws for every
        // view type.
        throw new IllegalStateException("No holder for view type " + viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeAt(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /** Replaces the shown items (null clears them). */
    public void submitList(List<?> list) {
        // Clearing before addAll means a null list leaves the adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Every row is redrawn with no item animations, because no diff is computed.
        notifyDataSetChanged();
    }

    public final Object getItem(int index) {
        // Out-of-range indexes, including RecyclerView's NO_POSITION of -1, give null instead of
        // throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An open overload between the final framework method and createHolder; subclasses may
     * override either one.
     */
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast gives subclasses a RecyclerView and throws ClassCastException for any other
        // parent.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
