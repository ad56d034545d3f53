/*
 * Process-wide state kept in static fields: the logger, a timestamp formatter, a list of component
 * tags, the application context, the status holder and an initialized flag.
 * InstanceRegistrationTask reads appContext and KNOWN_TAGS and does nothing when appContext is
 * still null or its own name is not in the list. For that reason appContext has to be assigned
 * before such tasks can have any effect.
 */
package app.util;

import android.content.Context;

import app.service.Logger2;
import app.upgrade.AppStatusHolder;
import kotlin.collections.CollectionsKt;

import java.time.format.DateTimeFormatter;
import java.util.List;

import no.calvadex.mobile.activity.fragment.CityBikeFragment;

public abstract class AppGlobals {
    public static final Logger2 LOGGER = new Logger2(11, 0);
    /** The same logger, under the name the service launchers read. */
    public static final Logger2 logger = LOGGER;
    /**
     * Timestamps with 24-hour time and millisecond precision; DateTimeFormatter is immutable, so
     * one shared instance can serve every thread.
     */
    public static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Lookups go through contains, so the repeated "RealtimeClient" entry changes nothing.
     */
    public static final List KNOWN_TAGS;

    /**
     * Null until assigned, so readers have to check it before use.
     */
    public static Context appContext;

    public static AppStatusHolder settings;

    static {
        CityBikeFragment.Companion.getClass();
        KNOWN_TAGS = CollectionsKt.listOf(new String[]{"AppBackupAgent", "CacheServiceManager", CityBikeFragment.TAG, "RealtimeClient", "ConfirmPurchaseFragment", "DistanceProfileProduct", "FcmMessageListenerService", "GeoManager", "GeoServiceManager", "HttpPollClient", "ListRestoreFragment", "Log", "NotificationChannelFactory", "OnPlaceMenuItemClickListener", "PaymentInputFragment", "ProductServiceManager", "PurchaseClient", "PurchaseServiceManager", "RealtimeClient", "RealtimeFavoritesView", "RealtimeManager", "RealtimeNearbyView", "RemoteConfigUtils", "RestoreController", "RestoreWorker", "RegistrationServiceManager", "RestoreFromInstanceNameFragment", "RestoreServiceManager", "SearchPresenter", "ServiceServerMessenger", "ShareBroadcastReceiver", "StickyTicketNotificationAlarmReceiver", "StickyTicketNotificationServiceManager", "StickyTicketNotificationSource", "StopListActivity", "TicketServiceManager", "TicketWidgetViewFactory", "TicketWidgetProvider", "TicketWorker", "TravelResultsAdapter", "TravelResultsViewModel", "TravelStagesFragment", "UpgradeNoteDataStore", "ViewTicketFragment"});
    }

    public static boolean initialized;
}
