/*
 * Supplies the rows of the ticket widget's list. onDataSetChanged reloads purchases into the
 * tickets field and pushes an overall widget state, while getCount, getItemId and getViewAt read
 * that field to build one row per ticket. A one-second Timer runs WidgetLoadingTask to show a
 * loading layout if the read is slow, and it is cancelled once the read ends. A null tickets field
 * marks a failed read and makes every reader act as if the list were empty.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.cache.UpdateMode;
import app.collections.CollectionUtils;
import app.lazy.ContextLazy;
import app.model.TicketWrapper;
import app.payment2.TicketService;
import app.service.Logger2;
import app.state.WidgetState;
import app.model.status.TicketStatus;
import app.support.AppUtils;
import app.ticket.query.PurchaseFilter;
import app.ticket.query.PurchaseQuery;
import app.upgrade.AppStatusHolder;
import app.upgrade.AppStatusStore;
import app.upgrade.PreferenceFlagReader;
import app.util.AppGlobals;

import instance.BackupSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ViewTicketIntents;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

import ticket.LineColorResolver;
import ticket.TraceIdFactory;

/**
 * RemoteViewsFactory (ListView Adapter)
 * This adapts the each TicketWrapper to a view
 * in the standard a ViewType for all item views
 * and stableId is set to true.
 */
public final class TicketWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Static, so it is shared by every factory instance; an id listed here makes getCount reload,
     * and onDataSetChanged removes the id first so that reload happens once.
     */
    public static final ArrayList<Integer> pendingWidgetIds = new ArrayList<Integer>();

    public final AppStatusHolder session;
    public final Context context;
    public final Intent intent;
    /**
     * Null until the first load and after any failed load; replaced as a whole on each refresh,
     * never edited in place.
     */
    public ArrayList<TicketWrapper> tickets;
    /**
     * Holds the timer for the loading view of the refresh in progress, so the next refresh or the
     * end of this one can cancel it.
     */
    public Timer refreshTimer;
    /**
     * The lambda defers AppWidgetManager.getInstance to the holder; WidgetLoadingTask reads the
     * same holder through getValue.
     */
    public final ContextLazy appWidgetManager;

    public TicketWidgetFactory(final AppStatusHolder session, final Context context, final Intent intent) {
        this.session = session;
        this.context = context;
        this.intent = intent;
        this.appWidgetManager = new ContextLazy(() -> {
            return AppWidgetManager.getInstance(context);
        });
    }

    /**
     * Nothing to prepare here, because all loading happens in onDataSetChanged.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        final TraceId traceId = TraceIdFactory.newTraceId();

        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Boxing the id makes remove drop the element equal to it rather than the element at that
        // index, so id 3 is removed even from a list of two.
        pendingWidgetIds.remove(Integer.valueOf(widgetId));

        AppGlobals.LOGGER.logInfo("TicketWidgetViewFactory", "Running onDataSetChanged for widget " + widgetId, null, traceId, 20);

        // Database and backup setup run on every refresh, before any purchase is read.
        AppDatabase.Companion.initialize(context, session, null);
        BackupSupport.init(context);

        // A timer left from an earlier refresh is cancelled so its loading view cannot fire over
        // this one.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }

        // Shows the loading view when reading the tickets takes longer than a second.
        Timer t = new Timer();
        t.schedule(new WidgetLoadingTask(traceId, this, widgetId), 1000);
        this.refreshTimer = t;

        long start = System.currentTimeMillis();
        ArrayList<TicketWrapper> ticketsWrapped;
        try {
            PurchaseQuery query = new PurchaseQuery();
            query.customerFilter = PurchaseFilter.TICKETS;
            query.excludedModes = new TicketStatus[] {
                    TicketStatus.VALID,
            };
            query.includeCancelled = true;

            // The loaded purchases go through filterIsInstance and are copied into a new
            // ArrayList, so tickets never shares the returned collection.
            ticketsWrapped = new ArrayList<>(CollectionUtils.filterIsInstance(
                    TicketService.loadPurchases(session, context, traceId, query, UpdateMode.WITH_FALLBACK),
                    TicketWrapper.class
            ));
        } catch (Exception e) {
            Logger2.logError(AppGlobals.LOGGER, "TicketWidgetViewFactory", "Reading tickets failed", e, null, traceId, 40);

            // Any exception leaves tickets null, which becomes the ERROR state below and makes
            // getCount return 0.
            ticketsWrapped = null;
        }

        this.tickets = ticketsWrapped;

        // Cancelling the timer just scheduled stops the loading view when the read ended within a
        // second; if the task has already run, the updateAppWidget call below replaces its layout.
        Timer previousTimer = this.refreshTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }

        long time = System.currentTimeMillis() - start;
        // The count prints as null after a failed read, for example "null tickets in source for id
        // 12. Spent 340 ms".
        AppGlobals.LOGGER.logInfo("TicketWidgetViewFactory", (tickets != null ? Integer.valueOf(tickets.size()) : null) + " tickets in source for id " + widgetId + ". Spent " + time + " ms", null, traceId, 20);

        WidgetState widgetState;

        AppStatusStore store = session.store;
        // A non-empty flag set wins over everything else, so even a failed read shows
        // MIGRATED_BUT_TICKETS_UNFETCHED rather than ERROR.
        if (!((Set<?>) store.read(new PreferenceFlagReader(store, 3))).isEmpty()) {
            widgetState = WidgetState.MIGRATED_BUT_TICKETS_UNFETCHED;
        } else {
            if (this.tickets == null) {
                widgetState = WidgetState.ERROR;
            } else {
                widgetState = WidgetState.NORMAL;
            }
        }

        ((AppWidgetManager) this.appWidgetManager.getValue()).updateAppWidget(
                widgetId,
                LineColorResolver.buildWidgetViews(context, widgetId, widgetState)
        );
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        List<TicketWrapper> ticketsWrapper = this.tickets;
        // Rows with no ticket behind them, from a failed read or an out-of-range position, get id
        // 0; since hasStableIds is true, real rows keep the ticket's own id.
        if (ticketsWrapper == null) return 0;

        if ((position < 0) || (position >= ticketsWrapper.size())) {
            return 0;
        } else {
            TicketWrapper tw = ticketsWrapper.get(position);
            return tw.raw.getId();
        }
    }

    @Override
    public int getCount() {
        // Widgets marked as pending reload their tickets before reporting the count.
        if (pendingWidgetIds.contains(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))) {
            onDataSetChanged();
        }
        List<TicketWrapper> tw = tickets;
        // Both a failed read and an empty list report zero rows.
        return (tw != null) ? tw.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Every row, including the hidden placeholder, uses the ticket_widget_item layout, so one
        // view type is enough.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public RemoteViews getViewAt(final int position) {
        List<TicketWrapper> ticketsWrapper = this.tickets;

        // Positions past the end can be asked for when the list shrank between count and render;
        // they get a hidden placeholder row instead of an exception.
        if ((ticketsWrapper == null) || ticketsWrapper.isEmpty() || (position > ticketsWrapper.size() - 1)) {
            if (ticketsWrapper != null) {
                AppGlobals.LOGGER.logWarning("TicketWidgetViewFactory", "getViewAt position " + position + ". ticketsWrapped size = " + ticketsWrapper.size(), null, TraceIdFactory.newTraceId(), 20);
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ticket_widget_item);
            // 8 is View.GONE, so the placeholder takes no space in the list.
            views.setViewVisibility(R.id.layout_root, 8);
            return views;
        } else {
            TraceId traceId = TraceIdFactory.newTraceId();
            long time = System.currentTimeMillis();
            {
                final TicketWrapper ticketWrapper = ticketsWrapper.get(position);
                // The widget's minimum width in dp chooses the inspection button style; a missing
                // option reads as 0 and hides the button.
                final int itemWidth = ((AppWidgetManager) appWidgetManager.getValue())
                        .getAppWidgetOptions(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
                        .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                final RemoteViews ticketListItem = new RemoteViews(context.getPackageName(), R.layout.ticket_widget_item);
                ticketListItem.setTextViewText(R.id.name_txt, ticketWrapper.raw.name);
                ticketListItem.setTextViewText(R.id.travelers_txt, ticketWrapper.getProfileDescription());
                ticketListItem.setTextViewText(R.id.zone_txt, ticketWrapper.getValidAreaText(context, false).toString());
                // The time taken at the start of this row is used as "now" when formatting the
                // validity text.
                ticketListItem.setTextViewText(R.id.valid_txt, AppUtils.formatValidity(context, time, ticketWrapper, false).toString());

                // This local shadows the intent field; the widget id was read from the field
                // above, before the shadow.
                Intent intent;
                intent = ViewTicketIntents.createViewTicketIntent(context, ticketWrapper, false, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ticketListItem.setOnClickFillInIntent(R.id.layout_root, intent);
                ticketListItem.setViewVisibility(R.id.layout_root, View.VISIBLE);

                // For example, a width of 200 hides the button, 300 gives an icon-only button with
                // 10/8/6/8 dp padding, and 345 or more gives the labelled button; a negative width
                // fails both checks and also gets the label.
                if ((itemWidth >= 0) && (itemWidth < 250)) {
                    ticketListItem.setViewVisibility(R.id.inspection_btn, View.GONE);
                } else if ((250 <= itemWidth) && (itemWidth < 345)) {
                    ticketListItem.setViewVisibility(R.id.inspection_btn, View.VISIBLE);
                    ticketListItem.setTextViewText(R.id.inspection_btn, "");
                    ticketListItem.setTextViewCompoundDrawables(R.id.inspection_btn, R.drawable.ticket_widget_ic_qr, 0, 0, 0);
                    final int verticalPadding = AppUtils.dpToPx(8, context);
                    ticketListItem.setViewPadding(
                            R.id.inspection_btn,
                            AppUtils.dpToPx(10, context),
                            verticalPadding,
                            AppUtils.dpToPx(6, context),
                            verticalPadding
                    );
                } else {
                    ticketListItem.setViewVisibility(R.id.inspection_btn, View.VISIBLE);
                    ticketListItem.setTextViewText(R.id.inspection_btn, context.getString(R.string.inspection));
                    ticketListItem.setTextViewCompoundDrawables(R.id.inspection_btn, R.drawable.ticket_widget_ic_qr, 0, 0, 0);
                    final int horizontalPadding = AppUtils.dpToPx(16, context);
                    final int verticalPadding = AppUtils.dpToPx(8, context);
                    ticketListItem.setViewPadding(
                            R.id.inspection_btn,
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding, verticalPadding
                    );
                }

                // The row root opens the ticket with false, while the inspection button gets its
                // own fill-in intent built with true.
                intent = ViewTicketIntents.createViewTicketIntent(context, ticketWrapper, true, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ticketListItem.setOnClickFillInIntent(R.id.inspection_btn, intent);

                AppGlobals.LOGGER.logInfo("TicketWidgetViewFactory", "Ticket " + ticketWrapper.raw.getId() + " (" + position + " of " + ticketsWrapper.size() + ") in widget updated", null, traceId, 20);

                return ticketListItem;
            }
        }
    }
}
