/*
 * Stand-in servers (test code, not part of the app): the ticket backend (REST + JSON, the calls
 * made through app/remote/*Request). State (instances, orders, tickets, pickup codes, payment
 * references, SMS codes) lives in this object, one per server. Every answer carries the
 * MessageCode header (OK, or the error code with a body {"code", "message"}).
 *
 * Calls whose result the app waits for as a topic message (reconstruct, migration, ticket change /
 * cancel / consume, pickup codes, payment references, purchases, profile) answer with the message
 * map {"<TOPIC>": {"content": {...}}} (topics: TICKET, PICKUP_CODE, ERROR, RECONSTRUCT,
 * AVAIL_FOR_RECONSTRUCT, MIGRATION_RESULT, NEW_PAYMENT_REF, PAYMENT_ACTION, SETTINGS); the same
 * map is kept for polling at GET v2/messages/{requestId}, where requestId is the request's
 * RequestTraceId / X-Request-Id header.
 *
 * The caller's instance comes from the Authorization header: "Basic base64(instanceId:password)"
 * or "Bearer instanceId" (or an InstanceId header).
 *
 * Payment is billing: a purchase answers UNPAID and stays so until a test calls
 * StubServer.markPaid(orderId); only then are its tickets issued. SMS sign-in codes are made here
 * and read by tests through StubServer.smsCode(phone).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubData.Profile;
import stubserver.StubData.Stop;
import stubserver.StubData.Template;
import stubserver.StubData.Zone;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import static stubserver.Json.arr;
import static stubserver.Json.obj;

/**
 * Keeps every instance, order, ticket, pickup code, SMS code and polled message in maps of this
 * one object. handle is synchronized, so it runs one request at a time against them; markPaid is
 * also synchronized, while smsCode and instanceIds read the concurrent maps directly. handle first
 * tries exact "METHOD path" routes, then splits the path on slashes for parameterised ones, and
 * throws a 404 NOT_FOUND ApiError when none match. Calls answered through topic also store their
 * message under the request's trace id for polling. Tickets are issued only in markPaid, from the
 * order's saved request body.
 */
final class TicketBackend {
    static final class Instance {
        final String id, name;
        String password, biometric, phone;
        int failedLogins;
        int paymentLimit = 1000;
        final Map<String, Boolean> consents = new LinkedHashMap<>();
        final Map<Integer, Integer> ticketNotifications = new LinkedHashMap<>();
        Integer paymentCardNotificationDays = 14;
        final Map<String, Map<String, Object>> paymentRefs = new LinkedHashMap<>();
        /** The log lines the app sent (POST v2/log: level, tag, message, traceId, correlationId, params). */
        final List<Map<String, Object>> logLines = new ArrayList<>();
        /** The receipt e-mails asked for (POST v2/receipt: email, purchases). */
        final List<Map<String, Object>> receipts = new ArrayList<>();

        Instance(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Ticket {
        String ref, instanceId, orderId;
        long id, purchased, start, end;
        int templateId, zones;
        List<String> zoneIds;
        Map<Integer, Integer> travellers;
        double price;
        boolean cancelled;
        long cancelledAt;
        int remaining;
        final List<long[]> consumptions = new ArrayList<>();
    }

    static final class Order {
        String id, instanceId, status = "UNPAID";
        double amount;
        Map<String, Object> request;
        final List<String> ticketRefs = new ArrayList<>();
    }

    static final class PickupCode {
        String code, ref, ticketRef, status = "CREATED", fromInstance;
        long created, cancelled;
    }

    private static final List<Map<String, Object>> CONSENTS = List.of(
            obj("legalBasisRef", "PHONE_RESTORE", "name", "Gjenoppretting med telefonnummer",
                    "desc", "Vi lagrer telefonnummeret ditt for å kunne flytte billetter til ny telefon.", "required", true),
            obj("legalBasisRef", "PHONE_SMS_RECEIPT", "name", "Kvittering på SMS",
                    "desc", "Få kvittering for kjøp på SMS.", "required", false));
    private static final List<Map<String, Object>> TICKET_NOTIFICATIONS = List.of(
            obj("id", 1, "name", "Før billetten går ut", "default", 15, "minuteOptions", arr(5, 15, 30, 60)),
            obj("id", 2, "name", "Før periodebilletten går ut", "default", 1440, "minuteOptions", arr(1440, 2880, 4320)));

    private final Map<String, Instance> instances = new ConcurrentHashMap<>();
    private final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, PickupCode> pickupCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> messages = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    TicketBackend() {
        // one installation known from the start (app id, password and phone; its tickets are the ones a test buys for it)
        Instance i = new Instance("inst-1", "ABCD-1234");
        i.password = "hemmelig";
        i.phone = "+4791234567";
        i.consents.put("PHONE_RESTORE", true);
        instances.put(i.id, i);
    }

    // ------------------------------------------------------------------ test hooks

    synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        if (!o.status.equals("PAID")) {
            o.status = "PAID";
            Map<String, Object> r = o.request;
            Template t = StubData.template((int) Json.num(r, "productTemplateId", 1));
            List<String> zones = zonesOf(r);
            long start = r.get("startDate") != null ? parseTime(Json.str(r, "startDate")) : now();
            Ticket tk = issue(o.instanceId, o.id, t.id(), zones.size(), zones, travellers(r), start, o.amount);
            o.ticketRefs.add(tk.ref);
        }
        return true;
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    List<String> instanceIds() {
        return new ArrayList<>(instances.keySet());
    }

    // ------------------------------------------------------------------ routing

    synchronized Response handle(Request req) {
        String m = req.method(), p = req.path();
        String[] s = p.split("/");
        switch (m + " " + p) {
            case "GET status": return Response.ok(obj("status", "ACTIVE", "serverTime", System.currentTimeMillis(),
                    "appVersionInfo", obj("recommendedVersion", "0", "requiredVersion", "0"), "ownerId", StubData.OWNER));
            case "POST v2/instance": return createInstance(req);
            case "GET v2/instance": return Response.ok(instanceJson(caller(req)));
            case "POST v2/instance/password": return setPassword(req);
            case "PUT v2/instance/password": return changePassword(req);
            case "POST v2/instance/password/validate": checkSecret(caller(req), req.json()); return Response.ok(obj());
            case "GET v2/instance/paymentLimit": return Response.ok(paymentLimit(caller(req)));
            case "PUT v2/instance/paymentLimit": return putPaymentLimit(req);
            case "GET instance/notificationSettings/tickets": return Response.ok(ticketNotifications(caller(req)));
            case "PUT instance/notificationSettings/tickets": return putTicketNotifications(req);
            case "GET instance/notificationSettings/paymentCards": return Response.ok(paymentCardNotifications(caller(req)));
            case "PUT instance/notificationSettings/paymentCards": {
                Instance i = caller(req);
                Object sel = req.json().get("selected");
                i.paymentCardNotificationDays = sel == null ? null : ((Number) sel).intValue();
                return Response.ok(paymentCardNotifications(i));
            }
            case "GET v2/profile": return Response.ok(profile(caller(req)));
            case "PUT v2/profile": return putProfile(req);
            case "POST v2/profile/verificationCode": return sendSms(req);
            case "POST sapi/migration", "POST v2/migrate/sapi": return sapiMigration(req);
            case "POST v2/reconstruct/check": return reconstructCheck(req);
            case "POST v2/reconstruct": return reconstruct(req);
            case "POST v2/reconstruct/phone": return reconstructPhone(req);
            case "POST v2/tripActions/check": return tripActions(req);
            case "POST v2/prices": return Response.ok(prices(req.json()));
            case "POST v2/purchase": return purchase(req);
            case "GET v2/purchase": return Response.ok(ordersOf(caller(req)));
            case "GET v2/ticket": return Response.ok(ticketList(caller(req), req.params("ticketRef")));
            case "GET v2/pickupCode": return Response.ok(pickupCodesOf(caller(req)));
            case "POST v2/pickupCode": return createPickupCode(req);
            case "GET v2/paymentReference": return Response.ok(activeRefs(caller(req)));
            case "POST v2/paymentReference": return newPaymentRef(req);
            case "POST v2/paymentReference/done": return paymentRefDone(req);
            case "GET v2/paymentMethods": return Response.ok(paymentMethods());
            case "POST v2/log": {
                Map<String, Object> line = req.json();
                if (!(line.get("tag") instanceof String) || !(line.get("level") instanceof String)) {
                    throw new ApiError(400, "INVALID_LOG", "Loggen mangler tag eller nivå");
                }
                caller(req).logLines.add(line);
                return Response.ok(obj());
            }
            case "POST v2/receipt": {
                // e-mails the receipts of the given purchase codes: an address and at least one code
                Map<String, Object> body = req.json();
                Object email = body.get("email"), purchases = body.get("purchases");
                if (!(email instanceof String) || !((String) email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new ApiError(400, "INVALID_EMAIL", "Ugyldig e-postadresse");
                }
                if (!(purchases instanceof List) || ((List<?>) purchases).isEmpty()) {
                    throw new ApiError(400, "NO_PURCHASES", "Ingen kjøp å sende kvittering for");
                }
                caller(req).receipts.add(body);
                return Response.ok(obj("sent", ((List<?>) purchases).size(), "email", email));
            }
            case "GET v2/appSettings": return Response.ok(obj("ownerId", StubData.OWNER, "supportEmail", "kundesenter@stub.invalid", "minimumVersion", "0", "countryCodes", countryCodes()));
            case "GET v2/infoPage": return Response.ok(obj("sections", arr(
                    obj("name", "Om " + StubData.OWNER_NAME, "rows", arr(
                            obj("type", "LINK", "title", "Billetter for buss og båt i " + StubData.ZONES.size() + " soner", "link", "https://stub.invalid/zones"))),
                    obj("name", "Kundeservice", "rows", arr(
                            obj("type", "LINK", "title", "E-post", "link", "mailto:kundesenter@stub.invalid", "icon", "email"))))));
            default: break;
        }
        // parameterised paths
        if (m.equals("GET") && s.length == 3 && s[0].equals("zone") && s[2].equals("adjacent")) return adjacent(req, s[1]);
        if (m.equals("GET") && s.length == 3 && s[0].equals("stop") && s[2].equals("validDestinations")) return validDestinations(req, s[1]);
        if (m.equals("GET") && s.length == 3 && s[0].equals("v2")) {
            switch (s[1]) {
                case "products": owner(s[2]); return Response.ok(products());
                case "profiles": owner(s[2]); return Response.ok(profiles());
                case "zones": owner(s[2]); return Response.ok(zones());
                case "stops": owner(s[2]); return Response.ok(stops());
                case "actions": owner(s[2]); return Response.ok(actions());
                case "purchase": return Response.ok(orderJson(order(caller(req), s[2])));
                case "ticket": return Response.ok(ticketEntry(ticket(caller(req), s[2])));
                case "pickupCode": return Response.ok(pickupPreview(pickup(s[2])));
                case "messages": return Response.ok(messages.getOrDefault(s[2], obj()));
                default: break;
            }
        }
        if (m.equals("POST") && s.length == 2 && s[0].equals("v2") && s[1].startsWith("migrate")) return sapiMigration(req);
        if (m.equals("POST") && s.length == 3 && s[0].equals("v2") && s[1].equals("migrate")) {
            if (!instances.containsKey(s[2])) throw new ApiError(404, "INSTANCE_NOT_FOUND", "Ukjent app-id");
            return Response.ok(obj("instanceId", s[2]));
        }
        if (s.length == 4 && s[0].equals("v2") && s[1].equals("ticket") && m.equals("POST")) {
            if (s[3].equals("change")) return changeTicket(req, s[2]);
            if (s[3].equals("cancel")) return cancelTicket(req, s[2]);
        }
        if (s.length == 4 && s[0].equals("v2") && s[1].equals("carnet") && s[3].equals("consume") && m.equals("POST")) return consume(req, s[2]);
        if (s.length == 4 && s[0].equals("v2") && s[1].equals("pickupCode") && s[2].equals("details")) return claimPickupCode(req, s[3]);
        if (s.length == 4 && s[0].equals("v2") && s[1].equals("pickupCode") && s[3].equals("cancel")) return cancelPickupCode(req, s[2]);
        if (s.length == 3 && s[0].equals("v2") && s[1].equals("paymentReference")) {
            Instance i = caller(req);
            Map<String, Object> ref = i.paymentRefs.get(s[2]);
            if (ref == null) throw new ApiError(404, "PAYMENT_REFERENCE_NOT_FOUND", "Ukjent betalingskort");
            if (m.equals("DELETE")) {
                i.paymentRefs.remove(s[2]);
                return topic(req, "NEW_PAYMENT_REF", ref);
            }
            if (m.equals("PUT")) {
                String custom = Json.str(req.json(), "customName");
                ref.put("customName", custom == null || custom.isBlank() ? null : custom.trim());
                return topic(req, "NEW_PAYMENT_REF", ref);
            }
        }
        if (m.equals("DELETE") && s.length == 4 && s[1].equals("profile") && s[2].equals("consent")) {
            Instance i = caller(req);
            i.consents.put(s[3], false);
            // the number is kept only with its required consent
            for (Map<String, Object> c : CONSENTS) {
                if (c.get("legalBasisRef").equals(s[3]) && Boolean.TRUE.equals(c.get("required"))) {
                    i.phone = null;
                    i.consents.clear();
                }
            }
            return topic(req, "SETTINGS", profile(i));
        }
        throw new ApiError(404, "NOT_FOUND", "Ingen tjeneste for " + m + " " + p);
    }

    // ------------------------------------------------------------------ instance, password, settings

    private Response createInstance(Request req) {
        String id = "inst-" + seq.incrementAndGet();
        String name = letters(4) + "-" + (1000 + random.nextInt(9000));
        Instance i = new Instance(id, name);
        i.password = Json.str(req.json(), "password");
        instances.put(id, i);
        return Response.ok(obj("instanceId", id, "instanceName", name));
    }

    private Map<String, Object> instanceJson(Instance i) {
        return obj("instanceId", i.id, "instanceName", i.name, "hasPassword", i.password != null,
                "biometrics", i.biometric != null, "paymentLimit", i.paymentLimit, "phoneNumber", i.phone);
    }

    private Response setPassword(Request req) {
        Instance i = caller(req);
        Map<String, Object> b = req.json();
        String pw = Json.str(b, "newPassword");
        if (pw == null || pw.length() < 4) throw new ApiError(400, "NEW_PASSWORD_INVALID", "Passordet må ha minst 4 tegn");
        i.password = pw;
        if (b.get("biometricHashData") != null) i.biometric = Json.str(b, "biometricHashData");
        return Response.ok(instanceJson(i));
    }

    private Response changePassword(Request req) {
        Instance i = caller(req);
        Map<String, Object> b = req.json();
        if (i.password != null && !i.password.equals(Json.str(b, "currentPassword"))) {
            failed(i);
            throw new ApiError(401, "USER_UNAUTHORIZED", "Feil passord");
        }
        i.failedLogins = 0;
        if (b.get("newPassword") != null) i.password = Json.str(b, "newPassword");
        if (b.get("biometricHashData") != null) i.biometric = Json.str(b, "biometricHashData");
        return Response.ok(instanceJson(i));
    }

    /** Password or biometric token must match; five misses block the instance. */
    private void checkSecret(Instance i, Map<String, Object> b) {
        if (i.failedLogins >= 5) throw new ApiError(403, "PASSWORD_BLOCKED", "For mange forsøk");
        String pw = Json.str(b, "password"), bio = Json.str(b, "biometricHashData");
        boolean ok = (pw != null && pw.equals(i.password)) || (bio != null && bio.equals(i.biometric)) || (i.password == null && i.biometric == null);
        if (!ok) {
            failed(i);
            throw new ApiError(401, "USER_UNAUTHORIZED", "Feil passord");
        }
        i.failedLogins = 0;
    }

    private void failed(Instance i) {
        if (++i.failedLogins >= 5) throw new ApiError(403, "PASSWORD_BLOCKED", "For mange forsøk");
    }

    private Map<String, Object> paymentLimit(Instance i) {
        return obj("userLimit", i.paymentLimit, "maxLimit", 5000, "minLimit", 0, "interval", 100);
    }

    private Response putPaymentLimit(Request req) {
        Instance i = caller(req);
        Map<String, Object> b = req.json();
        checkSecret(i, b);
        int limit = (int) Json.num(b, "userLimit", -1);
        if (limit < 0 || limit > 5000) throw new ApiError(400, "INVALID_PAYMENT_LIMIT", "Grensen må være mellom 0 og 5000");
        i.paymentLimit = limit;
        return Response.ok(paymentLimit(i));
    }

    private List<Object> ticketNotifications(Instance i) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : TICKET_NOTIFICATIONS) {
            Map<String, Object> o = new LinkedHashMap<>(n);
            o.put("selected", i.ticketNotifications.get(((Number) n.get("id")).intValue()));
            out.add(o);
        }
        return out;
    }

    private Response putTicketNotifications(Request req) {
        Instance i = caller(req);
        for (Object o : Json.list(req.jsonAny())) {
            Map<String, Object> n = Json.map(o);
            Object sel = n.get("selected");
            int id = (int) Json.num(n, "id", -1);
            if (sel == null) i.ticketNotifications.remove(id);
            else i.ticketNotifications.put(id, ((Number) sel).intValue());
        }
        return Response.ok(ticketNotifications(i));
    }

    private Map<String, Object> paymentCardNotifications(Instance i) {
        return obj("id", 1, "name", "Før betalingskortet går ut", "selected",
                i.paymentCardNotificationDays == null ? null : i.paymentCardNotificationDays * 1440,
                "default", 14 * 1440, "minuteOptions", arr(7 * 1440, 14 * 1440, 30 * 1440));
    }

    // ------------------------------------------------------------------ profile, SMS, consents

    private Map<String, Object> profile(Instance i) {
        Map<String, Object> phone = null;
        if (i.phone != null) phone = obj("countryCode", i.phone.substring(0, 3), "phoneNumber", i.phone.substring(3));
        List<Object> consents = new ArrayList<>();
        for (Map<String, Object> c : CONSENTS) {
            Map<String, Object> o = new LinkedHashMap<>(c);
            o.put("userApproved", i.consents.getOrDefault((String) c.get("legalBasisRef"), false));
            o.put("connectedDataType", arr("PHONE"));
            consents.add(o);
        }
        return obj("phoneNumber", phone, "consents", consents);
    }

    private static String phoneOf(Map<String, Object> b) {
        for (String k : new String[]{"PhoneNumber", "phoneNumber", "fullNumber"}) {
            Object v = b.get(k);
            if (v instanceof String s) return b.get("countryCode") != null && !s.startsWith("+") ? b.get("countryCode") + s : s;
            if (v instanceof Map) return phoneOf(Json.map(v));
        }
        return null;
    }

    /** The phone countries of the app settings: libphonenumber's regions, named in Norwegian, by name. */
    private static List<Object> countryCodes() {
        com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        java.util.Locale nb = new java.util.Locale("nb");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            list.add(obj("countryCode", "+" + util.getCountryCodeForRegion(region),
                    "countryName", new java.util.Locale("", region).getDisplayCountry(nb), "isoCode", region));
        }
        list.sort(java.util.Comparator.comparing(c -> (String) c.get("countryName")));
        return new ArrayList<>(list);
    }

    private Response sendSms(Request req) {
        caller(req);
        String phone = phoneOf(req.json());
        if (phone == null || !phone.matches("\\+?\\d{8,15}")) throw new ApiError(400, "PHONE_NUMBER_INVALID", "Ugyldig telefonnummer");
        smsCodes.put(phone, String.format("%04d", random.nextInt(10_000)));
        return Response.ok(obj("phoneNumber", phone));
    }

    private void checkSms(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null) throw new ApiError(400, "SMS_CODE_EXPIRED", "Koden er utløpt");
        if (!sent.equals(code)) throw new ApiError(400, "SMS_CODE_INVALID", "Feil kode");
        smsCodes.remove(phone);
    }

    private Response putProfile(Request req) {
        Instance i = caller(req);
        Map<String, Object> b = req.json();
        String phone = phoneOf(b);
        if (phone != null && !phone.equals(i.phone)) {
            checkSms(phone, Json.str(b, "verificationCode"));
            for (Instance o : instances.values()) {
                if (o != i && phone.equals(o.phone)) throw new ApiError(409, "PHONE_NUMBER_ALREADY_EXIST", "Nummeret er registrert på en annen app");
            }
            i.phone = phone;
        }
        for (Object o : Json.list(b.get("consents"))) {
            Map<String, Object> c = Json.map(o);
            i.consents.put(Json.str(c, "legalBasisRef"), Json.bool(c, "userApproved", false));
        }
        return topic(req, "SETTINGS", profile(i));
    }

    // ------------------------------------------------------------------ migration, restore

    private Response sapiMigration(Request req) {
        Instance i = callerOrNull(req);
        if (i == null) {
            i = new Instance("inst-" + seq.incrementAndGet(), letters(4) + "-" + (1000 + random.nextInt(9000)));
            instances.put(i.id, i);
        }
        List<Object> refs = new ArrayList<>();
        for (Ticket t : ticketsOf(i.id)) refs.add(t.ref);
        return topic(req, "MIGRATION_RESULT", obj("instanceId", i.id, "instanceName", i.name, "ticketRefs", refs));
    }

    private static String hash(Instance i) {
        return Integer.toHexString((i.id + ":" + i.name).hashCode());
    }

    private Response reconstructCheck(Request req) {
        List<Object> found = new ArrayList<>();
        for (Object o : Json.list(req.json().get("instances"))) {
            Map<String, Object> q = Json.map(o);
            for (Instance i : instances.values()) {
                if (i.name.equals(Json.str(q, "instanceName")) && hash(i).equals(Json.str(q, "instanceHash"))) {
                    found.add(obj("instanceName", i.name, "instanceHash", hash(i), "validTickets", validTickets(i.id) > 0));
                }
            }
        }
        return topic(req, "AVAIL_FOR_RECONSTRUCT", obj("instances", found));
    }

    private Response reconstruct(Request req) {
        Map<String, Object> b = req.json();
        Instance from = null;
        for (Instance i : instances.values()) if (i.name.equalsIgnoreCase(String.valueOf(Json.str(b, "instanceName")))) from = i;
        if (from == null) return topic(req, "ERROR", obj("code", "INSTANCE_NAME_UNKNOWN", "message", "Fant ingen app med denne app-id-en"));
        if (b.containsKey("instanceHash")) {
            if (!hash(from).equals(Json.str(b, "instanceHash"))) return topic(req, "ERROR", obj("code", "USER_UNAUTHORIZED", "message", "Feil app-id"));
        } else {
            try {
                checkSecret(from, b);
            } catch (ApiError e) {
                return topic(req, "ERROR", obj("code", e.code, "message", e.getMessage()));
            }
        }
        return moveTickets(req, from);
    }

    private Response reconstructPhone(Request req) {
        Map<String, Object> b = req.json();
        String phone = phoneOf(b);
        try {
            checkSms(phone, Json.str(b, "verificationCode"));
        } catch (ApiError e) {
            return topic(req, "ERROR", obj("code", e.code, "message", e.getMessage()));
        }
        for (Instance i : instances.values()) if (phone.equals(i.phone) && i != callerOrNull(req)) return moveTickets(req, i);
        return topic(req, "ERROR", obj("code", "PHONE_NUMBER_NOT_FOUND", "message", "Ingen billetter er knyttet til nummeret"));
    }

    /** Restore: the old installation's tickets move to the caller's. */
    private Response moveTickets(Request req, Instance from) {
        Instance to = caller(req);
        List<Object> refs = new ArrayList<>();
        for (Ticket t : ticketsOf(from.id)) {
            t.instanceId = to.id;
            refs.add(obj("ticketRef", t.ref));
        }
        to.paymentLimit = from.paymentLimit;
        if (to.phone == null) to.phone = from.phone;
        return topic(req, "RECONSTRUCT", obj("instanceId", from.id, "instanceName", from.name, "ticketRefs", refs,
                "totalTickets", refs.size(), "validTickets", validTickets(to.id)));
    }

    // ------------------------------------------------------------------ zones, stops, catalogue

    private static void owner(String id) {
        if (!String.valueOf(StubData.OWNER).equals(id)) throw new ApiError(404, "OWNER_NOT_FOUND", "Ukjent selskap " + id);
    }

    private Response adjacent(Request req, String ownerId) {
        owner(ownerId);
        Zone z = StubData.zone(req.param("zoneId"));
        if (z == null) throw new ApiError(404, "ZONE_NOT_FOUND", "Ukjent sone");
        List<Object> out = new ArrayList<>();
        for (String n : z.neighbours()) out.add(obj("zoneId", n, "name", StubData.zone(n).name()));
        return Response.ok(out);
    }

    private Response validDestinations(Request req, String ownerId) {
        owner(ownerId);
        String from = req.param("stopId");
        if (StubData.stop(from) == null) throw new ApiError(404, "STOP_NOT_FOUND", "Ukjent holdeplass");
        List<Object> out = new ArrayList<>();
        for (Stop s : StubData.destinations(StubData.stop(from).id(), req.params("transportSubmode"))) out.add(obj("stopId", s.id(), "name", s.name()));
        return Response.ok(out);
    }

    private Map<String, Object> products() {
        List<Object> templates = new ArrayList<>();
        for (Template t : StubData.TEMPLATES) {
            List<Object> products = new ArrayList<>();
            for (Profile p : StubData.PROFILES) products.add(obj("productId", t.id() * 100 + p.id(), "profileTextId", p.id(), "includeForDiscount", true));
            List<Object> minutes = new ArrayList<>();
            for (int z = 1; z <= StubData.ZONES.size(); z++) minutes.add(obj("nrOfZones", z, "validMinutes", StubData.validMinutes(t, z)));
            templates.add(obj("productTemplateId", t.id(), "productName", t.name(), "ownerId", StubData.OWNER,
                    "productDescription", t.kind().equals("PERIOD") ? "Fri reise i valgte soner i " + t.validDays() + " døgn" : "Gyldig i valgte soner",
                    "validTicketDescription", "Gyldig billett", "confirmText", "Bekreft kjøp av " + t.name().toLowerCase(),
                    "allZonesText", "Alle soner", "zoneType", "ZONE_TO_ZONE", "purchase", true, "prePurchase", t.kind().equals("PERIOD"),
                    "changeStartDate", t.kind().equals("PERIOD"), "cancelTicket", true, "quickPurchase", t.kind().equals("SINGLE"),
                    "sendReceipt", true, "changeZones", false, "setExpirationDate", false,
                    "nrOfZonesGetAll", StubData.ZONES.size(), "maxTotalNrPassengers", t.kind().equals("PERIOD") ? 1 : 9,
                    "maxDaysStartDate", t.kind().equals("PERIOD") ? 30 : 0, "maxMinutesPurchaseBeforeExpire", t.kind().equals("PERIOD") ? 1440 : 0,
                    "groupDiscountPassengerCount", 0, "validMinutesPerZone", minutes, "validPeriod", arr(), "products", products));
        }
        return obj("productOwners", arr(obj("ownerId", StubData.OWNER, "owner", StubData.OWNER_NAME,
                "description", "Buss og båt", "terms", "Billetten må vises ved kontroll.")), "products", templates);
    }

    private List<Object> profiles() {
        List<Object> profiles = new ArrayList<>(), texts = new ArrayList<>();
        for (Profile p : StubData.PROFILES) {
            // A profile's texts are keyed by product template: the travellers dialog's subtitle for that product.
            Map<String, Object> byTemplate = new LinkedHashMap<>();
            for (Template t : StubData.TEMPLATES) byTemplate.put(String.valueOf(t.id()), p.description());
            profiles.add(obj("id", p.id(), "texts", byTemplate));
            texts.add(obj("id", p.id(), "nameS", p.name(), "nameP", p.name()));
        }
        return arr(obj("productOwnerId", StubData.OWNER, "profiles", profiles, "profileText", texts));
    }

    private List<Object> zones() {
        List<Object> out = new ArrayList<>();
        for (Zone z : StubData.ZONES) out.add(obj("zoneId", z.id(), "name", z.name(), "ownerId", StubData.OWNER, "adjacentZones", z.neighbours()));
        return out;
    }

    private List<Object> stops() {
        List<Object> out = new ArrayList<>();
        for (Stop s : StubData.STOPS) out.add(obj("stopId", s.id(), "stopName", s.name(), "municipalityName", s.locality(), "zoneId", s.zoneId(), "lat", s.lat(), "lon", s.lon(),
                "transportSubmodes", arr(s.submode()), "ownerId", StubData.OWNER));
        return out;
    }

    private List<Object> actions() {
        List<Object> out = new ArrayList<>();
        for (Template t : StubData.TEMPLATES) {
            out.add(obj("id", StubData.actionId(t), "purchase", true, "prePurchase", t.kind().equals("PERIOD"), "purchaseExt", !t.kind().equals("PERIOD"), "level", 1,
                    "zoneType", "ZONE_TO_ZONE", "maxCount", 9, "maxTotalNrPassengers", t.kind().equals("PERIOD") ? 1 : 9,
                    "name", t.name(), "desc", t.kind().equals("CARNET") ? t.trips() + " enkeltreiser" : t.name(), "ticketMachineInfo", null,
                    "icon", t.kind().toLowerCase(), "minNrOfZones", 1, "maxNrOfZones", StubData.ZONES.size(), "childFreeWeekend", false,
                    "fromToPicker", !t.kind().equals("PERIOD"), "zonePicker", true, "zoneStepper", t.kind().equals("PERIOD"),
                    "modules", arr(2, 1, 3), "transportSubmode", arr(), "filterDestinations", t.kind().equals("SINGLE"), "ownerId", StubData.OWNER,
                    "productTemplateId", t.id()));
        }
        return out;
    }

    // ------------------------------------------------------------------ prices, purchase, tickets

    private List<String> zonesOf(Map<String, Object> r) {
        List<String> ids = new ArrayList<>();
        for (Object o : Json.list(r.get("zones"))) ids.add(o instanceof Map ? Json.str(Json.map(o), "zoneId") : String.valueOf(o));
        String from = Json.str(r, "fromZoneId"), to = Json.str(r, "toZoneId");
        if (ids.isEmpty() && from != null) ids.addAll(StubData.zonePath(from, to == null ? from : to));
        if (ids.isEmpty()) {
            int n = (int) Json.num(r, "nrOfZones", 1);
            for (int i = 0; i < n && i < StubData.ZONES.size(); i++) ids.add(StubData.ZONES.get(i).id());
        }
        return ids;
    }

    private Map<Integer, Integer> travellers(Map<String, Object> r) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (Object o : Json.list(r.get("passengers"))) {
            Map<String, Object> p = Json.map(o);
            out.merge((int) Json.num(p, "profileId", 1), (int) Json.num(p, "count", 1), Integer::sum);
        }
        Map<String, Object> pr = Json.map(r.get("profiles"));
        for (Map.Entry<String, Object> e : pr.entrySet()) out.merge(Integer.parseInt(e.getKey()), ((Number) e.getValue()).intValue(), Integer::sum);
        if (out.isEmpty()) out.put(1, 1);
        return out;
    }

    private List<Object> prices(Map<String, Object> r) {
        int zones = zonesOf(r).size();
        List<Object> out = new ArrayList<>();
        for (Profile p : StubData.PROFILES) {
            List<Object> products = new ArrayList<>();
            for (Template t : StubData.TEMPLATES) {
                if (r.get("productTemplateId") != null && (int) Json.num(r, "productTemplateId", 0) != t.id()) continue;
                products.add(obj("productTemplateId", t.id(), "correctProfileId", p.id(), "productId", t.id() * 100 + p.id(),
                        "maxNrPassengers", t.kind().equals("PERIOD") ? 1 : 9, "nrOfZones", zones,
                        "validMinutesOverride", StubData.validMinutes(t, zones),
                        "price", obj("price", StubData.price(t, zones, p), "discountPrice", null)));
            }
            out.add(obj("productOwnerId", StubData.OWNER, "profileTextId", p.id(), "products", products));
        }
        return out;
    }

    private Response purchase(Request req) {
        Instance i = caller(req);
        Map<String, Object> r = req.json();
        Template t = StubData.template((int) Json.num(r, "productTemplateId", -1));
        if (t == null) throw new ApiError(400, "PRODUCT_UNAVAILABLE", "Ukjent produkt");
        int zones = zonesOf(r).size();
        double amount = 0;
        for (Map.Entry<Integer, Integer> e : travellers(r).entrySet()) {
            Profile p = StubData.profile(e.getKey());
            if (p == null) throw new ApiError(400, "PROFILE_NOT_FOUND", "Ukjent reisende");
            amount += StubData.price(t, zones, p) * e.getValue();
        }
        if (amount > i.paymentLimit) throw new ApiError(400, "PAYMENT_LIMIT_EXCEEDED", "Beløpet er over beløpsgrensen");
        Order o = new Order();
        o.id = "order-" + seq.incrementAndGet();
        o.instanceId = i.id;
        o.amount = Math.round(amount * 100) / 100.0;
        o.request = r;
        orders.put(o.id, o);
        return topic(req, "PAYMENT_ACTION", orderJson(o));
    }

    private Map<String, Object> orderJson(Order o) {
        return obj("orderId", o.id, "amount", o.amount, "currency", "NOK", "paymentStatus", o.status,
                "paymentUrl", "payment/" + o.id, "ticketRefs", new ArrayList<>(o.ticketRefs));
    }

    private List<Object> ordersOf(Instance i) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.instanceId.equals(i.id)) out.add(orderJson(o));
        return out;
    }

    private Order order(Instance i, String id) {
        Order o = orders.get(id);
        if (o == null || !o.instanceId.equals(i.id)) throw new ApiError(404, "ORDER_NOT_FOUND", "Ukjent ordre");
        return o;
    }

    private Ticket issue(String instanceId, String orderId, int templateId, int zones, List<String> zoneIds, Map<Integer, Integer> travellers, long start, double price) {
        Template t = StubData.template(templateId);
        Ticket k = new Ticket();
        k.id = seq.incrementAndGet();
        k.ref = "T" + k.id + "-" + letters(6);
        k.instanceId = instanceId;
        k.orderId = orderId;
        k.templateId = templateId;
        k.zones = zones;
        k.zoneIds = zoneIds;
        k.travellers = travellers;
        k.purchased = now();
        k.start = Math.max(start, k.purchased);
        k.end = t.kind().equals("CARNET") ? k.start + 365L * 86400 : k.start + StubData.validMinutes(t, zones) * 60L;
        k.remaining = t.kind().equals("CARNET") ? t.trips() : 0;
        k.price = price;
        tickets.put(k.ref, k);
        return k;
    }

    private List<Ticket> ticketsOf(String instanceId) {
        List<Ticket> out = new ArrayList<>();
        for (Ticket t : tickets.values()) if (t.instanceId.equals(instanceId)) out.add(t);
        out.sort((a, b) -> Long.compare(a.id, b.id));
        return out;
    }

    private int validTickets(String instanceId) {
        int n = 0;
        for (Ticket t : ticketsOf(instanceId)) if (!t.cancelled && t.end > now()) n++;
        return n;
    }

    private Ticket ticket(Instance i, String ref) {
        Ticket t = tickets.get(ref);
        if (t == null || !t.instanceId.equals(i.id)) throw new ApiError(404, "TICKET_NOT_FOUND", "Ukjent billett");
        return t;
    }

    /** A ticket as sent to the app: the readable ticket, its payload (base64 of the short-key JSON below), QR image and animation. */
    private Map<String, Object> ticketEntry(Ticket k) {
        Template t = StubData.template(k.templateId);
        long now = now();
        List<Object> travellers = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : k.travellers.entrySet()) {
            travellers.add(obj("profileId", e.getKey(), "profileText", StubData.profile(e.getKey()).name(), "count", e.getValue()));
        }
        List<Object> zones = new ArrayList<>();
        for (String z : k.zoneIds) zones.add(obj("zoneId", z, "name", StubData.zone(z) == null ? z : StubData.zone(z).name()));
        List<Object> uses = new ArrayList<>();
        for (long[] c : k.consumptions) uses.add(obj("startDate", c[0] * 1000, "endDate", c[1] * 1000));
        String status = k.cancelled ? "CANCELLED" : now < k.start ? "PRE_PURCHASE" : now < k.end ? "VALID" : "EXPIRED";
        Map<String, Object> ticket = obj("ticketRef", k.ref, "ticketId", k.id, "orderId", k.orderId, "productTemplateId", k.templateId,
                "name", t.name(), "productOwnerId", StubData.OWNER, "ownerName", StubData.OWNER_NAME, "orderType", "MOBILE_TICKET",
                "status", status, "purchaseDate", k.purchased * 1000, "validFrom", k.start * 1000, "validTo", k.end * 1000,
                "zoneType", "ZONE_TO_ZONE", "nrOfZones", k.zones, "zones", zones, "validAllZones", k.zones >= StubData.ZONES.size(),
                "passengers", travellers, "priceText", String.format(java.util.Locale.ROOT, "%.2f kr", k.price),
                "cancelled", k.cancelled, "remainingConsumptions", t.kind().equals("CARNET") ? k.remaining : null, "consumptions", uses);
        String payload = Base64.getEncoder().encodeToString(Json.write(payload(k, t, zones)).getBytes(StandardCharsets.UTF_8));
        return obj("ticketRef", k.ref, "ticket", ticket, "data", payload, "qrCode", qrPng(k.ref + "|" + k.start + "|" + k.end),
                "animation", animationGif(k.ref));
    }

    /** The inspection QR code: Base64 of a PNG of the QR code of [text] (4 pixels a module). */
    private static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth() * 4, m.getHeight() * 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, m.get(x / 4, y / 4) ? 0 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inspection animation: Base64 of an animated GIF, stripes in the ticket's own colour moving frame by frame. */
    private static String animationGif(String ref) {
        try {
            javax.imageio.ImageWriter w = javax.imageio.ImageIO.getImageWritersByFormatName("gif").next();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.stream.ImageOutputStream ios = javax.imageio.ImageIO.createImageOutputStream(out);
            w.setOutput(ios);
            w.prepareWriteSequence(null);
            int colour = ref.hashCode() & 0x7F7F7F;
            for (int f = 0; f < 4; f++) {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 160; x++) for (int y = 0; y < 40; y++) img.setRGB(x, y, (x / 10 + f) % 4 == 0 ? 0xFFFFFF : colour);
                javax.imageio.metadata.IIOMetadata meta = w.getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier.createFromRenderedImage(img), null);
                String format = meta.getNativeMetadataFormatName();
                javax.imageio.metadata.IIOMetadataNode root = (javax.imageio.metadata.IIOMetadataNode) meta.getAsTree(format);
                javax.imageio.metadata.IIOMetadataNode gce = (javax.imageio.metadata.IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                gce.setAttribute("delayTime", "25"); // hundredths of a second a frame
                meta.setFromTree(format, root);
                w.writeToSequence(new javax.imageio.IIOImage(img, null, meta), null);
            }
            w.endWriteSequence();
            ios.close();
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ticket payload under the short keys the app's ticket parser reads; times in milliseconds. */
    private Map<String, Object> payload(Ticket k, Template t, List<Object> zones) {
        boolean carnet = t.kind().equals("CARNET");
        List<Object> passengers = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : k.travellers.entrySet()) passengers.add(obj("1", e.getKey(), "2", e.getValue(), "3", t.id() * 100 + e.getKey()));
        List<Object> places = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int n = 0; n < zones.size(); n++) {
            @SuppressWarnings("unchecked") Map<String, Object> z = (Map<String, Object>) zones.get(n);
            places.add(obj("zi", z.get("zoneId"), "zn", z.get("name"), "oi", n));
            names.add(String.valueOf(z.get("name")));
        }
        List<Object> uses = new ArrayList<>();
        for (long[] c : k.consumptions) uses.add(0, obj("sd", c[0] * 1000, "ed", c[1] * 1000)); // the latest first
        Map<String, Object> m = obj("p1", (int) k.id, "p2", k.id, "t1", Long.parseLong(k.orderId.replaceAll("\\D", "")), "t3", 1,
                "p3", t.name(), "t21", null, "p6", k.templateId, "p14", StubData.actionId(t), "p7", false,
                "t4", k.start * 1000, "t5", k.end * 1000, "p8", k.purchased * 1000, "p9", k.cancelledAt * 1000, "t6", 0L,
                "t7", k.start * 1000, "t8", k.end * 1000, "t9", k.start * 1000, "t10", k.end * 1000, "t11", (carnet ? k.end : k.start) * 1000, "s2", k.end * 1000);
        m.putAll(obj("s3", 0, "s7", false, "s8", k.zones, "s9", k.zones >= StubData.ZONES.size(), "p10", new ArrayList<>(k.zoneIds),
                "t20", String.join(", ", names), "p11", String.format(java.util.Locale.ROOT, "%.2f kr", k.price), "p12", "Bankkort",
                "t18", "", "t13", StubData.OWNER_NAME, "t14", null, "t19", k.end * 1000, "t22", carnet ? k.remaining : null, "t23", carnet ? java.time.Duration.ofMinutes(StubData.validMinutes(t, k.zones)).toString() : null,
                "t24", carnet ? uses : null, "s11", k.ref));
        m.putAll(obj("p13", passengers, "s10", places));
        return m;
    }

    private List<Object> ticketList(Instance i, List<String> refs) {
        List<Object> out = new ArrayList<>();
        for (Ticket t : ticketsOf(i.id)) if (refs.isEmpty() || refs.contains(t.ref)) out.add(ticketEntry(t));
        return out;
    }

    private Response changeTicket(Request req, String ref) {
        Ticket t = ticket(caller(req), ref);
        long start = parseTime(Json.str(req.json(), "newStartDate"));
        if (t.cancelled || now() >= t.start) return topic(req, "ERROR", obj("code", "TICKET_ALREADY_STARTED", "message", "Billetten har startet"));
        if (start < now()) start = now();
        long length = t.end - t.start;
        t.start = start;
        t.end = start + length;
        return topic(req, "TICKET", ticketEntry(t));
    }

    private Response cancelTicket(Request req, String ref) {
        Ticket t = ticket(caller(req), ref);
        if (t.cancelled) return topic(req, "ERROR", obj("code", "TICKET_ALREADY_CANCELLED", "message", "Billetten er allerede kansellert"));
        // before its start, or in the first two minutes after purchase if not used
        if (now() >= t.start && (now() > t.purchased + 120 || !t.consumptions.isEmpty()))
            return topic(req, "ERROR", obj("code", "TICKET_ALREADY_STARTED", "message", "Billetten kan ikke kanselleres etter start"));
        t.cancelled = true;
        t.cancelledAt = now();
        return topic(req, "TICKET", obj("ticketRef", t.ref));
    }

    private Response consume(Request req, String ref) {
        Ticket t = ticket(caller(req), ref);
        Template tpl = StubData.template(t.templateId);
        if (!tpl.kind().equals("CARNET")) return topic(req, "ERROR", obj("code", "NOT_A_CARNET", "message", "Billetten er ikke et klippekort"));
        if (t.remaining <= 0 || t.cancelled) return topic(req, "ERROR", obj("code", "CARNET_EMPTY", "message", "Ingen klipp igjen"));
        t.remaining--;
        long s = now();
        t.consumptions.add(new long[]{s, s + StubData.validMinutes(tpl, t.zones) * 60L});
        return topic(req, "TICKET", ticketEntry(t));
    }

    // ------------------------------------------------------------------ pickup codes

    private Map<String, Object> pickupJson(PickupCode c) {
        Ticket k = tickets.get(c.ticketRef);
        Template t = StubData.template(k.templateId);
        List<Object> passengers = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : k.travellers.entrySet()) passengers.add(obj("productId", t.id() * 100 + e.getKey(), "profileId", e.getKey(), "nrOfPassengers", e.getValue()));
        List<Object> zones = new ArrayList<>();
        for (String z : k.zoneIds) zones.add(obj("zoneId", z, "ownerId", StubData.OWNER, "zoneName", StubData.zone(z) == null ? z : StubData.zone(z).name()));
        return obj("pickupCode", c.code, "pickupCodeStatus", c.status, "pickupUrl", "pickup/" + c.code, "ticketId", k.id,
                "ticketDistributionType", "MOBILE_TICKET", "name", t.name(), "productTemplateId", t.id(), "actionId", StubData.actionId(t),
                "purchaseDate", k.purchased * 1000, "cancelledDate", c.cancelled == 0 ? null : c.cancelled * 1000,
                "zoneType", "ZONE_TO_ZONE", "adjacentZones", false, "nrOfZones", k.zones, "validAllZones", k.zones >= StubData.ZONES.size(),
                "validArea", null, "priceText", String.format(java.util.Locale.ROOT, "%.2f kr", k.price), "paymentText", "Betalt med kort",
                "pickupCodeRef", c.ref, "passengers", passengers, "zones", zones, "stops", arr(), "ticketRef", k.ref);
    }

    private Map<String, Object> pickupPreview(PickupCode c) {
        Map<String, Object> j = pickupJson(c);
        j.put("ownerName", StubData.OWNER_NAME);
        // The app reads a pickup code's start as an ISO-8601 date-time with offset (PickupCodeJson).
        j.put("startDate", java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(tickets.get(c.ticketRef).start), java.time.ZoneId.of("Europe/Oslo")).toString());
        return j;
    }

    private PickupCode pickup(String code) {
        PickupCode c = pickupCodes.get(code);
        if (c == null) for (PickupCode x : pickupCodes.values()) if (x.ref.equals(code)) c = x;
        if (c == null) throw new ApiError(404, "PICKUP_CODE_UNKNOWN", "Ukjent hentekode");
        return c;
    }

    /** The app's code for a pickup code that can no longer be used: picked up, or cancelled by its buyer. */
    private static String usedCode(PickupCode c) {
        return c.status.equals("DELIVERED") ? "PICKUP_CODE_ALREADY_USED" : "PICKUP_CODE_EXPIRED";
    }

    private List<Object> pickupCodesOf(Instance i) {
        List<Object> out = new ArrayList<>();
        for (PickupCode c : pickupCodes.values()) if (c.fromInstance.equals(i.id)) out.add(pickupJson(c));
        return out;
    }

    /** A ticket of the caller becomes a pickup code another phone can claim. */
    private Response createPickupCode(Request req) {
        Instance i = caller(req);
        Ticket t = ticket(i, Json.str(req.json(), "ticketRef"));
        PickupCode c = new PickupCode();
        c.code = digits(9); // the app takes a pickup code of nine characters (EnterPickupCodeFragment)
        c.ref = "P" + seq.incrementAndGet();
        c.ticketRef = t.ref;
        c.fromInstance = i.id;
        c.created = now();
        pickupCodes.put(c.code, c);
        return topic(req, "PICKUP_CODE", pickupJson(c));
    }

    private Response claimPickupCode(Request req, String code) {
        Instance i = caller(req);
        PickupCode c = pickupCodes.get(code);
        if (c == null) return topic(req, "ERROR", obj("code", "PICKUP_CODE_UNKNOWN", "message", "Ukjent hentekode"));
        if (!c.status.equals("CREATED")) return topic(req, "ERROR", obj("code", usedCode(c), "message", "Hentekoden kan ikke brukes"));
        Ticket t = tickets.get(c.ticketRef);
        t.instanceId = i.id;
        c.status = "DELIVERED";
        Map<String, Object> entry = ticketEntry(t);
        return topic(req, "TICKET", entry);
    }

    private Response cancelPickupCode(Request req, String ref) {
        Instance i = caller(req);
        PickupCode c = pickup(ref);
        if (!c.fromInstance.equals(i.id)) return topic(req, "ERROR", obj("code", "PICKUP_CODE_UNKNOWN", "message", "Ukjent hentekode"));
        if (!c.status.equals("CREATED")) return topic(req, "ERROR", obj("code", usedCode(c), "message", "Hentekoden er allerede brukt"));
        c.status = "CANCELLED";
        c.cancelled = now();
        return topic(req, "PICKUP_CODE", obj("pickupCodeRef", c.ref, "pickupCodeStatus", c.status));
    }

    // ------------------------------------------------------------------ payment references (saved cards)

    private Response newPaymentRef(Request req) {
        Instance i = caller(req);
        String id = "pr-" + seq.incrementAndGet();
        String brand = Json.str(req.json(), "type") == null ? "visa" : Json.str(req.json(), "type");
        Map<String, Object> ref = obj("paymentReferenceId", id, "methodOfPayment", "CreditCard", "brand", brand,
                "name", null, "customName", null, "expiry", null, "created", now() * 1000, "lastUsed", null, "status", "PENDING");
        i.paymentRefs.put(id, ref);
        // The app waits for a PAYMENT_ACTION message naming the reference and the provider's card
        // page (PaymentInfo: paymentRef, urlPaymentSite); the reference stays PENDING until the page
        // is done (POST v2/paymentReference/done). Registering a card is not a payment.
        String rid = req.header("RequestTraceId");
        if (rid == null) rid = req.header("X-Request-Id");
        if (rid != null) messages.put(rid, obj("PAYMENT_ACTION", obj("content", obj("paymentRef", id,
                "urlPaymentSite", "https://card.example/payment/card/" + id))));
        return Response.ok(obj("paymentReferenceId", id, "url", "payment/card/" + id, "finishUrl", "payment/card/" + id + "/done", "status", "PENDING"));
    }

    /** The card form is done: the reference gets its card details (registering a card is not a payment). */
    private Response paymentRefDone(Request req) {
        Instance i = caller(req);
        String id = Json.str(req.json(), "paymentReferenceId");
        if (id == null) id = Json.str(req.json(), "paymentRef");
        Map<String, Object> ref = id == null ? null : i.paymentRefs.get(id);
        if (ref == null) return topic(req, "ERROR", obj("code", "PAYMENT_REFERENCE_NOT_FOUND", "message", "Ukjent betalingskort"));
        ref.put("status", "ACTIVE");
        String brand = String.valueOf(ref.get("brand"));
        ref.put("name", brand.substring(0, 1).toUpperCase() + brand.substring(1) + " **** " + digits(4));
        // The card is valid to the end of its expiry month, three years on (epoch ms, as the app reads it).
        ZonedDateTime end = ZonedDateTime.now(StubData.TZ).plusYears(3).withDayOfMonth(1).plusMonths(1).toLocalDate().atStartOfDay(StubData.TZ);
        ref.put("expiry", end.toInstant().toEpochMilli() - 1);
        return topic(req, "NEW_PAYMENT_REF", ref);
    }

    /** The instance's cards whose form is done (a pending reference has no card yet). */
    private static List<Object> activeRefs(Instance i) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ref : i.paymentRefs.values()) if ("ACTIVE".equals(ref.get("status"))) out.add(ref);
        return out;
    }

    /**
     * The methods of payment offered (PaymentMethodParser's form): a saved card (the references'
     * method) and a new card through the card form; both may store a new reference.
     */
    private static List<Object> paymentMethods() {
        return arr(obj("methodOfPayment", "CreditCard", "displayName", "Lagret bankkort", "description", "Betal med et lagret kort",
                        "autopay", true, "allowNewPaymentRef", true, "storeLocalInApp", false),
                obj("methodOfPayment", "NewCreditCard", "displayName", "Nytt bankkort", "description", "Legg inn kortet i betalingsvinduet",
                        "autopay", false, "allowNewPaymentRef", true, "storeLocalInApp", false));
    }

    // ------------------------------------------------------------------ trip actions

    private Response tripActions(Request req) {
        List<Object> legs = Json.list(req.json().get("legs"));
        String fromZone = null, toZone = null;
        boolean ours = true;
        for (Object o : legs) {
            Map<String, Object> leg = Json.map(o);
            Map<String, Object> line = Json.map(leg.get("line"));
            if (line.isEmpty()) continue;
            if (!StubData.AUTHORITY_ID.equals(Json.str(line, "authorityId")) && StubData.line(Json.str(line, "lineId")) == null) ours = false;
            List<Object> fz = Json.list(Json.map(leg.get("fromQuay")).get("tariffZones"));
            List<Object> tz = Json.list(Json.map(leg.get("toQuay")).get("tariffZones"));
            if (fromZone == null && !fz.isEmpty()) fromZone = String.valueOf(fz.get(0));
            if (!tz.isEmpty()) toZone = String.valueOf(tz.get(0));
        }
        if (!ours || fromZone == null) return Response.ok(obj("actionId", arr(), "userMessage", "Denne reisen kan ikke kjøpes i appen."));
        int zones = StubData.zoneCount(fromZone, toZone == null ? fromZone : toZone);
        List<Object> ids = new ArrayList<>();
        for (Template t : StubData.TEMPLATES) if (!t.kind().equals("PERIOD")) ids.add(String.valueOf(StubData.actionId(t)));
        return Response.ok(obj("actionId", ids, "userMessage", zones + (zones == 1 ? " sone" : " soner")));
    }

    // ------------------------------------------------------------------ helpers

    private Response topic(Request req, String topic, Map<String, Object> content) {
        Map<String, Object> msg = obj(topic, obj("content", content));
        String id = req.header("RequestTraceId");
        if (id == null) id = req.header("X-Request-Id");
        if (id != null) messages.put(id, msg);
        return Response.ok(msg);
    }

    private Instance callerOrNull(Request req) {
        String auth = req.header("Authorization");
        String id = req.header("InstanceId"), secret = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String[] up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            id = up[0];
            secret = up.length > 1 ? up[1] : null;
        } else if (auth != null && auth.startsWith("Bearer ")) {
            id = auth.substring(7).trim();
        }
        Instance i = id == null ? null : instances.get(id);
        if (i != null && secret != null && !secret.isEmpty() && i.password != null && !secret.equals(i.password) && !secret.equals(i.biometric)) {
            throw new ApiError(401, "USER_UNAUTHORIZED", "Feil passord");
        }
        return i;
    }

    private Instance caller(Request req) {
        Instance i = callerOrNull(req);
        if (i == null) throw new ApiError(401, "USER_UNAUTHORIZED", "Ukjent app");
        return i;
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static long parseTime(String s) {
        if (s == null) return now();
        if (s.matches("\\d+")) return Long.parseLong(s) / 1000;
        return JourneyPlanner.parseTime(s);
    }

    private String letters(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(random.nextInt(24)));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
