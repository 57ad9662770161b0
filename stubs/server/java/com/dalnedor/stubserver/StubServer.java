// Backend stand-in for tests and the start runner: a plain com.sun.net.httpserver server on the
// loopback address that answers the deals API paths the app calls (ServiceManager and APIService).
// Answers are computed from the seed catalogue (stubs/server/seed) and the in-memory State.
package com.dalnedor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The system property the app reads for its API host. start() sets it to the base URL. */
    public static final String HOST_PROPERTY = "dalnedor.api.host";

    public interface Handler {
        /** Returns a JsonElement (sent with status 200), a Res, or null (empty 200). */
        Object handle(Req req) throws Exception;
    }

    /** A full answer: status, and a JSON body or raw text of that content type. */
    public static final class Res {
        final int status;
        final String body;
        final String type;

        public Res(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        public Res(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final Seed seed;
    final State state;
    final Catalog catalog;

    private StubServer(Seed seed) throws IOException {
        this.seed = seed;
        this.state = new State(seed);
        this.catalog = new Catalog(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        new ConfigApi(this).register();
        new ContentApi(this).register();
        new AccountApi(this).register();
        new SearchApi(this).register();
        new DealApi(this).register();
        new FavoritesApi(this).register();
        PurchaseApi purchases = new PurchaseApi(this);
        purchases.register();
        new BankPage(this, purchases).register();
        new HotelApi(this).register();
        new InboxApi(this).register();
        new MembershipApi(this).register();
        http.start();
    }

    /** Starts the server once per JVM and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer(Seed.load());
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        String url = baseUrl();
        System.setProperty(HOST_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        if (running == null) {
            throw new IllegalStateException("stub server not started");
        }
        return "http://127.0.0.1:" + running.http.getAddress().getPort();
    }

    /** The in-memory state of the running server (members, purchases, switches for tests...). */
    public static synchronized State state() {
        if (running == null) {
            start();
        }
        return running.state;
    }

    /** Runs the server alone until killed: prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = Req.read(ex);
            state.record(req);
            res = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, J.fail(500, "Stub server error: " + e).toString());
        }
        byte[] bytes = res.body == null ? new byte[0] : res.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.status == 204 || res.status == 304) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
        ex.close();
    }

    private Res dispatch(Req req) throws Exception {
        Handler handler = routes.get(req.path.toLowerCase(Locale.ROOT));
        if (handler == null) {
            return new Res(404, J.fail(404, "No such endpoint: " + req.path).toString());
        }
        // Switches a test can set: a fixed HTTP status, maintenance, or an API error envelope.
        if (state.httpStatus() != 0) {
            return new Res(state.httpStatus(), J.fail(state.httpStatus(), "Server error").toString());
        }
        if (state.maintenance()) {
            return new Res(200, J.maintenance().toString());
        }
        if (state.apiErrorCode() != null) {
            return new Res(200, J.fail(state.apiErrorCode(), state.apiErrorMessage()).toString());
        }
        Object out = handler.handle(req);
        if (out instanceof Res) {
            return (Res) out;
        }
        if (out instanceof JsonElement) {
            return new Res(200, out.toString());
        }
        return new Res(200, out == null ? "" : out.toString());
    }

    static JsonObject emptyOk() {
        return J.ok(new JsonObject());
    }
}
