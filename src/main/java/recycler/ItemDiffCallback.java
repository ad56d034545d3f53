package recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * RecyclerView's DiffUtil.ItemCallback over untyped list items (the realtime departure lists).
 */
public abstract class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
}
