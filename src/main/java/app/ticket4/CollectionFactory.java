/*
 * Gathers static helpers beside an abstract row listener whose two methods subclasses implement.
 * The helpers wrap Android view, padding and elevation calls, Kotlin collection builders,
 * cursor-to-list mapping, distance measurement and marker bitmap rendering. None of them keeps
 * state, so they can be called in any order. The validity pair is linked: isAutoDetecting is the
 * negation of isValid, so an item is always exactly one of the two.
 */
package app.ticket4;

import app.transit.TransitItem;

/**
 * R8-merged static helpers (here: the default bodies of app.transit.TransitItem's
 * isAutoDetecting()/isValid(), which its record classes call), and the base of a purchase list's
 * row listener (app.cards.PanelClickHandler), which PurchaseViewHolder hands its taps and long presses.
 */
public abstract class CollectionFactory {
    /**
     * Protected and empty, so only subclasses create instances, and they receive the row taps.
     */
    protected CollectionFactory() {
    }

    /**
     * Gets the tapped row's adapter position with its view and holder; unlike the long press, a
     * tap reports nothing back.
     */
    public abstract void onItemClick(int position, android.view.View view, recycler.BaseViewHolder viewHolder);

    /** True when the long press was consumed. */
    public abstract boolean onItemLongClick(int position, android.view.View view, recycler.BaseViewHolder viewHolder);

    /** An item is valid once it names a stop or a zone. */
    /** Whether Google Play services (the location provider) are available on the device. */
    public static boolean isPlayServicesAvailable(android.app.Activity activity) {
        return services.PlayServicesKt.isPlayServicesAvailable(activity);
    }

    /** The context the host's views are made with (views built in code for a list row). */
    public static android.content.Context contextOf(app.view.ViewHost host) {
        return host.context;
    }

    /** The context a code-built view's children are made with (the view's own). */
    public static android.content.Context contextOf(android.view.View view) {
        return view.getContext();
    }

    /** Records [view] as the host's built view; the list attaches it. */
    public static void attachView(app.view.ViewHost host, android.view.View view) {
        host.setRoot(view);
    }

    /** Sets the top padding of a code-built row, keeping its other sides. */
    public static void applyLayoutPadding(android.view.View view, int px) {
        // Only the top side changes. Start and end are used rather than left and right, so
        // right-to-left layouts keep their side paddings on the right edges.
        view.setPaddingRelative(view.getPaddingStart(), px, view.getPaddingEnd(), view.getPaddingBottom());
    }

    /** Sets the bottom padding of a code-built text, keeping its other sides (the title lines up with the padded button). */
    public static void applyTextPadding(android.view.View view, int px) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), px);
    }

    /** Sets the card's elevation in pixels. */
    public static void setCardElevation(android.view.View view, int elevation) {
        // The int is widened to float by View.setElevation; the value is pixels, not
        // density-independent units.
        view.setElevation(elevation);
    }

    public static boolean isValid(TransitItem item) {
        // Example: a stop id with no zone name is valid. Both null makes the item invalid, and
        // isAutoDetecting then reports true.
        return item.getStopId() != null || item.getZoneName() != null;
    }

    /** An item that names neither a stop nor a zone stands for "find it from my location". */
    public static boolean isAutoDetecting(TransitItem item) {
        return !isValid(item);
    }

    /** A read-only map of one entry (kotlin.collections.MapsKt.mapOf(pair)). */
    public static java.util.Map mapOf(kotlin.Pair pair) {
        // Kotlin's one-pair mapOf gives a singleton map, so put and remove throw.
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    /** The elements as a list (kotlin.collections.ArraysKt.toList). */
    public static java.util.List toList(Object[] elements) {
        // ArraysKt.toList copies the elements, so later writes to the array do not reach the list,
        // unlike asList below.
        return kotlin.collections.ArraysKt.toList(elements);
    }

    /** Runs [action] once [view] is laid out (androidx.core's View.doOnLayout); ActionRunnable kind 6 calls it. */
    public static void doWhenLaidOut(android.view.View view, kotlin.jvm.functions.Function0 action) {
        // The Kotlin lambda must return Unit, hence Unit.INSTANCE. doOnLayout runs the action at
        // once when the view is already laid out with no layout pending, otherwise after the next
        // layout.
        androidx.core.view.ViewKt.doOnLayout(view, v -> { action.invoke(); return kotlin.Unit.INSTANCE; });
    }

    /** The children of [group] in drawing order (a copy, as androidx.core's ViewGroup.children lists them). */
    public static java.util.List<android.view.View> children(android.view.ViewGroup group) {
        // Presized to the current child count. The list is a snapshot, so children added or
        // removed later do not change it.
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    /** Every row of [cursor] through [mapper], in order; the cursor is closed afterwards. */
    public static java.util.List mapCursor(android.database.Cursor cursor, kotlin.jvm.functions.Function1 mapper) {
        // Raw types: the mapper's results are stored untyped, so callers cast each element.
        java.util.ArrayList result = new java.util.ArrayList();
        try {
            // moveToNext starts from the cursor's current position, so a fresh cursor yields every
            // row, an already-moved cursor yields only the rows after it, and an empty cursor
            // gives an empty list.
            while (cursor.moveToNext()) {
                result.add(mapper.invoke(cursor));
            }
        } finally {
            // Runs even when the mapper throws, so the cursor is closed on every path and must not
            // be used afterwards.
            cursor.close();
        }
        return result;
    }

    /** Kotlin's listOf(element): an immutable one-element list. */
    public static <T> java.util.List<T> listOf(T element) {
        // singletonList rejects add, remove and set, and it accepts a null element.
        return java.util.Collections.singletonList(element);
    }

    /** The background of a selected row in the my-places delete mode. */
    public static android.graphics.drawable.ColorDrawable createSelectedBackground(android.content.Context context) {
        // A new drawable is made on each call, so each selected row gets its own drawable instead
        // of sharing one.
        return new android.graphics.drawable.ColorDrawable(androidx.core.content.ContextCompat.getColor(context, no.fylkestrafikk.tromsbillett.R.color.selected_row_background));
    }

    /**
     * Same as createSelectedBackground, with a fresh drawable each call.
     */
    public static android.graphics.drawable.ColorDrawable getSelectedBackground(android.content.Context context) {
        return createSelectedBackground(context);
    }

    /** The elements as a list, in order (the restore's topic lists). */
    @SafeVarargs
    public static <T> java.util.List<T> asList(T... elements) {
        // Arrays.asList is backed by the array: the list is fixed-size, and set writes through to
        // the varargs array.
        return java.util.Arrays.asList(elements);
    }

    /** The distance in metres between two positions (the travel tab's my-place rows). */
    public static float distanceBetween(com.google.android.gms.maps.model.LatLng first, com.google.android.gms.maps.model.LatLng second) {
        // Location.distanceBetween writes the distance into slot 0; one slot is enough because no
        // bearings are asked for.
        float[] results = new float[1];
        android.location.Location.distanceBetween(first.latitude, first.longitude, second.latitude, second.longitude, results);
        return results[0];
    }

    /** OfflinePageController.onError with no return package (the defaulted call's Java form; mask ignored). */
    public static void showError(app.fragment.controller.OfflinePageController controller, no.calvadex.mobile.exception.AppException exception, int requestCode, int mask) {
        // requestCode is passed through unchanged.
        controller.onError(exception, requestCode, null);
    }

    /**
     * A place's map marker as a bitmap (MapPresenter's marker icons): the place's white icon (and a
     * stop's secondary one) on a MarkerView in its marker colour, bordered when selected.
     */
    public static android.graphics.Bitmap createBitmap(no.calvadex.mobile.reise.model.entur.Place place, android.content.Context context, boolean selected) {
        // The marker is wrapped in a FrameLayout, and the frame, not the marker, is turned into
        // the bitmap.
        android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
        app.map.marker.MarkerView marker = new app.map.marker.MarkerView(0, context);
        frame.addView(marker);
        // Only stop places have a secondary icon; every other place passes 0 in that slot.
        int secondary = place instanceof no.calvadex.mobile.reise.model.entur.StopPlace
                ? ((no.calvadex.mobile.reise.model.entur.StopPlace) place).getWhiteSecondaryIcon() : 0;
        // The place's runtime class is passed as a Kotlin class, so each Place subclass is
        // identified by its own class rather than by Place.
        marker.setMarkers(place.getWhiteIcon(), secondary, 0, 0, selected, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(place.getClass()));
        return app.util2.AppUtilsKt.viewToBitmap(frame);
    }
}
