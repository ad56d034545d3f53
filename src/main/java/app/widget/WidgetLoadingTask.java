/*
 * Timer task that TicketWidgetFactory schedules one second into a ticket read; when it fires, it
 * logs and pushes the LOADING layout for the stored widget id.
 */
package app.widget;

import android.appwidget.AppWidgetManager;

import app.state.WidgetState;
import app.util.AppGlobals;

import java.util.TimerTask;

import no.calvadex.mobile.restful.TraceId;

import ticket.LineColorResolver;

public final class WidgetLoadingTask extends TimerTask {
    public final TraceId traceId;
    public final TicketWidgetFactory factory;
    public final int widgetId;

    public WidgetLoadingTask(
            final TraceId traceId,
            final TicketWidgetFactory factory,
            final int widgetId
    ) {
        this.traceId = traceId;
        this.factory = factory;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        // It runs on the Timer's own thread; when the read finishes later, the final
        // updateAppWidget in onDataSetChanged replaces this loading layout.
        AppGlobals.LOGGER.logInfo("TicketWidgetViewFactory", "Reading tickets used more than 1000 ms. Showing loading view.", null, traceId, 20);
        ((AppWidgetManager) factory.appWidgetManager.getValue()).updateAppWidget(
                widgetId,
                LineColorResolver.buildWidgetViews(factory.context, widgetId, WidgetState.LOADING)
        );
    }
}
