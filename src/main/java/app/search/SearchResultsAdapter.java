/*
 * Shows search results through a diffing list adapter. The constructor registers one delegate per
 * row type and starts with no items. Attaching to a RecyclerView adds a card decoration and an
 * item animator and keeps the view. Each update is diffed by ItemDiffCallback, and once the diff
 * is applied the list scrolls back to the top. The location callback is shared by four delegates
 * (place, my-place, previous-travel and places rows), while the my-place list and tab rows get
 * their own callbacks.
 */
package app.search;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.calvadex.mobile.reise.search.SearchFragmentCallback;
import no.calvadex.mobile.restful.TraceId;

import kotlin.collections.CollectionsKt;

import app.recent.EmptyRecentDelegate;

import listadapter.DiffListAdapter;
import listadapter.DuplicateIdMerger;

import androidx.recyclerview.widget.DiffUtil;

import delegates.AdapterDelegateManager;

import app.places.PlaceDelegate;

import adapter.tabs.TabsAdapterDelegate;

import myplace.adapter.MyPlaceAdapterDelegate;

import myplace.MyPlaceDelegate;

import app.parcel.PreviousTravelAdapter;

import app.places.ui.PlacesDelegate;

import yi.NoResultsAdapterDelegate;

import ui.SpacerAdapterDelegate;

public final class SearchResultsAdapter extends DiffListAdapter {

    public SearchResultsAdapter(SearchFragmentCallback locationFragment, SearchFragmentCallback myPlaceFragment, SearchFragmentCallback tabFragment, boolean enableEditing, FragmentActivity context, TraceId traceId) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
        // Starting with an empty list means the item count is zero until the first update arrives.
        this.items = CollectionsKt.emptyList();
        AdapterDelegateManager addedDelegates = (AdapterDelegateManager)this.delegates;
        // The first six delegates go in at explicit positions 0 to 5, and the last three are
        // appended after them.
        addedDelegates.addAt(0, new PlaceDelegate(locationFragment));
        addedDelegates.addAt(1, new TabsAdapterDelegate(tabFragment, enableEditing));
        addedDelegates.addAt(2, new MyPlaceAdapterDelegate(myPlaceFragment));
        addedDelegates.addAt(3, new MyPlaceDelegate(locationFragment));
        addedDelegates.addAt(4, new PreviousTravelAdapter(locationFragment, context, traceId));
        addedDelegates.addAt(5, new EmptyRecentDelegate());
        addedDelegates.add(new PlacesDelegate(locationFragment));
        addedDelegates.add(new NoResultsAdapterDelegate());
        addedDelegates.add(new SpacerAdapterDelegate());
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The view is kept so applyDiff can scroll it. It stays null until attach, which is why
        // applyDiff checks it.
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        recyclerView.addItemDecoration(new CardItemDecoration(context));
        recyclerView.setItemAnimator(new DuplicateIdMerger(1));
    }

    @Override
    public final void applyDiff(List newItems, DiffUtil.DiffResult diffResult, List oldItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItems, "newItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diffResult, "diffResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        // The parent applies the diff first, and only then is the view scrolled. Every update,
        // even a small one, returns the user to the first row.
        super.applyDiff(newItems, diffResult, oldItems);
        RecyclerView recyclerView = this.recyclerView;
        if(recyclerView != null) {
            // Nothing scrolls if the adapter has not been attached yet.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final DiffUtil.Callback createDiffCallback(List oldItems, List newItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItems, "newItems");
        // How rows are matched and compared here decides which rows animate as moved, changed or
        // new.
        return new ItemDiffCallback(oldItems, newItems);
    }
}
