/*
 * Drives an androidx ActionMode whose behaviour is picked by the int mode, with target holding the
 * object that behaviour acts on. In the non-zero mode target is used as an adapter of selectable
 * items: creating the mode inflates a delete menu and stores the mode on the adapter, preparing it
 * selects every selectable item, clicking delete removes the selected items and reports them, and
 * destroying it clears every selection. Each of these steps calls notifyItemChanged on the
 * affected positions so rows redraw, and the delete step finishes the mode itself, which leads
 * into the clearing step.
 */
package app.ui.actions;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.journey.list.FindJourneyAdapter;
import app.myplaces.ui.MyPlacesHeaderItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import messages.ToastUtils;

import no.fylkestrafikk.tromsbillett.R;

import selection.ItemMappers;
import app.mapping.MyPlaceActionMode;
import app.mapping.SelectableItem;

import sequences.TypeFilter;

public final class ModeAwareCallback implements ActionMode.Callback {
    // Object the selected behaviour works on; its type depends on mode.
    public final Object target;
    // Selects which of the combined behaviours this instance provides.
    public final int mode;
    /**
     * Nothing checks target against mode; each callback method casts target for its chosen mode,
     * so a mismatched pair fails only at that cast.
     */
    public ModeAwareCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    // SET ASIDE: constructors of the animation item source -> ModeAwareCallback.set-aside.txt
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem2) {
        int i3 = this.mode;
        boolean result = false;
        Object obj = this.target;
        switch (i3) {
            // SET ASIDE: onActionItemClicked case 0 -> ModeAwareCallback.set-aside.txt
            default -> {
                Intrinsics.checkNotNullParameter(mode, "mode");
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                if (menuItem2.getItemId() == R.id.delete) {
                    FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                    // Each item is paired with its index, then sorted into selected (a
                    // SelectableItem whose isSelected is true) and remaining; non-selectable items
                    // such as headers always land in remaining, and both lists keep the original
                    // order.
                    Sequence sequence = CollectionsKt.asSequence(adapter.getItems());
                    Sequence indexed = SequencesKt.withIndex(sequence);
                    ArrayList selected = new ArrayList<>();
                    ArrayList remaining = new ArrayList<>();
                    for (Iterator iterator = indexed.iterator(); iterator.hasNext();) {
                        Object element = iterator.next();
                        IndexedValue indexedItem = (IndexedValue) element;
                        Object value = adapter.getItems().get(indexedItem.getIndex());
                        SelectableItem selectableItem;
                        if (value instanceof SelectableItem) {
                            selectableItem = (SelectableItem) value;
                        } else {
                            selectableItem = null;
                        }
                        if (selectableItem != null && selectableItem.isSelected()) {
                            selected.add(element);
                            continue;
                        }
                        remaining.add(element);
                    }
                    // deleted passes the selected entries through ItemMappers.toValue, keeps only
                    // SelectableItem results, then maps them with ItemMappers.toModel; its size is
                    // the count shown to the user.
                    List deleted = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(selected), ItemMappers.toValue),
                            (Function1) new TypeFilter(SelectableItem.class, 0)), ItemMappers.toModel));
                    // kept unwraps the remaining entries back to plain items in their original
                    // order.
                    ArrayList kept = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                    for (IndexedValue indexedItem : (ArrayList<IndexedValue>) remaining) {
                        kept.add(indexedItem.getValue());
                    }
                    // The labelled blocks test kept for any SelectableItem: finding one breaks out
                    // of withItems and keeps kept whole, while an empty list or one with none
                    // falls through to header removal. Example: [header, placeA] stays, while
                    // [header] becomes [].
                    withItems: {
                        noItems: {
                            if (!kept.isEmpty()) {
                                Iterator iterator = kept.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break noItems;
                                    }
                                } while (!(iterator.next() instanceof SelectableItem));
                                break withItems;
                            }
                        }
                        // Without any remaining item, headers are dropped as well.
                        ArrayList withoutHeaders = new ArrayList<>();
                        for (Object element : kept) {
                            if (!(element instanceof MyPlacesHeaderItem)) {
                                withoutHeaders.add(element);
                            }
                        }
                        kept = withoutHeaders;
                    }
                    Context context = adapter.context;
                    String string = context.getString(R.string.nr_of_my_places_deleted);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The format receives one argument, the number of deleted items, e.g. 2 when
                    // two places were selected.
                    String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(deleted.size())}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "format(...)");
                    ToastUtils.show(context, message);
                    // Deleted models are reported before the adapter receives the kept list, and
                    // finishing the mode afterwards runs onDestroyActionMode, which clears
                    // selection on the items still shown.
                    adapter.onDelete.invoke(deleted);
                    adapter.setItems(kept);
                    mode.finish();
                    result = true;
                }
                return result;
            }
        }
    }

    /**
     * Mode 0 changes nothing; the other mode marks every SelectableItem selected, then notifies
     * every position so all rows redraw, e.g. three items give notifyItemChanged for 0, 1 and 2.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
                ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
                FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) this.target;
                Iterable items = adapter.getItems();
                ArrayList<Unit> mapped = new ArrayList<Unit>(CollectionsKt.collectionSizeOrDefault(items, 10));
                int position = 0;
                int i = 0;
                for (Object item : items) {
                    int next = i + 1;
                    // Guards against the index passing Integer.MAX_VALUE and wrapping negative,
                    // which throws instead of using a bad position.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (item instanceof SelectableItem) {
                        ((SelectableItem) item).setSelected(true);
                        selectedPositions.add(Integer.valueOf(i));
                    }
                    mapped.add(Unit.INSTANCE);
                    i = next;
                }
                // This pass counts every item regardless of type, so non-selectable rows such as
                // headers are refreshed too.
                Iterable allItems = adapter.getItems();
                ArrayList<Integer> positions = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(allItems, 10));
                for (Object item : allItems) {
                    int next = position + 1;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    positions.add(Integer.valueOf(position));
                    position = next;
                }
                for (Number number : positions) {
                    adapter.notifyItemChanged(number.intValue());
                }
            }
        }
        return true;
    }

    /**
     * Only SelectableItem positions are reset and refreshed: each is cleared, then unselected, so
     * items [header, a, b] notify positions 1 and 2 only.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Unit unit = Unit.INSTANCE;
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            // SET ASIDE: onDestroyActionMode case 0 -> ModeAwareCallback.set-aside.txt
            default -> {
                Intrinsics.checkNotNullParameter(mode, "actionMode");
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                Iterable items = adapter.getItems();
                ArrayList<Unit> arrayList2 = new ArrayList<Unit>(CollectionsKt.collectionSizeOrDefault(items, 10));
                int i = 0;
                for (Object obj2 : items) {
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (obj2 instanceof SelectableItem) {
                        SelectableItem selectableItem = (SelectableItem) obj2;
                        selectableItem.clear();
                        selectableItem.setSelected(false);
                        arrayList.add(i);
                    }
                    arrayList2.add(unit);
                    i = i + 1;
                }
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    Number number = (Number) iterator.next();
                    adapter.notifyItemChanged(number.intValue());
                }
            }
        }
    }

    /**
     * The menu null check runs before the mode switch, so it applies to every mode; returning true
     * lets the action mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            // SET ASIDE: onCreateActionMode case 0 -> ModeAwareCallback.set-aside.txt
            default -> {
                mode.getMenuInflater().inflate(R.menu.delete_cab, menu);
                FindJourneyAdapter findJourneyAdapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                // The adapter keeps a reference to the running action mode, set each time a mode
                // is created.
                findJourneyAdapter.actionMode = mode;
            }
        }
        return true;
    }

    // SET ASIDE: onApplyWindowInsets -> ModeAwareCallback.set-aside.txt
}
