/*
 * Adapts the adapter-delegates library's position-based callbacks to item-based ones: each
 * overridden hook looks up the item at the position and passes it to the subclass's abstract
 * method. Subclasses see items, the whole list for context, and payloads, never positions.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A list delegate that works on one item at a time: it is asked about and binds the item at the
 * position, and makes its holder for the list it is in.
 */
public abstract class DelegateAdapter extends AdapterDelegate<List<Object>> {

    public abstract boolean isForViewType(Object item, List items);

    public abstract RecyclerView.ViewHolder createViewHolder(RecyclerView parent);

    public abstract void bindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads);

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        return isForViewType(items.get(position), items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent must be a RecyclerView; the cast throws ClassCastException for any other
        // ViewGroup.
        return createViewHolder((RecyclerView) parent);
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindViewHolder(items.get(position), holder, payloads);
    }
}
