/*
 * Adapts a list to RecyclerView by forwarding every type, create and bind call to one
 * AdapterDelegateManager, always passing the current items so a delegate can read the item at the
 * position. setItems only forwards to the subclass's submitList, which decides how and when items
 * is replaced.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import delegates.AdapterDelegateManager;

/**
 * Base of the lists whose rows come from adapter delegates: a row's type, holder and content come
 * from the first delegate in {@link #delegates} that takes the item at that position; {@link #items}
 * is the list shown.
 */
public abstract class ParentRef extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Object, but this final field always holds an AdapterDelegateManager, which is what
     * the cast in manager() relies on.
     */
    public final Object delegates = new AdapterDelegateManager();

    /**
     * Starts empty, so the list shows no rows until items is replaced.
     */
    public List items = Collections.emptyList();

    /** Hands a new list to the adapter, which works out the change against the shown one. */
    public abstract void submitList(List newItems);

    public final void setItems(List newItems) {
        submitList(newItems);
    }

    private AdapterDelegateManager manager() {
        return (AdapterDelegateManager) delegates;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return manager().getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return manager().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        manager().onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The payload form lets a delegate update part of a row instead of rebinding all of it.
        manager().onBindViewHolder(items, position, holder, payloads);
    }
}
