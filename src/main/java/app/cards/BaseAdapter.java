package app.cards;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseViewHolder;

/**
 * List adapter of a fragment's purchase list: holds the submitted items, which subclasses read by
 * index with {@link #getItem(int)} (null outside the list) and lay out in their own view types.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final Fragment host;
    private final List<Object> items = new ArrayList<>();

    public BaseAdapter(Fragment host) {
        this.host = host;
    }

    /** Replaces the shown items (null clears them). */
    public void submitList(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
