/*
 * Builds and refreshes the home-screen ticket widgets and holds a few shared screen helpers.
 * getWidgetIds finds the placed widgets, and updateWidgets sends the provider an update broadcast
 * for those ids. buildWidgetViews produces each widget's RemoteViews for a WidgetState, wiring the
 * list to the list service and row taps to the ticket screen. The zone prefix methods all return
 * format's text. fetchDepartures posts DEPARTURES_QUERY through AppServerClient and lets
 * StopPlacesParseLambda fill the returned list; the class keeps no state of its own.
 */
package ticket;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lambda.StopPlacesParseLambda;
import app.remote.AppServerClient;
import app.remote.GraphqlRequest;
import app.remote.TimeWindow;
import app.state.WidgetState;
import app.ticket2.DateTimeUtils;

import no.calvadex.mobile.restful.TraceId;
import no.fylkestrafikk.tromsbillett.R;

/**
 * Static helpers shared across screens. The widget members list the home-screen ticket widgets,
 * build a widget's views for a state and ask the widgets to refresh.
 */
public abstract class LineColorResolver {

    /** Widget provider and list service. */
    public static final String WIDGET_PROVIDER = no.calvadex.mobile.receiver.TicketWidgetProvider.class.getName();
    public static final String WIDGET_SERVICE = no.calvadex.mobile.service.ticket.TicketWidgetService.class.getName();
    /** The screen a widget row opens; the row's fill-in intent adds the ticket. */
    public static final String VIEW_TICKET_ACTIVITY = no.calvadex.mobile.activity.ViewTicketActivity.class.getName();

    /**
     * Ids of every ticket widget placed on the home screen; empty when there is none.
     */
    public static int[] getWidgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Both a missing manager and a null id array become an empty array, so callers such as
        // updateWidgets can test length without a null check.
        if (manager == null) {
            return new int[0];
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, WIDGET_PROVIDER));
        return ids != null ? ids : new int[0];
    }

    /**
     * Builds the whole widget for one id: the ticket list (filled by the list service) shows in
     * NORMAL, while LOADING, ERROR and MIGRATED_BUT_TICKETS_UNFETCHED show a progress bar or a
     * message in its place.
     */
    public static RemoteViews buildWidgetViews(Context context, int widgetId, WidgetState state) {
        // Every call builds a fresh RemoteViews and sets the visibility of the list, progress and
        // message views for each state, so the result does not depend on an earlier build.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ticket_widget);

        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(context, WIDGET_SERVICE);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The data makes each widget's intent distinct, so the host keeps one factory per widget.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // setEmptyView lets the host show widget_empty_txt in place of the list while the list
        // service yields no rows.
        views.setRemoteAdapter(R.id.purchase_list_grp, serviceIntent);
        views.setEmptyView(R.id.purchase_list_grp, R.id.widget_empty_txt);

        // Rows set fill-in intents carrying the ticket; the template names the ticket screen.
        Intent template = new Intent();
        template.setClassName(context, VIEW_TICKET_ACTIVITY);
        template.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the widget id as request code gives each widget its own PendingIntent, and
        // FLAG_MUTABLE is what lets the rows' fill-in intents merge the ticket into this template.
        PendingIntent clickTemplate = PendingIntent.getActivity(context, widgetId, template,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.purchase_list_grp, clickTemplate);

        // Tapping the title opens the app's launch screen; when the package has no launch intent,
        // no click handler is set on the title.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // One shared immutable PendingIntent with request code 0 serves every widget, since
            // nothing is filled into it.
            views.setOnClickPendingIntent(R.id.widget_title_txt,
                    PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }

        // For LOADING, the list, message and empty text end up GONE and only the progress bar
        // shows; for ERROR, only the message shows, with widget_tickets_error as its text.
        boolean showList = state == WidgetState.NORMAL;
        views.setViewVisibility(R.id.purchase_list_grp, showList ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_loading, state == WidgetState.LOADING ? View.VISIBLE : View.GONE);
        if (state == WidgetState.ERROR) {
            views.setTextViewText(R.id.widget_message_txt, context.getString(R.string.widget_tickets_error));
            views.setViewVisibility(R.id.widget_message_txt, View.VISIBLE);
        } else if (state == WidgetState.MIGRATED_BUT_TICKETS_UNFETCHED) {
            views.setTextViewText(R.id.widget_message_txt, context.getString(R.string.widget_tickets_unfetched));
            views.setViewVisibility(R.id.widget_message_txt, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_message_txt, View.GONE);
        }
        // The empty text belongs to the list and is only shown by it.
        if (!showList) {
            views.setViewVisibility(R.id.widget_empty_txt, View.GONE);
        }
        return views;
    }

    /**
     * Asks every ticket widget to rebuild and reload its tickets, through the provider's update
     * broadcast; does nothing when no widget is placed.
     */
    public static void updateWidgets(Context context, TraceId traceId) {
        // The early return means no broadcast is sent when no widget is placed.
        int[] ids = getWidgetIds(context);
        if (ids.length == 0) {
            return;
        }
        // An explicit broadcast aimed at the provider class, using the same action and id extra as
        // the system's own update; the caller's trace id goes along under the extra "t".
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClassName(context, WIDGET_PROVIDER);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.putExtra("t", traceId.value);
        context.sendBroadcast(intent);
    }

    /**
     * The zone prefix set before a zone name, as the stop and zone rows use it: empty unless
     * [show], capitalised ("Sone") or all upper case when asked, with a trailing space when the
     * name follows straight after it. All zones the app serves are called the same, so the owner
     * does not change the word.
     */
    public static String format(int ownerId, Context context, boolean show, boolean capitalize, boolean upperCase,
            boolean trailingSpace) {
        // With the resource text "sone", upperCase gives "SONE" whatever capitalize says,
        // capitalize alone gives "Sone", and trailingSpace adds one space after either.
        if (!show) {
            return "";
        }
        String prefix = context.getString(R.string.zone_prefix);
        if (upperCase) {
            // Locale.ROOT keeps the upper-casing the same whatever the device language is.
            prefix = prefix.toUpperCase(java.util.Locale.ROOT);
        } else if (capitalize && !prefix.isEmpty()) {
            // Only the first character is raised; the isEmpty check keeps charAt(0) from throwing
            // on an empty resource.
            prefix = Character.toUpperCase(prefix.charAt(0)) + prefix.substring(1);
        }
        return trailingSpace ? prefix + " " : prefix;
    }

    /** The owner's zone prefix in front of a zone row's name (ZoneAdapter; the same text as [format]). */
    public static String buildOwnerLabel(int ownerId, Context context, boolean show, boolean capitalize, boolean upperCase,
            boolean trailingSpace) {
        return format(ownerId, context, show, capitalize, upperCase, trailingSpace);
    }

    /** The zone prefix as the location picker asks for it (the same text as [format]). */
    public static String resolve(int ownerId, Context context, boolean show, boolean capitalize, boolean upperCase,
            boolean trailingSpace) {
        return format(ownerId, context, show, capitalize, upperCase, trailingSpace);
    }

    /**
     * The departures query of the realtime pages: each stop place asked for with its next calls
     * within the time range (seconds from startTime), at most [DEPARTURES_PER_LINE] for each line
     * and destination. Times are read back as epoch milliseconds (StopPlacesParseLambda).
     */
    public static final String DEPARTURES_QUERY = "query stopPlacesDepartures($ids: [String]!, $startTime: DateTime!, "
            + "$timeRange: Int!, $numberOfDepartures: Int!, $perLine: Int!) { stopPlaces(ids: $ids) { id name latitude longitude "
            + "estimatedCalls(startTime: $startTime, timeRange: $timeRange, numberOfDepartures: $numberOfDepartures, "
            + "numberOfDeparturesPerLineAndDestinationDisplay: $perLine) { aimedDepartureTime expectedDepartureTime realtime "
            + "cancellation destinationDisplay { frontText } serviceJourney { line { id publicCode presentation { colour textColour } "
            + "situations { situationNumber } } } } } }";
    /**
     * Together these cap a stop at 100 calls in all and 3 per line and destination, so a stop with
     * 4 lines, each running to 2 destinations, gives at most 24.
     */
    public static final int DEPARTURES_PER_LINE = 3;
    public static final int DEPARTURES_PER_STOP = 100;

    /**
     * The next departures at [stopIds] within [window] from now, from the journey planner: one
     * RealtimeFavorite per stop, line and destination, with its departures in time order (empty
     * when no stop ids are given).
     */
    public static List fetchDepartures(Context context, TraceId traceId, List stopIds, TimeWindow window) {
        ArrayList items = new ArrayList();
        // No request is sent for an empty list; the caller still gets a new, empty, mutable list.
        if (stopIds.isEmpty()) {
            return items;
        }
        try {
            // startTime is the moment of the call in Oslo time with its offset, so the time range
            // counts from now; JSONObject.put declares JSONException, hence the catch.
            JSONObject variables = new JSONObject()
                    .put("ids", new JSONArray(stopIds))
                    .put("startTime", ZonedDateTime.now(DateTimeUtils.OSLO).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                    .put("timeRange", window.seconds)
                    .put("numberOfDepartures", DEPARTURES_PER_STOP)
                    .put("perLine", DEPARTURES_PER_LINE);
            JSONObject query = new JSONObject()
                    .put("operationName", "stopPlacesDepartures")
                    .put("query", DEPARTURES_QUERY)
                    .put("variables", variables);
            // Exceptions other than JSONException, including those of the request itself, leave
            // the method unchanged.
            String body = AppServerClient.sendGraphql(new GraphqlRequest(context, query), traceId);
            // items is handed to the parser and returned afterwards, so whatever the parser adds
            // is the result.
            new StopPlacesParseLambda(items, -1).invoke(body);
        } catch (JSONException e) {
            throw new IllegalStateException("Departures answer not readable", e);
        }
        return items;
    }

    /**
     * A line badge's colours: the line's own colour behind its text colour (both already fall back
     * to the defaults when the line has none).
     */
    public static app.transit.drawables.LineColors resolve(no.calvadex.mobile.reise.model.entur.Authority authority,
            Context context, int textColour, int lineColour) {
        // LineColors takes the line colour first and the text colour second, the reverse of this
        // method's parameters; authority and context are not read.
        return new app.transit.drawables.LineColors(lineColour, textColour);
    }
}
