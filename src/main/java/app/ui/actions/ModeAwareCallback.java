package app.ui.actions;

import actionmode.SupportActionMode;
import actionmode.SupportActionModeCallback;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animation.ItemSource;
import animation.ItemSpec;
import animation.Point;
import animation.Spec;

import callbacks.Callback;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.IndexedItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.ObjectsCompat;

import coordinator.CoordinatorParams;

import delegate.InsetsBuilder;
import delegate.InsetsCalculator;

import app.ticket4.CollectionFactory;

import graphics.Insets;

import indexes.IndexIterator;
import indexes.IndexRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import app.journey.list.FindJourneyAdapter;

import keys.KeyInput;
import keys.KeyMatch;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import listitems.HeaderItem;

import menus.ActionMenu;

import messages.ToastUtils;

import myplaces.MyPlacesAdapter;
import myplaces.PlaceAdapterBase;
import myplaces.PlaceMappers;

import no.fylkestrafikk.tromsbillett.R;

import app.place.selection.MyPlaceItem;

import ranges.PreferenceUtils;

import selection.ItemMappers;
import app.mapping.MyPlaceActionMode;
import app.mapping.SelectableItem;

import sequences.InstanceFilter;
import sequences.SequenceUtils;

import sheets.InsetsCallback;
import sheets.SheetDialog;

import tasks.UpdateTask;

import updates.Updates;

import views.FilterType;
import views.InsetsBuilderImpl;
import views.InsetsImpl;
import views.InsetsListener;
import views.ItemSequence;
import views.ViewFlags;
import views.ViewTagHolder;

import widgets.InsetsView;

/**
 * Combines several unrelated callbacks in one class. Mode picks the branch in every method and
 * fixes what target must be, so a target of the wrong type for a method's branch fails with
 * ClassCastException when that method runs.
 */
public final class ModeAwareCallback implements TariffZoneWrapper, SupportActionModeCallback, InsetsListener, ItemSource {
    // Object the selected behaviour works on; its type depends on mode.
    public final Object target;
    // Selects which of the combined behaviours this instance provides.
    public final int mode;
    /**
     * The caller must pair mode with a target of the type each used method expects for that mode;
     * nothing is checked here.
     */
    public ModeAwareCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    public ModeAwareCallback(float x, float y, Spec spec) {
        int mode = 0;
        this.mode = mode;
        // Builds one Point per spec index in [0, spec.size()), all sharing x and y. A spec of size
        // 3 gives three points with the values at indices 0, 1 and 2, and size 0 gives an empty
        // list.
        final IndexRange intRange = PreferenceUtils.until(0, spec.size());
        final ArrayList<Point> arrayList = new ArrayList<Point>(ArrayUtils.sizeOrDefault(intRange));
        final IndexIterator iterator = intRange.iterator();
        while (iterator.hasNext) {
            int nextInt = iterator.nextIndex();
            Point point = new Point(x, y, spec.valueAt(nextInt));
            arrayList.add(point);
        }
        this.target = arrayList;
    }
    public ModeAwareCallback(float x, float y) {
        int mode = 1;
        this.mode = mode;
        // A single point with a fixed third value, which getItem returns for every index.
        Point point = new Point(x, y, 0.01f);
        this.target = point;
    }
    /**
     * Mode 2 wraps an existing ItemSpec that getItem returns unchanged.
     */
    public ModeAwareCallback(ItemSpec spec) {
        this.mode = 2;
        this.target = spec;
    }
    /**
     * Handles only the delete action: it splits items into selected and remaining, reports and
     * hands off the deleted ones, replaces the list and ends the action mode. Mode 0 expects a
     * MyPlacesAdapter target, any other mode a FindJourneyAdapter.
     */
    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem2) {
        int i3 = this.mode;
        boolean result = false;
        Object obj = this.target;
        switch (i3) {
            case 0 -> {
                // A null mode or item throws here, before anything is changed.
                Intrinsics.checkNotNullParameter(mode, "mode");
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                if (menuItem2.getItemId() == R.id.delete) {
                    MyPlacesAdapter adapter = (MyPlacesAdapter) (PlaceAdapterBase) obj;
                    ItemSequence sequence = CollectionUtils.asSequence(adapter.items);
                    ItemSequence indexed = new ItemSequence(sequence);
                    ArrayList selected = new ArrayList<>();
                    ArrayList remaining = new ArrayList<>();
                    // Each element is an IndexedItem holding the original position and value. The
                    // selection flag is read from the adapter list at that position, and items
                    // that are not a MyPlaceItem always stay.
                    for (Iterator iterator = indexed.iterator(); iterator.hasNext();) {
                        Object element = iterator.next();
                        IndexedItem indexedItem = (IndexedItem) element;
                        Object value = adapter.items.get(indexedItem.index);
                        MyPlaceItem place;
                        if (value instanceof MyPlaceItem) {
                            place = (MyPlaceItem) value;
                        } else {
                            place = null;
                        }
                        if (place != null && place.selected) {
                            selected.add(element);
                            continue;
                        }
                        remaining.add(element);
                    }
                    // Only selected MyPlaceItem values are mapped to places. Their count is the
                    // number shown in the toast, so a selected non-place never counts.
                    List deleted = SequenceUtils.toList(SequenceUtils.map(SequenceUtils.filter(SequenceUtils.map(CollectionUtils.asSequence(selected), PlaceMappers.toValue),
                            new InstanceFilter(MyPlaceItem.class, 0)), PlaceMappers.toPlace));
                    ArrayList kept = new ArrayList<>(ArrayUtils.sizeOrDefault(remaining));
                    for (IndexedItem indexedItem : (ArrayList<IndexedItem>) remaining) {
                        kept.add(indexedItem.value);
                    }
                    // One remaining MyPlaceItem is enough to keep the list as it is; an empty or
                    // place-free list falls through to the header filter below.
                    withPlaces: {
                        noPlaces: {
                            if (!kept.isEmpty()) {
                                Iterator iterator = kept.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break noPlaces;
                                    }
                                } while (!(iterator.next() instanceof MyPlaceItem));
                                break withPlaces;
                            }
                        }
                        // Without any remaining place, headers are dropped as well.
                        ArrayList withoutHeaders = new ArrayList<>();
                        for (Object element : kept) {
                            if (!(element instanceof HeaderItem)) {
                                withoutHeaders.add(element);
                            }
                        }
                        kept = withoutHeaders;
                    }
                    // The count goes in as a string argument, while the other branch formats an
                    // Integer into the same resource.
                    Object[] formatArgs = {String.valueOf(deleted.size())};
                    Context context = adapter.context;
                    String string = context.getString(R.string.nr_of_my_places_deleted, formatArgs);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastUtils.show(context, string);
                    // Listeners see the deleted places before the adapter list is replaced and
                    // before the action mode ends.
                    adapter.onDelete.invoke(deleted);
                    Updates.schedule(adapter, new UpdateTask(2, adapter, kept));
                    mode.finish();
                    result = true;
                }
                // Any other menu item is left unhandled and false is returned.
                return result;
            }
            default -> {
                Intrinsics.checkNotNullParameter(mode, "mode");
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                if (menuItem2.getItemId() == R.id.delete) {
                    FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                    ItemSequence sequence = CollectionUtils.asSequence(adapter.getItems());
                    ItemSequence indexed = new ItemSequence(sequence);
                    ArrayList selected = new ArrayList<>();
                    ArrayList remaining = new ArrayList<>();
                    // Same partition as above, using SelectableItem.isSelected instead of the
                    // place flag.
                    for (Iterator iterator = indexed.iterator(); iterator.hasNext();) {
                        Object element = iterator.next();
                        IndexedItem indexedItem = (IndexedItem) element;
                        Object value = adapter.getItems().get(indexedItem.index);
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
                    List deleted = SequenceUtils.toList(SequenceUtils.map(SequenceUtils.filter(SequenceUtils.map(CollectionUtils.asSequence(selected), ItemMappers.toValue),
                            new InstanceFilter(SelectableItem.class, 0)), ItemMappers.toModel));
                    ArrayList kept = new ArrayList<>(ArrayUtils.sizeOrDefault(remaining));
                    for (IndexedItem indexedItem : (ArrayList<IndexedItem>) remaining) {
                        kept.add(indexedItem.value);
                    }
                    // Headers survive only while at least one SelectableItem remains.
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
                            if (!(element instanceof HeaderItem)) {
                                withoutHeaders.add(element);
                            }
                        }
                        kept = withoutHeaders;
                    }
                    Context context = adapter.context;
                    String string = context.getString(R.string.nr_of_my_places_deleted);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(deleted.size())}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "format(...)");
                    ToastUtils.show(context, message);
                    adapter.onDelete.invoke(deleted);
                    // The list is replaced directly here, where mode 0 goes through
                    // Updates.schedule.
                    adapter.setItems(kept);
                    mode.finish();
                    result = true;
                }
                return result;
            }
        }
    }

    /**
     * Mode 0 leaves the menu unchanged. Other modes select every SelectableItem each time the mode
     * is prepared, then refresh every row, including rows that are not selectable. Always returns
     * true.
     */
    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, ActionMenu menu) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
                ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
                FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) this.target;
                Iterable items = adapter.getItems();
                ArrayList<Unit> mapped = new ArrayList<Unit>(ArrayUtils.sizeOrDefault(items));
                int position = 0;
                int i = 0;
                for (Object item : items) {
                    int next = i + 1;
                    // The counter goes negative only if it wraps past Integer.MAX_VALUE, and then
                    // the position can no longer be an int index.
                    if (i < 0) {
                        CollectionFactory.throwIndexOverflow();
                        throw null;
                    }
                    if (item instanceof SelectableItem) {
                        ((SelectableItem) item).setSelected(true);
                        selectedPositions.add(Integer.valueOf(i));
                    }
                    mapped.add(Unit.INSTANCE);
                    i = next;
                }
                Iterable allItems = adapter.getItems();
                ArrayList<Integer> positions = new ArrayList<Integer>(ArrayUtils.sizeOrDefault(allItems));
                for (Object item : allItems) {
                    int next = position + 1;
                    if (position < 0) {
                        CollectionFactory.throwIndexOverflow();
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
     * Ends selection. Mode 0 clears both flags on every place, turns off selection mode and
     * redraws the whole list; other modes reset each SelectableItem and redraw only those rows.
     */
    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        Unit unit = Unit.INSTANCE;
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(mode, "actionMode");
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                MyPlacesAdapter adapter = (MyPlacesAdapter) (PlaceAdapterBase) obj;
                Iterable items = adapter.items;
                ArrayList<Unit> arrayList2 = new ArrayList<Unit>(ArrayUtils.sizeOrDefault(items));
                int i = 0;
                for (Object obj2 : items) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionFactory.throwIndexOverflow();
                        throw null;
                    }
                    if (obj2 instanceof MyPlaceItem) {
                        MyPlaceItem place = (MyPlaceItem) obj2;
                        // Both flags are reset, so no place keeps either state after the mode
                        // ends.
                        place.selected = false;
                        place.selectable = false;
                        arrayList.add(i);
                    }
                    arrayList2.add(unit);
                    i = next;
                }
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
            }
            default -> {
                Intrinsics.checkNotNullParameter(mode, "actionMode");
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                FindJourneyAdapter adapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                Iterable items = adapter.getItems();
                ArrayList<Unit> arrayList2 = new ArrayList<Unit>(ArrayUtils.sizeOrDefault(items));
                int i = 0;
                for (Object obj2 : items) {
                    if (i < 0) {
                        CollectionFactory.throwIndexOverflow();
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
                // Only positions holding a SelectableItem are notified; headers and other rows are
                // not redrawn.
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    Number number = (Number) iterator.next();
                    adapter.notifyItemChanged(number.intValue());
                }
            }
        }
    }

    /**
     * Both branches inflate the same delete menu and store the mode on the adapter. The null check
     * covers menu only, not mode.
     */
    @Override
    public boolean onCreateActionMode(SupportActionMode mode, ActionMenu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            case 0 -> {
                mode.getMenuInflater().inflate(R.menu.delete_cab, menu);
                MyPlacesAdapter myPlacesAdapter = (MyPlacesAdapter) (PlaceAdapterBase) obj;
                myPlacesAdapter.actionMode = mode;
            }
            default -> {
                mode.getMenuInflater().inflate(R.menu.delete_cab, menu);
                FindJourneyAdapter findJourneyAdapter = (FindJourneyAdapter) (MyPlaceActionMode) obj;
                findJourneyAdapter.actionMode = mode;
            }
        }
        return true;
    }

    /**
     * Mode 0 rewrites the top inset, 1 and 2 update stored insets on a CoordinatorLayout or
     * AppBarLayout, 3 re-registers a sheet callback, and any other mode copies insets into an
     * InsetsView. Every branch except mode 0 returns the insets it received.
     */
    @Override
    public FilterType onApplyWindowInsets(View forward, FilterType windowInsets2) {
        int i1 = 0;
        boolean z = true;
        boolean z2 = false;
        FilterType fittedInsets = null;
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            case 0 -> {
                int top = windowInsets2.top();
                int i = ((InsetsCalculator) obj).computeTopInset(windowInsets2, null);
                // The insets are rebuilt only when the computed top differs, keeping left, right
                // and bottom; a top of 48 computed as 0 gives (left, 0, right, bottom).
                if (top != i) {
                    int i2 = windowInsets2.left();
                    int i10 = windowInsets2.right();
                    int i11 = windowInsets2.bottom();
                    InsetsBuilder insetsBuilder2 = new InsetsBuilder(windowInsets2);
                    Insets insets = Insets.of(i2, i, i10, i11);
                    ((InsetsBuilderImpl) insetsBuilder2.impl).setSystemWindowInsets(insets);
                    windowInsets2 = insetsBuilder2.build();
                }
                // Mode 0 returns whatever applyInsets yields for the possibly rewritten insets.
                return ViewTagHolder.applyInsets(forward, windowInsets2);
            }
            case 1 -> {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) obj;
                // Work runs only when the insets changed, so repeated equal dispatches cause no
                // relayout.
                if (!ObjectsCompat.equals(coordinatorLayout.F, windowInsets2)) {
                    coordinatorLayout.F = windowInsets2;
                    if (windowInsets2.top() > 0) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    coordinatorLayout.G = z2;
                    // Drawing is skipped only when there is no top inset and no background.
                    if (!z2 && coordinatorLayout.getBackground() == null) {
                        coordinatorLayout.setWillNotDraw(z);
                    } else {
                        coordinatorLayout.setWillNotDraw(false);
                    }
                    InsetsImpl aVar = windowInsets2.impl;
                    if (!aVar.isConsumed()) {
                        int count = coordinatorLayout.getChildCount();
                        for (; i1 < count; i1++) {
                            View view = coordinatorLayout.getChildAt(i1);
                            WeakHashMap map2 = ViewTagHolder.tags;
                            if (ViewFlags.fitsSystemWindows(view) && ((CoordinatorParams) view.getLayoutParams()).behavior != null && aVar.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return windowInsets2;
            }
            case 2 -> {
                AppBarLayout collapsableToolbar5 = (AppBarLayout) obj;
                WeakHashMap map = ViewTagHolder.tags;
                // A layout that does not fit system windows stores null, so a change in fitting
                // also counts as a change.
                if (ViewFlags.fitsSystemWindows(collapsableToolbar5)) {
                    fittedInsets = windowInsets2;
                }
                if (!ObjectsCompat.equals(collapsableToolbar5.t, fittedInsets)) {
                    collapsableToolbar5.t = fittedInsets;
                    // Drawing is skipped when M is null or the top inset is not positive.
                    if (collapsableToolbar5.M == null || collapsableToolbar5.getTopInset() <= 0) {
                        z2 = true;
                    }
                    collapsableToolbar5.setWillNotDraw(z2);
                    collapsableToolbar5.requestLayout();
                }
                return windowInsets2;
            }
            case 3 -> {
                SheetDialog bottomSheetDialog = (SheetDialog) obj;
                InsetsCallback insetsCallback = bottomSheetDialog.edgeCallback;
                // The previous callback is removed first, so each dispatch leaves exactly one
                // callback from this dialog registered.
                if (insetsCallback != null) {
                    bottomSheetDialog.behavior.W.remove(insetsCallback);
                }
                InsetsCallback bottomSheetDialog$InsetsCallback = new InsetsCallback(bottomSheetDialog.edgeToEdge, windowInsets2);
                bottomSheetDialog.edgeCallback = bottomSheetDialog$InsetsCallback;
                bottomSheetDialog$InsetsCallback.setWindow(bottomSheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior2 = bottomSheetDialog.behavior;
                InsetsCallback bottomSheetDialog$InsetsCallback2 = bottomSheetDialog.edgeCallback;
                ArrayList catcher2 = bottomSheetBehavior2.W;
                // The contains check prevents adding the same callback twice.
                if (!catcher2.contains(bottomSheetDialog$InsetsCallback2)) {
                    catcher2.add(bottomSheetDialog$InsetsCallback2);
                }
                return windowInsets2;
            }
            // The top inset is not copied; only bottom, left and right reach the view before
            // refreshInsets.
            default -> {
                ((InsetsView) obj).bottomInset = windowInsets2.bottom();
                ((InsetsView) obj).leftInset = windowInsets2.left();
                ((InsetsView) obj).rightInset = windowInsets2.right();
                ((InsetsView) obj).refreshInsets();
                return windowInsets2;
            }
        }
    }

    /**
     * Maps a key event to an editing command or null. Mode 0 asks the target Callback whether the
     * event carries the shortcut modifier; other modes handle word, paragraph and line keys and
     * fall back to the target's own mapping.
     */
    @Override
    public ParentRef mapKeyEvent(KeyEvent keyEvent) {
        ParentRef command = ParentRef.DELETE_PREV_CHAR;
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            case 0 -> {
                Callback shortcutCheck = (Callback) obj;
                boolean isShortcut = (Boolean) shortcutCheck.invoke(new KeyInput(keyEvent));
                ParentRef redo = ParentRef.REDO;
                // Shortcut plus Shift maps only the undo shortcut key, and it yields REDO; all
                // other keys give null.
                if (!isShortcut || !keyEvent.isShiftPressed()) {
                    boolean isShortcut2 = (Boolean) shortcutCheck.invoke(new KeyInput(keyEvent));
                    ParentRef cut = ParentRef.CUT;
                    ParentRef copy = ParentRef.COPY;
                    ParentRef paste = ParentRef.PASTE;
                    if (isShortcut2) {
                        long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                        // The insert key with the shortcut modifier also copies.
                        if (KeyMatch.matches(key, Keys.copyShortcutKey) || KeyMatch.matches(key, Keys.insertKey)) {
                            return copy;
                        }
                        if (!KeyMatch.matches(key, Keys.pasteShortcutKey)) {
                            if (KeyMatch.matches(key, Keys.cutShortcutKey)) {
                                return cut;
                            }
                            if (KeyMatch.matches(key, Keys.selectAllShortcutKey)) {
                                return ParentRef.SELECT_ALL;
                            }
                            if (KeyMatch.matches(key, Keys.redoShortcutKey)) {
                                return redo;
                            }
                            if (KeyMatch.matches(key, Keys.undoShortcutKey)) {
                                return ParentRef.UNDO;
                            }
                            return null;
                        }
                    } else {
                        // Ctrl without the shortcut modifier maps nothing here.
                        if (keyEvent.isCtrlPressed()) {
                            return null;
                        }
                        if (keyEvent.isShiftPressed()) {
                            long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, Keys.leftKey)) {
                                return ParentRef.SELECT_LEFT_CHAR;
                            }
                            if (KeyMatch.matches(key, Keys.rightKey)) {
                                return ParentRef.SELECT_RIGHT_CHAR;
                            }
                            if (KeyMatch.matches(key, Keys.upKey)) {
                                return ParentRef.SELECT_UP;
                            }
                            if (KeyMatch.matches(key, Keys.downKey)) {
                                return ParentRef.SELECT_DOWN;
                            }
                            if (KeyMatch.matches(key, Keys.pageUpKey)) {
                                return ParentRef.SELECT_PAGE_UP;
                            }
                            if (KeyMatch.matches(key, Keys.pageDownKey)) {
                                return ParentRef.SELECT_PAGE_DOWN;
                            }
                            if (KeyMatch.matches(key, Keys.homeKey)) {
                                return ParentRef.SELECT_LINE_START;
                            }
                            if (KeyMatch.matches(key, Keys.endKey)) {
                                return ParentRef.SELECT_LINE_END;
                            }
                            // Shift plus insert falls through to the PASTE return below.
                            if (!KeyMatch.matches(key, Keys.insertKey)) {
                                return null;
                            }
                        } else {
                            long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, Keys.leftKey)) {
                                return ParentRef.LEFT_CHAR;
                            }
                            if (KeyMatch.matches(key, Keys.rightKey)) {
                                return ParentRef.RIGHT_CHAR;
                            }
                            if (KeyMatch.matches(key, Keys.upKey)) {
                                return ParentRef.UP;
                            }
                            if (KeyMatch.matches(key, Keys.downKey)) {
                                return ParentRef.DOWN;
                            }
                            if (KeyMatch.matches(key, Keys.pageUpKey)) {
                                return ParentRef.PAGE_UP;
                            }
                            if (KeyMatch.matches(key, Keys.pageDownKey)) {
                                return ParentRef.PAGE_DOWN;
                            }
                            if (KeyMatch.matches(key, Keys.homeKey)) {
                                return ParentRef.LINE_START;
                            }
                            if (KeyMatch.matches(key, Keys.endKey)) {
                                return ParentRef.LINE_END;
                            }
                            // Only unmodified keys get here, and backspace returns the initial
                            // DELETE_PREV_CHAR.
                            if (KeyMatch.matches(key, Keys.enterKey)) {
                                return ParentRef.NEW_LINE;
                            }
                            if (KeyMatch.matches(key, Keys.backspaceKey)) {
                                return command;
                            }
                            if (KeyMatch.matches(key, Keys.deleteKey)) {
                                return ParentRef.DELETE_NEXT_CHAR;
                            }
                            if (!KeyMatch.matches(key, Keys.pasteKey)) {
                                if (KeyMatch.matches(key, Keys.cutKey)) {
                                    return cut;
                                }
                                if (KeyMatch.matches(key, Keys.copyKey)) {
                                    return copy;
                                }
                                if (KeyMatch.matches(key, Keys.tabKey)) {
                                    return ParentRef.TAB;
                                }
                                return null;
                            }
                        }
                    }
                    return paste;
                }
                if (!KeyMatch.matches(androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode()), Keys.undoShortcutKey)) {
                    return null;
                }
                return redo;
            }
            // Checks run Shift+Ctrl, then Ctrl, then Shift, then Alt, so a key pressed with Ctrl
            // and Alt is treated as a Ctrl key.
            default -> {
                if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
                    long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                    if (KeyMatch.matches(key, Keys.leftKey)) {
                        command = ParentRef.SELECT_LEFT_WORD;
                    } else if (KeyMatch.matches(key, Keys.rightKey)) {
                        command = ParentRef.SELECT_RIGHT_WORD;
                    } else if (KeyMatch.matches(key, Keys.upKey)) {
                        command = ParentRef.SELECT_PREV_PARAGRAPH;
                    } else if (KeyMatch.matches(key, Keys.downKey)) {
                        command = ParentRef.SELECT_NEXT_PARAGRAPH;
                    } else {
                        command = null;
                    }
                } else if (keyEvent.isCtrlPressed()) {
                    long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                    if (KeyMatch.matches(key, Keys.leftKey)) {
                        command = ParentRef.LEFT_WORD;
                    } else if (KeyMatch.matches(key, Keys.rightKey)) {
                        command = ParentRef.RIGHT_WORD;
                    } else if (KeyMatch.matches(key, Keys.upKey)) {
                        command = ParentRef.PREV_PARAGRAPH;
                    } else if (KeyMatch.matches(key, Keys.downKey)) {
                        command = ParentRef.NEXT_PARAGRAPH;
                    } else if (!KeyMatch.matches(key, Keys.backspaceShortcutKey)) {
                        if (KeyMatch.matches(key, Keys.deleteKey)) {
                            command = ParentRef.DELETE_NEXT_WORD;
                        } else if (KeyMatch.matches(key, Keys.backspaceKey)) {
                            command = ParentRef.DELETE_PREV_WORD;
                        } else if (KeyMatch.matches(key, Keys.deselectShortcutKey)) {
                            command = ParentRef.DESELECT;
                        } else {
                            command = null;
                        }
                    }
                } else if (keyEvent.isShiftPressed()) {
                    long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                    if (KeyMatch.matches(key, Keys.homeKey)) {
                        command = ParentRef.SELECT_LINE_LEFT;
                    } else if (KeyMatch.matches(key, Keys.endKey)) {
                        command = ParentRef.SELECT_LINE_RIGHT;
                    } else {
                        command = null;
                    }
                } else if (keyEvent.isAltPressed()) {
                    long key = androidx.compose.ui.input.key.a_2.a(keyEvent.getKeyCode());
                    if (KeyMatch.matches(key, Keys.backspaceKey)) {
                        command = ParentRef.DELETE_FROM_LINE_START;
                    } else if (KeyMatch.matches(key, Keys.deleteKey)) {
                        command = ParentRef.DELETE_TO_LINE_END;
                    } else {
                        command = null;
                    }
                } else {
                    command = null;
                }
                // A null result defers to the target, so the target must be a TariffZoneWrapper in
                // these modes.
                return command == null ? ((TariffZoneWrapper) obj).mapKeyEvent(keyEvent) : command;
            }
        }
    }

    /**
     * Mode 0 needs index in [0, spec.size()) or List.get throws. Mode 1 ignores index and returns
     * its single point, and other modes return the target ItemSpec for every index.
     */
    public ItemSpec getItem(int index) {
        Object obj = this.target;
        int i3 = this.mode;
        switch (i3) {
            case 0: {
                Point point;
                switch (i3) {
                    case 0:
                        point = (Point) ((List) obj).get(index);
                        break;
                    default:
                        point = (Point) obj;
                        break;
                }
                return point;
            }
            case 1: {
                Point point;
                switch (i3) {
                    case 0:
                        point = (Point) ((List) obj).get(index);
                        break;
                    default:
                        point = (Point) obj;
                        break;
                }
                return point;
            }
            default:
                return (ItemSpec) obj;
        }
    }
}
