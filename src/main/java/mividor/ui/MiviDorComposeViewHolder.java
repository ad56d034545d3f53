package mividor.ui;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;

import app.bikes.ui.ComposeContextProvider;

import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.Quay;
import no.calvadex.mobile.reise.model.entur.TariffZone;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONException;
import org.json.JSONObject;

import app.lazy.ContextLazy;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the buy-ticket stage rendered with Compose.
 */
public final class MiviDorComposeViewHolder extends RecyclerView.ViewHolder {
    public final ContextLazy contextLazy;
    public final AppStatusHolder dataStoreManager;
    public final FragmentManager fragmentManager;
    public final TraceId traceId;
    public final androidx.lifecycle.MutableLiveData fromPlaceState;
    public final androidx.lifecycle.MutableLiveData toPlaceState;
    /**
     * fromPlace, toPlace and startTime are overwritten on every bind by
     * MiviDorComposeDelegate.
     */
    public Place fromPlace;
    public Place toPlace;
    public ZonedDateTime startTime;
    public List items;

    public MiviDorComposeViewHolder(
            AppStatusHolder dataStoreManager, FragmentManager fragmentManager, TraceId traceId,
            androidx.lifecycle.MutableLiveData fromPlaceState, androidx.lifecycle.MutableLiveData toPlaceState,
            ComposeView view
    ) {
        super(view);
        this.dataStoreManager = dataStoreManager;
        this.fragmentManager = fragmentManager;
        this.traceId = traceId;
        this.fromPlaceState = fromPlaceState;
        this.toPlaceState = toPlaceState;

        ComposeContextProvider contextResolver = new ComposeContextProvider(view, 3);
        this.contextLazy = new ContextLazy(contextResolver);
    }

    public static JSONObject placeToJson(Place place) {
        // A null id becomes the text "null" through String.valueOf, quoted as a string, not a JSON
        // null.
        String stopIdStr = place.getId();
        String stopName = place.getName();
        // The name is used twice; the upper-cased copy becomes an empty string when the name
        // is null.
        String priceZoneIdName = place.getName();
        // The zone is the quay's first tariff zone, as the journey planner gives it for the trip's
        // legs; a place without one keeps the placeholder zone.
        List<TariffZone> zones = place instanceof Quay ? ((Quay) place).getTariffZones() : null;
        TariffZone zone = zones == null || zones.isEmpty() ? new TariffZone("FOO:TariffZone:999", "-") : zones.get(0);

        // The place and zone values go through JSONObject.quote, which escapes quotes and
        // control characters, so a name containing a quote still parses. Locale.ROOT keeps
        // upper-casing independent of device language.
        String base64 = "{\n" +
                "  \"s\": {\n" +
                "    \"pk\": 999999,\n" +
                "    \"oi\": 99,\n" +
                "    \"zi\": " + JSONObject.quote(zone.getId()) + ",\n" +
                "    \"si\": " + JSONObject.quote(String.valueOf(stopIdStr)) + ",\n" +
                "    \"sn\": " + JSONObject.quote(String.valueOf(stopName)) + ",\n" +
                "    \"nu\": " + JSONObject.quote(priceZoneIdName == null ? null : priceZoneIdName.toUpperCase(Locale.ROOT)) + ",\n" +
                "    \"mn\": " + JSONObject.quote(place.getLocality()) + "\n" +
                "  },\n" +
                "  \"z\": {\n" +
                "    \"pk\": 999999,\n" +
                "    \"oi\": 99,\n" +
                "    \"zi\": " + JSONObject.quote(zone.getId()) + ",\n" +
                "    \"zn\": " + JSONObject.quote(zone.getName()) + "\n" +
                "  }\n" +
                "}\n";
        try {
            return new JSONObject(base64);
        } catch (JSONException e) {
            // The JSONException is rethrown unchanged, so callers see it without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
