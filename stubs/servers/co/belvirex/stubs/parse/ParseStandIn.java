// Stand-in for the Belvirex backend's Parse Server (settings' "parse": {"serverUrl": "http://127.0.0.1:18181/parse/",
// "applicationId": ..., "clientKey": ...}), run locally on 127.0.0.1. It answers the cloud functions the app calls
// through the Parse SDK (POST <mount>/functions/<name>, a JSON body of the parameters, the header
// X-Parse-Application-Id carrying the settings' application id): ParseCloudFunctions does the work, over the
// notifications and wishlists of stubs/data/parse/notifications.json and what the app stores (wishlists, synced carts,
// data opt-outs, devices), kept in memory for the life of the stand-in. Answers are Parse Server's: {"result": ...},
// or HTTP 400 {"code": 141, "error": ...} when a function fails; a wrong application id gets 403 {"error": "unauthorized"}.
// POST <mount>/users with {"authData": {"shopify": {"id", "access_token"}}} signs the shopper in (a session token); a
// function call carrying it (X-Parse-Session-Token, or Authorization as the app's referral call sends it) is the shopper's.
// Start: ParseStandIn.start(port, mountPath, applicationId) (idempotent per port); co.belvirex.stubs.StandIns.startAll()
// starts it on the port of the settings' server URL. main() runs it on its own.
package co.belvirex.stubs.parse;

import co.belvirex.stubs.StandInHttp;
import co.belvirex.stubs.StandIns;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ParseStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, ParseStandIn> RUNNING = new HashMap<>();

    private final String mountPath;
    private final String applicationId;
    private final ParseCloudFunctions functions;
    private final HttpServer server;
    private final ExecutorService executor;

    private ParseStandIn(int port, String mountPath, String applicationId) throws IOException {
        this.mountPath = StandInHttp.normalizeMount(mountPath);
        this.applicationId = applicationId;
        JsonObject data;
        try (Reader reader = StandInHttp.open("parse", "notifications.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        functions = new ParseCloudFunctions(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "parse-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on 127.0.0.1:port under [mountPath] (e.g. "/parse/"), or returns the one already running
     * there; port 0 picks a free port. Requests must carry [applicationId] (any id when null).
     */
    public static synchronized ParseStandIn start(int port, String mountPath, String applicationId) {
        ParseStandIn running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            ParseStandIn standIn = new ParseStandIn(port, mountPath, applicationId);
            RUNNING.put(standIn.getPort(), standIn);
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("Parse stand-in could not start on port " + port, e);
        }
    }

    /** Starts on the server URL and with the application id of the settings' "parse" section. */
    public static ParseStandIn start() {
        JsonObject parse = StandIns.settings().getAsJsonObject("parse");
        URI server = URI.create(parse.get("serverUrl").getAsString());
        JsonElement id = parse.get("applicationId");
        return start(server.getPort(), server.getPath(), id == null || id.isJsonNull() ? null : id.getAsString());
    }

    public synchronized void stop() {
        synchronized (ParseStandIn.class) {
            RUNNING.remove(getPort());
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The server URL for the app's settings, e.g. "http://127.0.0.1:18181/parse/". */
    public String getServerUrl() {
        return "http://127.0.0.1:" + getPort() + mountPath;
    }

    /** The cloud functions, to call without HTTP (tests). */
    public ParseCloudFunctions getFunctions() {
        return functions;
    }

    public static void main(String[] args) throws InterruptedException {
        ParseStandIn standIn = start();
        System.out.println("Parse Server stand-in: " + standIn.getServerUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(mountPath)) {
                respond(exchange, 404, error(ParseCloudFunctions.INVALID_JSON, "Not found: " + path));
                return;
            }
            String route = path.substring(mountPath.length());
            if (applicationId != null && !applicationId.equals(exchange.getRequestHeaders().getFirst("X-Parse-Application-Id"))) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("error", "unauthorized");
                respond(exchange, 403, body);
                return;
            }
            if (route.equals("health")) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", "ok");
                respond(exchange, 200, body);
                return;
            }
            if (route.equals("users") && exchange.getRequestMethod().equals("POST")) {
                // Parse's sign-in with a third-party service: {"authData": {"shopify": {"id", "access_token"}}}
                try {
                    JsonObject authData = JsonParser.parseString(StandInHttp.readBody(exchange.getRequestBody()))
                            .getAsJsonObject().getAsJsonObject("authData").getAsJsonObject("shopify");
                    respond(exchange, 201, functions.logInWithShopify(authData));
                } catch (ParseCloudFunctions.CloudException e) {
                    respond(exchange, 404, error(e.code, e.getMessage()));
                } catch (RuntimeException e) {
                    respond(exchange, 400, error(ParseCloudFunctions.INVALID_JSON, "Only the shopify service signs in: " + e));
                }
                return;
            }
            if (!route.startsWith("functions/")) {
                respond(exchange, 404, error(ParseCloudFunctions.INVALID_JSON, "Not found: " + path));
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().add("Allow", "POST");
                respond(exchange, 405, error(ParseCloudFunctions.INVALID_JSON, "Cloud functions are called with POST"));
                return;
            }
            String name = route.substring("functions/".length());
            JsonObject params;
            try {
                String text = StandInHttp.readBody(exchange.getRequestBody());
                JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!parsed.isJsonObject()) {
                    throw new IllegalArgumentException("the body is not a JSON object");
                }
                params = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                respond(exchange, 400, error(ParseCloudFunctions.INVALID_JSON, "Invalid JSON: " + e.getMessage()));
                return;
            }
            String installationId = exchange.getRequestHeaders().getFirst("X-Parse-Installation-Id");
            String session = exchange.getRequestHeaders().getFirst("X-Parse-Session-Token");
            try {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("result", functions.call(name, params, installationId,
                        session != null ? session : exchange.getRequestHeaders().getFirst("Authorization")));
                respond(exchange, 200, body);
            } catch (ParseCloudFunctions.CloudException e) {
                respond(exchange, 400, error(e.code, e.getMessage()));
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, error(1, "Internal server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("error", message);
        return body;
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        StandInHttp.send(exchange, status, GSON.toJson(body));
    }
}
