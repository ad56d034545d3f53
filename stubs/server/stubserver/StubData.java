/*
 * Stand-in servers (test code, not part of the app): the small data set all stub answers are
 * computed from. One ticket owner (190) with tariff zones and their neighbours, stop places (one
 * quay each) in those zones, lines with timetables (both directions, a fixed headway), situations,
 * traveller profiles, product templates with prices by zone count and profile, bike rental
 * stations, sale points and a few addresses / points of interest for the geocoder.
 */
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubData {
    static final int OWNER = 190;
    static final String OWNER_NAME = "Stubtrafikk";
    static final String AUTHORITY_ID = "TRO:Authority:190";
    static final ZoneId TZ = ZoneId.of("Europe/Oslo");

    record Zone(String id, String name, List<String> neighbours) {}

    record Stop(String id, String quayId, String name, double lat, double lon, String zoneId, String mode, String submode, String locality) {}

    /** A line runs its stops in order (direction 0) and reversed (direction 1), every headway minutes from first to last. */
    record Line(String id, String publicCode, String mode, String colour, List<String> stops, int firstMinute, int lastMinute, int headway) {}

    record Situation(String id, String number, String summary, String description, String advice, String lineId, String stopId) {}

    record Profile(int id, String name, double priceFactor, String description) {}

    /** kind: SINGLE (valid validMinutes per zone), PERIOD (validDays), CARNET (trips single tickets). */
    record Template(int id, String name, String kind, double basePrice, double perExtraZone, int validMinutesFirstZone, int validMinutesPerExtraZone, int validDays, int trips) {}

    record BikeStation(String id, String name, double lat, double lon, int capacity, int bikes) {}

    record SalePoint(String id, String name, String address, String postalCode, String town, double lat, double lon, String description) {}

    /** Geocoder-only places: addresses (street set) and points of interest. */
    record Poi(String id, String name, String street, String category, double lat, double lon, String locality) {}

    static final List<Zone> ZONES = List.of(
            new Zone("TRO:TariffZone:1", "Sentrum", List.of("TRO:TariffZone:2", "TRO:TariffZone:3", "TRO:TariffZone:4")),
            new Zone("TRO:TariffZone:2", "Tromsøya nord", List.of("TRO:TariffZone:1", "TRO:TariffZone:3", "TRO:TariffZone:5", "TRO:TariffZone:6")),
            new Zone("TRO:TariffZone:3", "Tromsøya sør", List.of("TRO:TariffZone:1", "TRO:TariffZone:2")),
            new Zone("TRO:TariffZone:4", "Tromsdalen", List.of("TRO:TariffZone:1", "TRO:TariffZone:5", "TRO:TariffZone:7")),
            new Zone("TRO:TariffZone:5", "Kroken", List.of("TRO:TariffZone:2", "TRO:TariffZone:4")),
            new Zone("TRO:TariffZone:6", "Kvaløya", List.of("TRO:TariffZone:2")),
            new Zone("TRO:TariffZone:7", "Ramfjord", List.of("TRO:TariffZone:4")));

    static final List<Stop> STOPS = List.of(
            stop(1001, "Sentrum", 69.6492, 18.9553, 1, "bus", "localBus", "Tromsø"),
            stop(1002, "Fiskekrokene", 69.6522, 18.9605, 1, "bus", "localBus", "Tromsø"),
            stop(1003, "Universitetet", 69.6817, 18.9737, 2, "bus", "localBus", "Tromsø"),
            stop(1004, "UNN", 69.6817, 18.9247, 2, "bus", "localBus", "Tromsø"),
            stop(1005, "Stakkevollan", 69.6900, 18.9860, 2, "bus", "localBus", "Tromsø"),
            stop(1006, "Hamna", 69.6980, 18.9690, 2, "bus", "localBus", "Tromsø"),
            stop(1007, "Tromsø lufthavn", 69.6822, 18.9137, 3, "bus", "airportLinkBus", "Tromsø"),
            stop(1008, "Giæverbukta", 69.6310, 18.9090, 3, "bus", "localBus", "Tromsø"),
            stop(1009, "Tromsdalen senter", 69.6440, 19.0020, 4, "bus", "localBus", "Tromsø"),
            stop(1010, "Fjellheisen", 69.6390, 18.9980, 4, "bus", "localBus", "Tromsø"),
            stop(1011, "Kroken", 69.6950, 19.0450, 5, "bus", "localBus", "Tromsø"),
            stop(1012, "Kvaløysletta", 69.6960, 18.8710, 6, "bus", "localBus", "Tromsø"),
            stop(1013, "Eidkjosen", 69.7140, 18.8380, 6, "bus", "localBus", "Tromsø"),
            stop(1014, "Hurtigbåtkaia", 69.6470, 18.9600, 1, "water", "highSpeedPassengerService", "Tromsø"),
            stop(1015, "Ramfjordbotn", 69.5400, 19.0200, 7, "bus", "localBus", "Tromsø"),
            stop(1016, "Ramfjord kai", 69.5450, 19.0100, 7, "water", "highSpeedPassengerService", "Tromsø"));

    static final List<Line> LINES = List.of(
            new Line("TRO:Line:20", "20", "bus", "D52B1E", List.of(sp(1008), sp(1001), sp(1003), sp(1006)), 6 * 60, 23 * 60 + 30, 15),
            new Line("TRO:Line:24", "24", "bus", "1E6FD5", List.of(sp(1013), sp(1012), sp(1004), sp(1001), sp(1009), sp(1011)), 6 * 60 + 5, 23 * 60, 20),
            new Line("TRO:Line:40", "40", "bus", "2E9E3F", List.of(sp(1007), sp(1004), sp(1003), sp(1005)), 5 * 60 + 30, 23 * 60 + 30, 30),
            new Line("TRO:Line:42", "42", "bus", "8A2BE2", List.of(sp(1002), sp(1001), sp(1010), sp(1009), sp(1015)), 6 * 60 + 10, 22 * 60 + 10, 30),
            new Line("TRO:Line:B1", "B1", "water", "006E7F", List.of(sp(1014), sp(1016)), 7 * 60, 21 * 60, 120));

    static final List<Situation> SITUATIONS = List.of(
            new Situation("TRO:SituationElement:1", "TRO:SituationNumber:1", "Omkjøring ved UNN",
                    "Linje 24 kjører omkjøring forbi UNN på grunn av veiarbeid.", "Bruk holdeplassen ved hovedinngangen.", "TRO:Line:24", null),
            new Situation("TRO:SituationElement:2", "TRO:SituationNumber:2", "Holdeplass Fjellheisen flyttet",
                    "Holdeplassen er flyttet 50 meter nordover.", null, null, sp(1010)));

    static final List<Profile> PROFILES = List.of(
            new Profile(1, "Voksen", 1.0, "Fra 20 år"),
            new Profile(2, "Barn", 0.5, "6 til 19 år"),
            new Profile(3, "Honnør", 0.5, "Fra 67 år"),
            new Profile(4, "Student", 0.6, "Med gyldig studentbevis"));

    static final List<Template> TEMPLATES = List.of(
            new Template(1, "Enkeltbillett", "SINGLE", 42, 20, 90, 30, 0, 1),
            new Template(2, "24-timersbillett", "PERIOD", 120, 40, 0, 0, 1, 0),
            new Template(3, "30-dagersbillett", "PERIOD", 850, 300, 0, 0, 30, 0),
            new Template(4, "Klippekort 10 turer", "CARNET", 378, 180, 90, 30, 0, 10));

    static final List<BikeStation> BIKE_STATIONS = List.of(
            new BikeStation("TRO:BikeStation:1", "Stortorget", 69.6489, 18.9561, 20, 7),
            new BikeStation("TRO:BikeStation:2", "Universitetet", 69.6812, 18.9729, 15, 0),
            new BikeStation("TRO:BikeStation:3", "UNN", 69.6822, 18.9255, 12, 12));

    static final List<SalePoint> SALE_POINTS = List.of(
            new SalePoint("sp-1", "Kundesenter Sentrum", "Storgata 1", "9008", "Tromsø", 69.6495, 18.9557, "Billetter og reisekort"),
            new SalePoint("sp-2", "Kiosk Tromsø lufthavn", "Flyplassvegen 31", "9016", "Tromsø", 69.6825, 18.9140, "Enkeltbilletter"),
            new SalePoint("sp-3", "Kiosk UNN", "Hansine Hansens veg 67", "9019", "Tromsø", 69.6814, 18.9250, "Enkeltbilletter og periodebilletter"));

    static final List<Poi> POIS = List.of(
            new Poi("TRO:Address:1", "Storgata 10", "Storgata", "vegadresse", 69.6486, 18.9548, "Tromsø"),
            new Poi("TRO:Address:2", "Hansine Hansens veg 18", "Hansine Hansens veg", "vegadresse", 69.6800, 18.9770, "Tromsø"),
            new Poi("TRO:Street:1", "Sjøgata", "Sjøgata", "street", 69.6503, 18.9578, "Tromsø"),
            new Poi("TRO:Poi:1", "Polaria", null, "poi", 69.6430, 18.9470, "Tromsø"),
            new Poi("TRO:Poi:2", "Ishavskatedralen", null, "poi", 69.6481, 18.9877, "Tromsø"));

    private static Stop stop(int n, String name, double lat, double lon, int zone, String mode, String submode, String locality) {
        return new Stop(sp(n), "NSR:Quay:" + n + "1", name, lat, lon, "TRO:TariffZone:" + zone, mode, submode, locality);
    }

    private static String sp(int n) {
        return "NSR:StopPlace:" + n;
    }

    static final Map<String, Stop> STOP_BY_ID = new LinkedHashMap<>();
    static final Map<String, Zone> ZONE_BY_ID = new LinkedHashMap<>();

    static {
        for (Stop s : STOPS) {
            STOP_BY_ID.put(s.id, s);
            STOP_BY_ID.put(s.quayId, s);
        }
        for (Zone z : ZONES) ZONE_BY_ID.put(z.id, z);
    }

    private StubData() {
    }

    static Stop stop(String id) {
        return id == null ? null : STOP_BY_ID.get(id);
    }

    static Zone zone(String id) {
        return id == null ? null : ZONE_BY_ID.get(id);
    }

    static Profile profile(int id) {
        for (Profile p : PROFILES) if (p.id == id) return p;
        return null;
    }

    static Template template(int id) {
        for (Template t : TEMPLATES) if (t.id == id) return t;
        return null;
    }

    /**
     * A template's purchase action id in v2/actions (and actionId elsewhere). Actions have their own
     * numbers: the app keeps action 3 for its own "extra zones" action (TicketFilter drops it from
     * the purchase sheet), so a product must not use it.
     */
    static int actionId(Template t) {
        return 10 + t.id;
    }

    static Line line(String id) {
        for (Line l : LINES) if (l.id.equals(id)) return l;
        return null;
    }

    /** Price in kroner for one traveller: base + extra zones, scaled by profile. */
    static double price(Template t, int zones, Profile p) {
        double full = t.basePrice + t.perExtraZone * Math.max(0, zones - 1);
        return Math.round(full * p.priceFactor * 100) / 100.0;
    }

    static int validMinutes(Template t, int zones) {
        if (t.validDays > 0) return t.validDays * 24 * 60;
        return t.validMinutesFirstZone + t.validMinutesPerExtraZone * Math.max(0, zones - 1);
    }

    /** The zones a trip between two zones passes through, fewest first (breadth-first over neighbours). */
    static List<String> zonePath(String fromZone, String toZone) {
        if (zone(fromZone) == null) return List.of();
        if (zone(toZone) == null) return List.of(fromZone);
        Map<String, String> prev = new LinkedHashMap<>();
        List<String> queue = new ArrayList<>();
        prev.put(fromZone, null);
        queue.add(fromZone);
        for (int i = 0; i < queue.size(); i++) {
            String z = queue.get(i);
            if (z.equals(toZone)) break;
            for (String n : zone(z).neighbours) {
                if (!prev.containsKey(n)) {
                    prev.put(n, z);
                    queue.add(n);
                }
            }
        }
        List<String> path = new ArrayList<>();
        for (String z = toZone; z != null; z = prev.get(z)) path.add(0, z);
        return path;
    }

    static int zoneCount(String fromZone, String toZone) {
        return Math.max(1, zonePath(fromZone, toZone).size());
    }

    /** Stops reachable from a stop without changing: every stop on a line that serves it. */
    static List<Stop> destinations(String stopId, List<String> submodes) {
        List<Stop> out = new ArrayList<>();
        for (Line l : LINES) {
            if (!l.stops.contains(stopId)) continue;
            for (String s : l.stops) {
                Stop st = stop(s);
                if (s.equals(stopId) || out.contains(st)) continue;
                if (submodes != null && !submodes.isEmpty() && !submodes.contains(st.submode)) continue;
                out.add(st);
            }
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Minutes a vehicle needs between two neighbouring stops (about 24 km/h, at least 2). */
    static int runMinutes(Stop a, Stop b) {
        return Math.max(2, (int) Math.round(distance(a.lat, a.lon, b.lat, b.lon) / 400.0));
    }

    static LocalDate today() {
        return LocalDate.now(TZ);
    }
}
