package app.util;

import android.content.Context;

import app.service.Logger2;
import app.upgrade.AppStatusHolder;
import kotlin.collections.CollectionsKt;

import java.time.format.DateTimeFormatter;
import java.util.List;

public abstract class AppGlobals {
    /**
     * Loggers and formatters shared across the app; appContext and settings are set at runtime and
     * can be null before then.
     */
    public static final Logger2 LOGGER = new Logger2(11, 0);
    /** The same logger, under the name the service launchers read. */
    public static final Logger2 logger = LOGGER;
    /**
     * Millisecond timestamp, e.g. "2020-01-02 03:04:05.678".
     */
    public static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    public static final List KNOWN_TAGS;

    public static Context appContext;

    public static AppStatusHolder settings;

    static {
        // A tag must appear here for InstanceRegistrationTask to register an instance; names added
        // or renamed elsewhere have to be added here too.
        KNOWN_TAGS = CollectionsKt.listOf(new String[]{"AppBackupAgent", "CacheServiceManager", "no.calvadex.mobile.activity.fragment.CityBikeFragment", "RealtimeClient", "ConfirmPurchaseFragment", "DistanceProfileProduct", "FcmMessageListenerService", "GeoManager", "GeoServiceManager", "HttpPollClient", "ListRestoreFragment", "Log", "NotificationChannelFactory", "OnPlaceMenuItemClickListener", "PaymentInputFragment", "ProductServiceManager", "PurchaseClient", "PurchaseServiceManager", "RealtimeClient", "RealtimeFavoritesView", "RealtimeManager", "RealtimeNearbyView", "RemoteConfigUtils", "RestoreController", "RestoreWorker", "RegistrationServiceManager", "RestoreFromInstanceNameFragment", "RestoreServiceManager", "SearchPresenter", "ServiceServerMessenger", "ShareBroadcastReceiver", "StickyTicketNotificationAlarmReceiver", "StickyTicketNotificationServiceManager", "StickyTicketNotificationSource", "StopListActivity", "TicketServiceManager", "TicketWidgetViewFactory", "TicketWidgetProvider", "TicketWorker", "TravelResultsAdapter", "TravelResultsViewModel", "TravelStagesFragment", "UpgradeNoteDataStore", "ViewTicketFragment"});
    }

    public static boolean initialized;
}
