package app.login;

import app.loading.BackupInfo;
import app.payment2.TicketService;
import app.upgrade.AppStatusHolder;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

public abstract class DepartureDefaults {
/**
 * Shared default built from the values 18 and 0, kept in one static instance.
 */
public static final TicketService defaults = new TicketService((int) 18, (int) 0);

/**
 * Builds the city bike page's URL (CityBikeUrlBuilder: the configured city bike address with this
 * installation's id, language, theme and whether a card is saved) off the main thread; [callback]
 * gets the URL.
 */
public static Job fetchCityBikeUrl(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
    return coroutine.LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new CityBikeUrlBuilder(dataStoreManager, traceId, null));
}
}
