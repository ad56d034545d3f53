/*
 * Stand-in servers (test code, not part of the app): the geocoder.
 *   GET autocomplete?text=&tariff_zone_authorities=&focus.point.lat=&focus.point.lon=
 *       text search over StubData's stop places, addresses and points of interest; GeoJSON-like
 *       features (geometry.coordinates [lon, lat], properties id/layer/name/locality/county/label/
 *       category/distance) as app.network.AutocompleteService and the converters in
 *       reise/network/converters read them; best matches first, ties by distance to the focus.
 *   GET salepoints[?lat=&lon=]  sale points as {"places": [...]} (SalePointResponseJsonAdapter),
 *       nearest first when a point is given.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Json.arr;
import static stubserver.Json.obj;

final class Geocoder {
    private static final String COUNTY = "Troms";

    StubServer.Response autocomplete(StubServer.Request req) {
        String text = req.param("text") == null ? "" : req.param("text").trim().toLowerCase(Locale.ROOT);
        List<String> authorities = new ArrayList<>();
        if (req.param("tariff_zone_authorities") != null) {
            for (String a : req.param("tariff_zone_authorities").split(",")) if (!a.isBlank()) authorities.add(a.trim());
        }
        double lat = parse(req.param("focus.point.lat")), lon = parse(req.param("focus.point.lon"));
        int size = req.param("size") != null ? (int) parse(req.param("size")) : 10;
        List<Object[]> hits = new ArrayList<>(); // {score, distanceKm, feature}
        if (!text.isEmpty()) {
            for (StubData.Stop s : StubData.STOPS) {
                String authority = s.zoneId().substring(0, s.zoneId().indexOf(':'));
                if (!authorities.isEmpty() && !authorities.contains(authority)) continue;
                int score = score(s.name(), text);
                if (score < 0) continue;
                double km = km(lat, lon, s.lat(), s.lon());
                String category = s.mode().equals("water") ? "ferryStop" : "onstreetBus";
                hits.add(new Object[]{score, km, feature(s.id(), "venue", s.name(), null, s.locality(), category, s.lat(), s.lon(), km)});
            }
            for (StubData.Poi p : StubData.POIS) {
                int score = score(p.name(), text);
                if (score < 0) continue;
                double km = km(lat, lon, p.lat(), p.lon());
                hits.add(new Object[]{score, km, feature(p.id(), p.category().equals("poi") ? "venue" : "address", p.name(), p.street(), p.locality(), p.category(), p.lat(), p.lon(), km)});
            }
        }
        hits.sort(Comparator.<Object[]>comparingInt(h -> (Integer) h[0]).thenComparingDouble(h -> Double.isNaN((Double) h[1]) ? 0 : (Double) h[1]));
        List<Object> features = new ArrayList<>();
        for (Object[] h : hits.subList(0, Math.min(size, hits.size()))) features.add(h[2]);
        return StubServer.Response.ok(obj("type", "FeatureCollection", "features", features));
    }

    StubServer.Response salePoints(StubServer.Request req) {
        double lat = parse(req.param("lat")), lon = parse(req.param("lon"));
        List<StubData.SalePoint> points = new ArrayList<>(StubData.SALE_POINTS);
        if (!Double.isNaN(lat) && !Double.isNaN(lon)) points.sort(Comparator.comparingDouble(p -> StubData.distance(lat, lon, p.lat(), p.lon())));
        List<Object> places = new ArrayList<>();
        for (StubData.SalePoint p : points) {
            places.add(obj("id", p.id(), "address", p.address(), "postalCode", p.postalCode(), "town", p.town(), "name", p.name(),
                    "description", p.description(), "municipality", p.town(), "county", COUNTY, "placeType", "salePoint",
                    "lat", p.lat(), "lon", p.lon()));
        }
        return StubServer.Response.ok(obj("places", places));
    }

    /** 0 exact, 1 prefix, 2 word prefix, 3 substring, -1 no match. */
    private static int score(String name, String text) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.equals(text)) return 0;
        if (n.startsWith(text)) return 1;
        for (String w : n.split("[\\s-]+")) if (w.startsWith(text)) return 2;
        return n.contains(text) ? 3 : -1;
    }

    private static Map<String, Object> feature(String id, String layer, String name, String street, String locality, String category, double lat, double lon, double km) {
        return obj("type", "Feature",
                "geometry", obj("type", "Point", "coordinates", arr(lon, lat)),
                "properties", obj("id", id, "layer", layer, "name", name, "street", street, "locality", locality,
                        "county", COUNTY, "label", name + ", " + locality, "category", arr(category),
                        "distance", Double.isNaN(km) ? 0.0 : Math.round(km * 1000) / 1000.0));
    }

    private static double km(double lat, double lon, double lat2, double lon2) {
        if (Double.isNaN(lat) || Double.isNaN(lon)) return Double.NaN;
        return StubData.distance(lat, lon, lat2, lon2) / 1000.0;
    }

    private static double parse(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
