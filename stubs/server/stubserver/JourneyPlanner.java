/*
 * Stand-in servers (test code, not part of the app): the journey planner, GraphQL POST at
 * journey-planner/v3/graphql. Answers by operationName (or the query text) and variables:
 *   trips, singleModeTrip     trip search between two places at a time (earliest arrival by a
 *                             connection scan over StubData's timetables, walking at both ends,
 *                             transfers at a stop or a short walk away; arriveBy searches back)
 *   getSituation              a situation by situationNumber
 *   nearestStopPlaces         stop places nearest to a point, with quays
 *   stopPlacesInArea          stop places in a bounding box, with quays
 *   bikeRentalStationsByBbox  bike rental stations in a bounding box
 *   any query on stopPlace(id: ...) (departures): the stop place, its quays and next departures
 *   stopPlacesDepartures      the realtime pages' departures: stopPlaces(ids) with their next calls in
 *                             the time range from startTime, per line and destination (times as epoch
 *                             milliseconds: the app reads this answer by hand as numbers)
 * JSON fields follow the documents in app/graphql/transit and the adapters in graphql/adapters.
 */
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubData.Line;
import stubserver.StubData.Situation;
import stubserver.StubData.Stop;

import static stubserver.Json.arr;
import static stubserver.Json.obj;

final class JourneyPlanner {
    private static final double MAX_WALK = 2000; // metres to or from a stop
    private static final double FOOTPATH = 500;  // metres between stops for a transfer
    private static final double DETOUR = 1.25;   // street distance over straight line

    /** One vehicle run of a line on a date: stop ids and their times (epoch seconds). */
    record Run(String id, Line line, int direction, LocalDate date, List<String> stops, long[] times) {}

    record Leg(String mode, long start, long end, double distance, Run run, int fromIdx, int toIdx, double[] from, double[] to) {}

    /**
     * Chooses the answer by operationName, or by the first operation named in the query text, and
     * never reads the selection set, so each answer carries the same fields whatever the query
     * selects. The real GraphQL service executes the query itself and returns only the fields
     * selected.
     */
    StubServer.Response handle(StubServer.Request req) {
        Map<String, Object> body = req.json();
        String op = Json.str(body, "operationName");
        String query = String.valueOf(body.getOrDefault("query", ""));
        Map<String, Object> vars = Json.map(body.get("variables"));
        if (op == null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(query|mutation)\\s+(\\w+)").matcher(query);
            op = m.find() ? m.group(2) : "";
        }
        Object data;
        switch (op) {
            case "trips" -> data = obj("trip", obj("tripPatterns", trips(vars, true)));
            case "singleModeTrip" -> data = obj("trip", obj("tripPatterns", trips(vars, false)));
            case "getSituation" -> data = obj("situation", situationBy(Json.str(vars, "situationNumber")));
            case "nearestStopPlaces" -> data = obj("nearest", nearest(vars));
            case "stopPlacesInArea" -> data = obj("stopPlacesByBbox", inArea(vars));
            case "bikeRentalStationsByBbox" -> data = obj("bikeRentalStationsByBbox", bikes(vars));
            case "stopPlacesDepartures" -> data = obj("stopPlaces", stopPlacesDepartures(vars));
            default -> {
                if (query.contains("stopPlace(") && vars.get("id") != null) {
                    data = obj("stopPlace", departures(vars));
                } else {
                    // Any other operation gets an error here, where the real service would run any
                    // valid query.
                    return StubServer.Response.ok(obj("data", null, "errors",
                            arr(obj("message", "Unknown operation " + op))));
                }
            }
        }
        return StubServer.Response.ok(obj("data", data));
    }

    // ---------------------------------------------------------------- trip search

    private List<Object> trips(Map<String, Object> v, boolean full) {
        double[] from = location(Json.map(v.get("from")));
        double[] to = location(Json.map(v.get("to")));
        if (from == null || to == null) return new ArrayList<>();
        String fromStop = Json.str(Json.map(v.get("from")), "place");
        String toStop = Json.str(Json.map(v.get("to")), "place");
        long time = parseTime(Json.str(v, "dateTime"));
        boolean arriveBy = Json.bool(v, "arriveBy", false);
        int n = (int) Json.num(v, "numTripPatterns", full ? 8 : 1);
        double walkSpeed = Json.num(v, "walkSpeed", 1.3);
        int slack = (int) Json.num(v, "minimumTransferTime", 120);
        Map<String, Object> modes = Json.map(v.get("modes"));
        String direct = Json.str(modes, "directMode");
        List<String> allowedModes = new ArrayList<>();
        for (Object o : Json.list(modes.get("transportModes"))) {
            String m = Json.str(Json.map(o), "transportMode");
            if (m != null) allowedModes.add(m);
        }
        List<String> banned = stringList(Json.map(v.get("banned")).get("lines"));
        List<String> white = stringList(Json.map(v.get("whiteListed")).get("lines"));

        List<List<Leg>> found = new ArrayList<>();
        boolean transitWanted = !modes.containsKey("transportModes") || !allowedModes.isEmpty();
        if (!full && direct != null && !direct.equals("foot")) transitWanted = false;
        if (direct != null && !transitWanted) {
            // a single-mode trip without transit: one direct leg by that mode
            double speed = switch (direct) {
                case "bicycle" -> 5.0;
                case "car" -> 11.0;
                default -> walkSpeed;
            };
            // Bicycle and car legs are a straight line times DETOUR at a fixed 5 or 11 m/s; the
            // real planner routes them over the street network.
            double dist = StubData.distance(from[0], from[1], to[0], to[1]) * DETOUR;
            long dur = Math.round(dist / speed);
            long start = arriveBy ? time - dur : time;
            found.add(List.of(new Leg(direct, start, start + dur, dist, null, 0, 0, from, to)));
        } else if (transitWanted) {
            // Only timetable runs are searched, so no trip shows a delay or a cancellation; the
            // real planner applies realtime updates.
            List<Run> runs = runs(time, allowedModes, banned, white);
            if (!arriveBy) {
                long t = time;
                for (int i = 0; i < n; i++) {
                    List<Leg> j = search(from, fromStop, to, toStop, t, runs, walkSpeed, slack);
                    if (j == null || contains(found, j)) break;
                    found.add(j);
                    Long firstRide = firstRideStart(j);
                    if (firstRide == null) break;
                    t = firstRide - walkSeconds(j) + 60;
                }
            } else {
                List<List<Leg>> all = new ArrayList<>();
                long t = time - 3 * 3600;
                for (int i = 0; i < 40; i++) {
                    List<Leg> j = search(from, fromStop, to, toStop, t, runs, walkSpeed, slack);
                    if (j == null || j.get(j.size() - 1).end > time) break;
                    if (!contains(all, j)) all.add(j);
                    Long firstRide = firstRideStart(j);
                    if (firstRide == null) break;
                    t = firstRide - walkSeconds(j) + 60;
                }
                found.addAll(all.subList(Math.max(0, all.size() - n), all.size()));
            }
        }
        List<Object> out = new ArrayList<>();
        for (List<Leg> j : found) out.add(pattern(j, full));
        return out;
    }

    private static boolean contains(List<List<Leg>> list, List<Leg> j) {
        for (List<Leg> o : list) if (o.get(0).start == j.get(0).start && o.get(o.size() - 1).end == j.get(j.size() - 1).end) return true;
        return false;
    }

    private static Long firstRideStart(List<Leg> j) {
        for (Leg l : j) if (l.run != null) return l.start;
        return null;
    }

    private static long walkSeconds(List<Leg> j) {
        return j.get(0).run == null ? j.get(0).end - j.get(0).start : 0;
    }

    /** Runs of the permitted lines on the day before, the day of and the day after the time. */
    private List<Run> runs(long time, List<String> modes, List<String> banned, List<String> white) {
        LocalDate day = Instant.ofEpochSecond(time).atZone(StubData.TZ).toLocalDate();
        List<Run> runs = new ArrayList<>();
        for (LocalDate d : List.of(day.minusDays(1), day, day.plusDays(1))) {
            for (Line l : StubData.LINES) {
                if (!modes.isEmpty() && !modes.contains(l.mode())) continue;
                if (banned.contains(l.id()) || (!white.isEmpty() && !white.contains(l.id()))) continue;
                runs.addAll(runsOf(l, d));
            }
        }
        return runs;
    }

    static List<Run> runsOf(Line l, LocalDate date) {
        List<Run> out = new ArrayList<>();
        long midnight = date.atStartOfDay(StubData.TZ).toEpochSecond();
        for (int dir = 0; dir < 2; dir++) {
            List<String> stops = new ArrayList<>(l.stops());
            if (dir == 1) java.util.Collections.reverse(stops);
            for (int m = l.firstMinute(); m <= l.lastMinute(); m += l.headway()) {
                long[] times = new long[stops.size()];
                long t = midnight + m * 60L;
                for (int i = 0; i < stops.size(); i++) {
                    if (i > 0) t += StubData.runMinutes(StubData.stop(stops.get(i - 1)), StubData.stop(stops.get(i))) * 60L;
                    times[i] = t;
                }
                String id = l.id().replace(":Line:", ":ServiceJourney:") + "-" + dir + "-" + String.format("%04d", (m / 60) * 100 + m % 60);
                out.add(new Run(id, l, dir, date, stops, times));
            }
        }
        return out;
    }

    /** Earliest-arrival connection scan from a place at a time; null when nothing reaches the target. */
    private List<Leg> search(double[] from, String fromStop, double[] to, String toStop, long depart, List<Run> runs, double walkSpeed, int slack) {
        Map<String, Long> ea = new HashMap<>();
        Map<String, Object[]> ptr = new HashMap<>(); // stop -> {"walk", fromStop|null} or {"ride", run, enterIdx, exitIdx}
        for (Stop s : StubData.STOPS) {
            // Walks to, between and from stops are straight-line distances times DETOUR, kept
            // within MAX_WALK or FOOTPATH; the real planner measures walks along streets.
            double d = s.id().equals(fromStop) ? 0 : StubData.distance(from[0], from[1], s.lat(), s.lon()) * DETOUR;
            if (d <= MAX_WALK) {
                ea.put(s.id(), depart + Math.round(d / walkSpeed));
                ptr.put(s.id(), new Object[]{"walk", null});
            }
        }
        // connections: (run, index) sorted by departure
        List<long[]> conns = new ArrayList<>();
        for (int r = 0; r < runs.size(); r++) {
            long[] t = runs.get(r).times();
            for (int i = 0; i + 1 < t.length; i++) if (t[i] >= depart) conns.add(new long[]{t[i], r, i});
        }
        conns.sort(Comparator.comparingLong(c -> c[0]));
        Map<Integer, Integer> boarded = new HashMap<>();
        for (long[] c : conns) {
            int r = (int) c[1], i = (int) c[2];
            Run run = runs.get(r);
            String a = run.stops().get(i), b = run.stops().get(i + 1);
            if (!boarded.containsKey(r)) {
                Long ready = ea.get(a);
                if (ready == null) continue;
                Object[] p = ptr.get(a);
                long need = ready + ("ride".equals(p[0]) || (p[0].equals("walk") && p[1] != null) ? slack : 0);
                if (need > c[0]) continue;
                boarded.put(r, i);
            }
            long arr = run.times()[i + 1];
            if (arr < ea.getOrDefault(b, Long.MAX_VALUE)) {
                ea.put(b, arr);
                ptr.put(b, new Object[]{"ride", run, boarded.get(r), i + 1});
                Stop sb = StubData.stop(b);
                for (Stop o : StubData.STOPS) {
                    if (o.id().equals(b)) continue;
                    double d = StubData.distance(sb.lat(), sb.lon(), o.lat(), o.lon()) * DETOUR;
                    long t = arr + Math.round(d / walkSpeed);
                    if (d <= FOOTPATH && t < ea.getOrDefault(o.id(), Long.MAX_VALUE)) {
                        ea.put(o.id(), t);
                        ptr.put(o.id(), new Object[]{"walk", b});
                    }
                }
            }
        }
        String best = null;
        long bestArr = Long.MAX_VALUE;
        for (Map.Entry<String, Long> e : ea.entrySet()) {
            if (!"ride".equals(ptr.get(e.getKey())[0])) continue; // end on a ride
            Stop s = StubData.stop(e.getKey());
            double d = s.id().equals(toStop) ? 0 : StubData.distance(s.lat(), s.lon(), to[0], to[1]) * DETOUR;
            if (d > MAX_WALK) continue;
            long t = e.getValue() + Math.round(d / walkSpeed);
            if (t < bestArr) {
                bestArr = t;
                best = e.getKey();
            }
        }
        double directDist = StubData.distance(from[0], from[1], to[0], to[1]) * DETOUR;
        long directArr = depart + Math.round(directDist / walkSpeed);
        if (directDist <= MAX_WALK && directArr <= bestArr) {
            return List.of(new Leg("foot", depart, directArr, directDist, null, 0, 0, from, to));
        }
        if (best == null) return null;
        // walk back through the pointers
        List<Leg> legs = new ArrayList<>();
        Stop end = StubData.stop(best);
        double egress = end.id().equals(toStop) ? 0 : StubData.distance(end.lat(), end.lon(), to[0], to[1]) * DETOUR;
        if (egress > 0) legs.add(new Leg("foot", ea.get(best), bestArr, egress, null, 0, 0, new double[]{end.lat(), end.lon()}, to));
        String at = best;
        while (true) {
            Object[] p = ptr.get(at);
            Stop s = StubData.stop(at);
            if ("ride".equals(p[0])) {
                Run run = (Run) p[1];
                int in = (Integer) p[2], out = (Integer) p[3];
                double dist = 0;
                for (int k = in; k < out; k++) {
                    Stop x = StubData.stop(run.stops().get(k)), y = StubData.stop(run.stops().get(k + 1));
                    dist += StubData.distance(x.lat(), x.lon(), y.lat(), y.lon());
                }
                legs.add(0, new Leg(run.line().mode(), run.times()[in], run.times()[out], dist, run, in, out, null, null));
                at = run.stops().get(in);
            } else if (p[1] != null) {
                Stop prev = StubData.stop((String) p[1]);
                double d = StubData.distance(prev.lat(), prev.lon(), s.lat(), s.lon()) * DETOUR;
                legs.add(0, new Leg("foot", ea.get(prev.id()), ea.get(at), d, null, 0, 0, new double[]{prev.lat(), prev.lon()}, new double[]{s.lat(), s.lon()}));
                at = prev.id();
            } else {
                double d = s.id().equals(fromStop) ? 0 : StubData.distance(from[0], from[1], s.lat(), s.lon()) * DETOUR;
                if (d > 0) {
                    long first = legs.get(0).start;
                    long walk = Math.round(d / walkSpeed);
                    // leave just in time for the first ride
                    legs.add(0, new Leg("foot", first - walk, first, d, null, 0, 0, from, new double[]{s.lat(), s.lon()}));
                }
                break;
            }
        }
        return legs;
    }

    private Map<String, Object> pattern(List<Leg> legs, boolean full) {
        long start = legs.get(0).start, end = legs.get(legs.size() - 1).end;
        List<Object> lj = new ArrayList<>();
        for (Leg l : legs) lj.add(full ? fullLeg(l) : obj("aimedStartTime", time(l.start), "aimedEndTime", time(l.end),
                "mode", l.mode, "distance", round1(l.distance), "pointsOnLink", obj("points", polyline(points(l)))));
        return obj("expectedStartTime", time(start), "expectedEndTime", time(end), "duration", end - start, "legs", lj);
    }

    private Map<String, Object> fullLeg(Leg l) {
        List<Object> intermediate = new ArrayList<>();
        List<Object> situations = new ArrayList<>();
        Object sj = null, fromCall = null, toCall = null;
        if (l.run != null) {
            for (int k = l.fromIdx + 1; k < l.toIdx; k++) intermediate.add(call(l.run, k));
            fromCall = call(l.run, l.fromIdx);
            toCall = call(l.run, l.toIdx);
            sj = serviceJourney(l.run);
            for (Situation s : StubData.SITUATIONS) if (l.run.line().id().equals(s.lineId())) situations.add(situation(s));
        }
        // Expected times always equal aimed ones and realtime is always false, where the real
        // service moves expected times with realtime updates.
        return obj("aimedStartTime", time(l.start), "expectedStartTime", time(l.start),
                "aimedEndTime", time(l.end), "expectedEndTime", time(l.end),
                "mode", l.mode, "realtime", false, "distance", round1(l.distance),
                "serviceJourney", sj, "pointsOnLink", obj("points", polyline(points(l))),
                "fromEstimatedCall", fromCall, "toEstimatedCall", toCall,
                "intermediateEstimatedCalls", intermediate, "situations", situations);
    }

    private static List<double[]> points(Leg l) {
        List<double[]> pts = new ArrayList<>();
        if (l.run == null) {
            pts.add(l.from);
            pts.add(l.to);
        } else {
            for (int k = l.fromIdx; k <= l.toIdx; k++) {
                Stop s = StubData.stop(l.run.stops().get(k));
                pts.add(new double[]{s.lat(), s.lon()});
            }
        }
        return pts;
    }

    // ---------------------------------------------------------------- JSON pieces

    private Map<String, Object> serviceJourney(Run run) {
        Line l = run.line();
        List<Object> lineSituations = new ArrayList<>();
        for (Situation s : StubData.SITUATIONS) if (l.id().equals(s.lineId())) lineSituations.add(situation(s));
        // Every line has text colour FFFFFF and no notices, and every journey is
        // wheelchairAccessible possible; the real service gives each line and journey its own
        // values.
        Map<String, Object> line = obj("__typename", "Line", "id", l.id(), "publicCode", l.publicCode(), "transportMode", l.mode(),
                "presentation", obj("colour", l.colour(), "textColour", "FFFFFF"), "notices", arr(),
                "authority", obj("id", StubData.AUTHORITY_ID, "name", StubData.OWNER_NAME), "situations", lineSituations);
        return obj("__typename", "ServiceJourney", "id", run.id(), "privateCode", run.id().substring(run.id().lastIndexOf('-') + 1),
                "line", line, "situations", arr(), "wheelchairAccessible", "possible", "notices", arr());
    }

    private Map<String, Object> call(Run run, int k) {
        Stop s = StubData.stop(run.stops().get(k));
        String t = time(run.times()[k]);
        long now = Instant.now().getEpochSecond();
        // Actual times are filled from the timetable as soon as the aimed time has passed; the
        // real service gives them only when the actual passage is reported.
        String actual = run.times()[k] <= now ? t : null;
        List<Object> situations = new ArrayList<>();
        for (Situation x : StubData.SITUATIONS) if (s.id().equals(x.stopId())) situations.add(situation(x));
        String front = StubData.stop(run.stops().get(run.stops().size() - 1)).name();
        return obj("__typename", "EstimatedCall", "quay", quay(s),
                "aimedArrivalTime", t, "expectedArrivalTime", t, "actualArrivalTime", actual,
                "aimedDepartureTime", t, "expectedDepartureTime", t, "actualDepartureTime", actual,
                "realtime", false, "forBoarding", k < run.stops().size() - 1, "forAlighting", k > 0,
                "cancellation", false, "date", run.date().toString(),
                "destinationDisplay", obj("frontText", front), "situations", situations, "notices", arr(),
                "serviceJourney", serviceJourney(run));
    }

    private static Map<String, Object> tariffZones(Stop s) {
        return obj("__typename", "TariffZone", "id", s.zoneId(), "name", StubData.zone(s.zoneId()).name());
    }

    private Map<String, Object> quay(Stop s) {
        // Each stop place has one quay, always with public code A and no description; real stop
        // places list their own quays and codes.
        return obj("__typename", "Quay", "id", s.quayId(), "name", s.name(), "latitude", s.lat(), "longitude", s.lon(),
                "description", null, "publicCode", "A", "wheelchairAccessible", "possible",
                "stopPlace", obj("__typename", "StopPlace", "id", s.id(), "name", s.name(), "description", s.locality(),
                        "transportMode", arr(s.mode()), "tariffZones", arr(tariffZones(s)), "parent", null));
    }

    private Map<String, Object> stopPlace(Stop s) {
        return obj("__typename", "StopPlace", "id", s.id(), "name", s.name(), "description", s.locality(),
                "latitude", s.lat(), "longitude", s.lon(), "transportMode", arr(s.mode()),
                "tariffZones", arr(tariffZones(s)), "parent", null, "quays", arr(quay(s)));
    }

    private static Map<String, Object> text(String value) {
        return value == null ? null : obj("__typename", "MultilingualString", "value", value, "language", "no");
    }

    private Map<String, Object> situation(Situation s) {
        List<Object> lines = new ArrayList<>(), quays = new ArrayList<>(), stops = new ArrayList<>();
        if (s.lineId() != null) {
            Line l = StubData.line(s.lineId());
            lines.add(obj("id", l.id(), "publicCode", l.publicCode(), "transportMode", l.mode()));
        }
        if (s.stopId() != null) {
            Stop st = StubData.stop(s.stopId());
            quays.add(obj("id", st.quayId(), "name", st.name(), "stopPlace", obj("id", st.id(), "name", st.name(), "parent", null)));
            stops.add(obj("id", st.id(), "name", st.name()));
        }
        // Every situation is valid from the start of yesterday to 30 days ahead and has no info
        // links; real situations carry their own validity periods and links.
        LocalDate today = StubData.today();
        return obj("__typename", "PtSituationElement", "id", s.id(), "situationNumber", s.number(),
                "summary", arr(text(s.summary())), "description", arr(text(s.description())),
                "advice", s.advice() == null ? arr() : arr(text(s.advice())),
                "lines", lines, "quays", quays, "stopPlaces", stops,
                "validityPeriod", obj("startTime", time(today.minusDays(1).atStartOfDay(StubData.TZ).toEpochSecond()),
                        "endTime", time(today.plusDays(30).atStartOfDay(StubData.TZ).toEpochSecond())),
                "infoLinks", arr());
    }

    private Object situationBy(String number) {
        for (Situation s : StubData.SITUATIONS) if (s.number().equals(number)) return situation(s);
        return null;
    }

    private Map<String, Object> nearest(Map<String, Object> v) {
        // Only latitude, longitude and maximumResults are read; the real nearest query also limits
        // its results by maximumDistance and by place-type filters.
        double lat = Json.num(v, "latitude", 0), lon = Json.num(v, "longitude", 0);
        int max = (int) Json.num(v, "maximumResults", 10);
        List<Stop> sorted = new ArrayList<>(uniqueStops());
        sorted.sort(Comparator.comparingDouble(s -> StubData.distance(lat, lon, s.lat(), s.lon())));
        List<Object> edges = new ArrayList<>();
        for (Stop s : sorted.subList(0, Math.min(max, sorted.size()))) {
            edges.add(obj("node", obj("place", stopPlace(s), "distance", round1(StubData.distance(lat, lon, s.lat(), s.lon())))));
        }
        return obj("edges", edges);
    }

    private List<Object> inArea(Map<String, Object> v) {
        List<Object> out = new ArrayList<>();
        for (Stop s : uniqueStops()) {
            if (inBox(s.lat(), s.lon(), Json.num(v, "minLat", 0), Json.num(v, "minLon", 0), Json.num(v, "maxLat", 0), Json.num(v, "maxLon", 0))) out.add(stopPlace(s));
        }
        return out;
    }

    private List<Object> bikes(Map<String, Object> v) {
        List<Object> out = new ArrayList<>();
        for (StubData.BikeStation b : StubData.BIKE_STATIONS) {
            if (!inBox(b.lat(), b.lon(), Json.num(v, "minimumLatitude", 0), Json.num(v, "minimumLongitude", 0),
                    Json.num(v, "maximumLatitude", 0), Json.num(v, "maximumLongitude", 0))) continue;
            out.add(obj("id", b.id(), "name", b.name(), "bikesAvailable", b.bikes(), "spacesAvailable", b.capacity() - b.bikes(),
                    "realtimeOccupancyAvailable", true, "allowDropoff", b.capacity() > b.bikes(),
                    "networks", arr(StubData.OWNER_NAME), "longitude", b.lon(), "latitude", b.lat()));
        }
        return out;
    }

    /** A stop place with its quays, each with its next departures (estimatedCalls). */
    private Object departures(Map<String, Object> v) {
        Stop s = StubData.stop(Json.str(v, "id"));
        if (s == null) return null;
        long start = v.get("startTime") != null ? parseTime(Json.str(v, "startTime")) : Instant.now().getEpochSecond();
        // Calls are looked for today and tomorrow only, and no time range is read; the real
        // estimatedCalls field limits them by its timeRange argument.
        int n = (int) Json.num(v, "numberOfDepartures", 10);
        List<Object[]> calls = new ArrayList<>();
        for (Line l : StubData.LINES) {
            if (!l.stops().contains(s.id())) continue;
            LocalDate day = Instant.ofEpochSecond(start).atZone(StubData.TZ).toLocalDate();
            for (LocalDate d : List.of(day, day.plusDays(1))) {
                for (Run r : runsOf(l, d)) {
                    int k = r.stops().indexOf(s.id());
                    if (k < r.stops().size() - 1 && r.times()[k] >= start) calls.add(new Object[]{r.times()[k], r, k});
                }
            }
        }
        calls.sort(Comparator.comparingLong(c -> (Long) c[0]));
        List<Object> ec = new ArrayList<>();
        for (Object[] c : calls.subList(0, Math.min(n, calls.size()))) ec.add(call((Run) c[1], (Integer) c[2]));
        Map<String, Object> q = quay(s);
        q.put("estimatedCalls", ec);
        Map<String, Object> sp = stopPlace(s);
        sp.put("quays", arr(q));
        return sp;
    }

    /**
     * Each asked stop place (unknown ids are left out) with its calls from the timetable: runs that
     * leave the stop (not at their last stop) from startTime to startTime + timeRange seconds, in time
     * order, at most numberOfDeparturesPerLineAndDestinationDisplay for one line and destination and
     * numberOfDepartures in all.
     */
    private List<Object> stopPlacesDepartures(Map<String, Object> v) {
        long start = parseTime(Json.str(v, "startTime"));
        long end = start + (long) Json.num(v, "timeRange", 24 * 3600);
        int n = (int) Json.num(v, "numberOfDepartures", 10);
        int perLine = (int) Json.num(v, "perLine", n);
        List<Object> out = new ArrayList<>();
        for (String id : stringList(v.get("ids"))) {
            Stop s = StubData.stop(id);
            if (s == null) continue;
            List<Object[]> calls = new ArrayList<>();
            LocalDate day = Instant.ofEpochSecond(start).atZone(StubData.TZ).toLocalDate();
            for (Line l : StubData.LINES) {
                if (!l.stops().contains(s.id())) continue;
                for (LocalDate d : List.of(day.minusDays(1), day, day.plusDays(1))) {
                    for (Run r : runsOf(l, d)) {
                        int k = r.stops().indexOf(s.id());
                        long t = r.times()[k];
                        if (k < r.stops().size() - 1 && t >= start && t <= end) calls.add(new Object[]{t, r, k});
                    }
                }
            }
            calls.sort(Comparator.comparingLong(c -> (Long) c[0]));
            Map<String, Integer> counts = new HashMap<>();
            List<Object> ec = new ArrayList<>();
            for (Object[] c : calls) {
                if (ec.size() >= n) break;
                Run r = (Run) c[1];
                String front = StubData.stop(r.stops().get(r.stops().size() - 1)).name();
                if (counts.merge(r.line().id() + "|" + front, 1, Integer::sum) > perLine) continue;
                List<Object> situations = new ArrayList<>();
                for (Situation x : StubData.SITUATIONS) if (r.line().id().equals(x.lineId())) situations.add(obj("situationNumber", x.number()));
                long millis = (Long) c[0] * 1000L;
                // Each call comes from the timetable and is never cancelled or realtime, unlike
                // the real service, where realtime updates can set both.
                ec.add(obj("aimedDepartureTime", millis, "expectedDepartureTime", millis, "realtime", false, "cancellation", false,
                        "destinationDisplay", obj("frontText", front),
                        "serviceJourney", obj("line", obj("id", r.line().id(), "publicCode", r.line().publicCode(),
                                "presentation", obj("colour", r.line().colour(), "textColour", "FFFFFF"), "situations", situations))));
            }
            out.add(obj("id", s.id(), "name", s.name(), "latitude", s.lat(), "longitude", s.lon(), "estimatedCalls", ec));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static List<Stop> uniqueStops() {
        return StubData.STOPS;
    }

    private static boolean inBox(double lat, double lon, double minLat, double minLon, double maxLat, double maxLon) {
        return lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon;
    }

    private static double[] location(Map<String, Object> loc) {
        Stop s = StubData.stop(Json.str(loc, "place"));
        if (s != null) return new double[]{s.lat(), s.lon()};
        Map<String, Object> c = Json.map(loc.get("coordinates"));
        if (c.isEmpty()) return null;
        return new double[]{Json.num(c, "latitude", 0), Json.num(c, "longitude", 0)};
    }

    private static List<String> stringList(Object o) {
        List<String> out = new ArrayList<>();
        for (Object x : Json.list(o)) out.add(String.valueOf(x));
        return out;
    }

    static long parseTime(String s) {
        if (s == null) return Instant.now().getEpochSecond();
        try {
            return ZonedDateTime.parse(s).toEpochSecond();
        } catch (RuntimeException e) {
            return java.time.LocalDateTime.parse(s).atZone(StubData.TZ).toEpochSecond();
        }
    }

    static String time(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(StubData.TZ).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static double round1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /** Google encoded polyline (precision 5), as pointsOnLink.points. */
    static String polyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLon = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
            for (long d : Arrays.asList(lat - pLat, lon - pLon)) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLon = lon;
        }
        return sb.toString();
    }
}
