/*
 * Base adapter that replaces its items through a DiffUtil pass. submitList pushes the new list
 * onto pendingLists. It posts a DiffTask through ToolbarHelper only when no other list is already
 * pending. applyDiff receives the new list with its computed diff result, swaps the list into
 * items, and dispatches the changes to this adapter through AdapterListUpdateCallback. Subclasses
 * define item and content equality in createDiffCallback.
 */
package listadapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;
import app.remote.ToolbarHelper;
import kotlin.jvm.internal.Intrinsics;
import collections.ArrayUtils;
import collections.CollectionUtils;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import recycler.ParentRef;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public abstract class DiffListAdapter extends ParentRef {
    
    public RecyclerView         recyclerView;
    /**
     * Lists submitted but not yet applied; push adds each one at the front, and while more than
     * one is held submitList starts no new diff.
     */
    public final ArrayDeque     pendingLists;
    
    public DiffListAdapter() {
        this.pendingLists = new ArrayDeque();
    }
    
    public void applyDiff(
            List newItems, DiffUtil.DiffResult diffResult,
            List oldItems
    ) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        Intrinsics.checkNotNullParameter(diffResult, "diffResult");
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        // Items are swapped before the updates are dispatched, so the counts match the new list.
        this.items = newItems;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
    
    public void submitList(List newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // The values computed here are not used
        newItems.size();
        ArrayList itemNames = new ArrayList(ArrayUtils.collectionSizeOrDefault(newItems));
        for (Object item : newItems) {
            itemNames.add(item != null ? item.getClass().getSimpleName() : null);
        }
        itemNames.toString();
        this.pendingLists.size();
        // The push comes before the size check. The first submission therefore sees size 1 and
        // starts a diff, while a second submission made while that one is pending sees size 2 and
        // returns without posting.
        this.pendingLists.push(newItems);
        if (this.pendingLists.size() > 1) {
            return;
        }
        // The task receives the list produced by toList from the current items as its old list,
        // the submitted list as its new one, and a literal 4 passed through unchanged.
        DiffTask task = new DiffTask(
                this,
                CollectionUtils.toList(this.items),
                newItems,
                4
        );
        ToolbarHelper.post(this, task);
    }
    
    /**
     * Subclasses return the callback that decides item identity and content equality between
     * oldList and newList for the diff.
     */
    public abstract DiffUtil.Callback createDiffCallback(
            List oldList, List newList
    );
}
