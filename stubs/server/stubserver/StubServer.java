/*
 * Stand-in servers (test code, not part of the app). One local HTTP server standing in for the
 * app's outside services, which can't be reached here:
 *   - the ticket backend (REST + JSON, app/remote/*Request): every other path, see TicketBackend;
 *   - the journey planner (GraphQL POST journey-planner/v3/graphql), see JourneyPlanner;
 *   - the geocoder (GET autocomplete?text=..., GET salepoints), see Geocoder.
 * Answers are computed from StubData and the in-memory state of this server object.
 * Payment is billing: purchases stay unpaid until a test calls markPaid(orderId) on this object.
 *
 * Start in a test:  StubServer server = new StubServer(18080).start(); ... server.stop();
 * Start alone:      java -cp target/test-classes:target/classes:$(cat target/test-classpath.txt) stubserver.StubServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 18080;

    private final int port;
    private HttpServer server;
    final TicketBackend backend = new TicketBackend();
    final JourneyPlanner planner = new JourneyPlanner();
    final Geocoder geocoder = new Geocoder();

    public StubServer() {
        this(Integer.getInteger("stub.port", DEFAULT_PORT));
    }

    public StubServer(int port) {
        this.port = port;
    }

    public synchronized StubServer start() {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Stub server can't listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The base URL the app's settings point at, with the trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- test-only hooks (no HTTP route reaches these) ----

    /** Billing: marks a purchase paid; its tickets are issued. Returns false for an unknown order. */
    public boolean markPaid(String orderId) {
        return backend.markPaid(orderId);
    }

    /** The last SMS code "sent" to a phone number (full number, e.g. +4712345678), or null. */
    public String smsCode(String phoneNumber) {
        return backend.smsCode(phoneNumber);
    }

    /** The requests the server got, in order, as "METHOD path" (e.g. "GET status"). */
    public List<String> requestLog() {
        return requestLog;
    }

    private final List<String> requestLog = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Ids of the instances (app installations) the server knows. */
    public List<String> instanceIds() {
        return backend.instanceIds();
    }

    // ---- HTTP ----

    record Request(String method, String path, Map<String, List<String>> query, Map<String, String> headers, String body) {
        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            return query.getOrDefault(name, List.of());
        }

        String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }

        Map<String, Object> json() {
            return Json.map(Json.parse(body));
        }

        Object jsonAny() {
            return Json.parse(body);
        }
    }

    record Response(int status, Object body, String messageCode) {
        static Response ok(Object body) {
            return new Response(200, body, "OK");
        }
    }

    /** An error answer: HTTP status, the MessageCode header and a body {"code", "message"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = read(ex);
            requestLog.add(req.method + " " + req.path);
            res = route(req);
        } catch (ApiError e) {
            res = new Response(e.status, Json.obj("code", e.code, "message", e.getMessage()), e.code);
        } catch (RuntimeException e) {
            res = new Response(500, Json.obj("code", "SERVER_ERROR", "message", String.valueOf(e)), "SERVER_ERROR");
        }
        byte[] out = res.body == null ? new byte[0] : Json.write(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("MessageCode", res.messageCode);
        // Each answer ends its connection, so a client never reuses one that a stopped server left behind.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Response route(Request req) {
        String p = req.path;
        if (p.startsWith("journey-planner/")) return planner.handle(req);
        if (p.equals("autocomplete") || p.endsWith("/autocomplete")) return geocoder.autocomplete(req);
        if (p.equals("salepoints") || p.endsWith("/salepoints")) return geocoder.salePoints(req);
        return backend.handle(req);
    }

    private static Request read(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(raw, StandardCharsets.UTF_8);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/") && !path.isEmpty()) path = path.substring(0, path.length() - 1);
        Map<String, List<String>> query = new LinkedHashMap<>();
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String pair : rq.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return new Request(ex.getRequestMethod().toUpperCase(), path, query, headers, body);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = new StubServer(port).start();
        System.out.println("Stub server listening on " + s.baseUrl() + " (ticket backend, journey-planner/v3/graphql, autocomplete, salepoints)");
        Thread.currentThread().join();
    }
}
