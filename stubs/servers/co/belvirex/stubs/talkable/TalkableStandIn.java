// Stand-in for Talkable's referral API v2 (https://www.talkable.com/api/v2/), run locally on 127.0.0.1. The app never calls
// it itself: the Parse cloud function mobile_getReferralLink (ReferralLinkFunction, run by the Parse stand-in) asks it for
// a shopper's referral link, as the Belvirex backend asks Talkable.
// Requests: POST /api/v2/origins with "Authorization: Bearer <site API key>" and a JSON body
// {"site_slug": ..., "type": "AffiliateMember", "data": {"email": ..., "campaign_tags": ...}} creates (or finds again) the
// advocate's origin and answers {"ok": true, "result": {"origin": {...}, "offer": {"short_url": ..., "code": ...}}};
// errors answer {"ok": false, "error_message": ...} with status 400 (bad request), 401 (API key), 404 (site) or 405.
// Data: stubs/data/talkable/talkable.json (sites with their API keys and share-link bases; advocates with their codes);
// an advocate seen for the first time gets a new code made from the email, kept in memory.
// Start: TalkableStandIn.start(port) (idempotent per port; port 0 picks a free one); co.belvirex.stubs.StandIns.startAll()
// starts it on the port of the settings' talkable integration "url" (src/main/assets/settings.json).
package co.belvirex.stubs.talkable;

import co.belvirex.stubs.StandInHttp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class TalkableStandIn {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String ORIGINS_PATH = "/api/v2/origins";
    private static final String AFFILIATE_MEMBER = "AffiliateMember";
    private static final Map<Integer, TalkableStandIn> RUNNING = new HashMap<>();

    /** A referral site of the data: its slug, API key, the base of its share links and its campaign. */
    private static final class Site {
        final String slug;
        final String apiKey;
        final String shareBaseUrl;
        final JsonObject campaign;
        /** The advocates' codes by lower-case email. */
        final Map<String, String> codes = new LinkedHashMap<>();

        Site(JsonObject json) {
            slug = json.get("slug").getAsString();
            apiKey = json.get("apiKey").getAsString();
            shareBaseUrl = json.get("shareBaseUrl").getAsString();
            campaign = json.has("campaign") && json.get("campaign").isJsonObject()
                    ? json.getAsJsonObject("campaign") : new JsonObject();
        }
    }

    private final Map<String, Site> sites = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private int nextOriginId = 1000;

    private TalkableStandIn(int port) throws IOException {
        JsonObject data;
        try (Reader reader = StandInHttp.open("talkable", "talkable.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement site : data.getAsJsonArray("sites")) {
            Site loaded = new Site(site.getAsJsonObject());
            sites.put(loaded.slug, loaded);
        }
        if (data.has("advocates")) {
            for (JsonElement element : data.getAsJsonArray("advocates")) {
                JsonObject advocate = element.getAsJsonObject();
                Site site = sites.get(advocate.get("site").getAsString());
                if (site != null) {
                    site.codes.put(advocate.get("email").getAsString().toLowerCase(Locale.ROOT), advocate.get("code").getAsString());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread thread = new Thread(r, "talkable-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running there; port 0 starts one on a free port. */
    public static synchronized TalkableStandIn start(int port) {
        TalkableStandIn running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            TalkableStandIn standIn = new TalkableStandIn(port);
            RUNNING.put(standIn.getPort(), standIn);
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("Talkable stand-in could not start on port " + port, e);
        }
    }

    public synchronized void stop() {
        synchronized (TalkableStandIn.class) {
            RUNNING.remove(getPort());
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The "url" of the settings' enabled talkable integration (where the Parse cloud function finds Talkable), or null. */
    public static String settingsApiUrl(JsonObject settings) {
        JsonElement integrations = settings == null ? null : settings.get("integrations");
        if (integrations == null || !integrations.isJsonArray()) {
            return null;
        }
        for (JsonElement element : integrations.getAsJsonArray()) {
            JsonObject integration = element.isJsonObject() ? element.getAsJsonObject() : null;
            JsonElement enabled = integration == null ? null : integration.get("enabled");
            if (integration != null && "talkable".equalsIgnoreCase(string(integration, "name"))
                    && enabled != null && enabled.isJsonPrimitive() && enabled.getAsBoolean()) {
                return string(integration, "url");
            }
        }
        return null;
    }

    /** The API's base URL, as the settings' talkable integration names it: http://127.0.0.1:<port>/api/v2/ */
    public String getApiUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/v2/";
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("Talkable API stand-in: " + start(port).getApiUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------ requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            if (!path.equals(ORIGINS_PATH)) {
                respond(exchange, 404, error("No such endpoint: " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, error("Method not allowed: " + exchange.getRequestMethod()));
                return;
            }
            JsonObject body;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                if (!parsed.isJsonObject()) {
                    respond(exchange, 400, error("The body must be a JSON object"));
                    return;
                }
                body = parsed.getAsJsonObject();
            } catch (JsonParseException e) {
                respond(exchange, 400, error("The body is not JSON: " + e.getMessage()));
                return;
            }
            Answer answer = createOrigin(exchange.getRequestHeaders().getFirst("Authorization"), body);
            respond(exchange, answer.status, answer.body);
        } catch (RuntimeException e) {
            respond(exchange, 500, error("Internal error: " + e));
        }
    }

    private static final class Answer {
        final int status;
        final Map<String, Object> body;

        Answer(int status, Map<String, Object> body) {
            this.status = status;
            this.body = body;
        }
    }

    /** POST /api/v2/origins: the advocate's origin and referral offer (the same offer each time for one email). */
    private synchronized Answer createOrigin(String authorization, JsonObject body) {
        String slug = string(body, "site_slug");
        if (slug == null) {
            return new Answer(400, error("site_slug is required"));
        }
        Site site = sites.get(slug);
        if (site == null) {
            return new Answer(404, error("Site not found: " + slug));
        }
        String key = authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (key == null || !key.equals(site.apiKey)) {
            return new Answer(401, error("Invalid API key for site " + slug));
        }
        String type = string(body, "type");
        if (!AFFILIATE_MEMBER.equals(type)) {
            return new Answer(400, error("Unsupported origin type: " + type + " (only " + AFFILIATE_MEMBER + ")"));
        }
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        String email = string(data, "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return new Answer(400, error("data.email is not a valid email: " + email));
        }
        email = email.trim();
        String lowerEmail = email.toLowerCase(Locale.ROOT);
        boolean existing = site.codes.containsKey(lowerEmail);
        String code = existing ? site.codes.get(lowerEmail) : newCode(site, lowerEmail);
        site.codes.put(lowerEmail, code);

        Map<String, Object> origin = new LinkedHashMap<>();
        origin.put("id", nextOriginId++);
        origin.put("type", AFFILIATE_MEMBER);
        origin.put("email", email);
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("code", code);
        offer.put("short_url", site.shareBaseUrl + code);
        offer.put("email", email);
        offer.put("new_advocate", !existing);
        offer.put("campaign", site.campaign);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("origin", origin);
        result.put("offer", offer);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ok", true);
        answer.put("result", result);
        return new Answer(200, answer);
    }

    /** A new advocate's code: the letters and digits of the email's name (up to 8, upper case), numbered when taken. */
    private static String newCode(Site site, String lowerEmail) {
        String name = lowerEmail.substring(0, lowerEmail.indexOf('@')).replaceAll("[^a-z0-9]", "").toUpperCase(Locale.ROOT);
        String base = name.isEmpty() ? "FRIEND" : name.substring(0, Math.min(8, name.length()));
        String code = base;
        for (int n = 2; site.codes.containsValue(code); n++) {
            code = base + n;
        }
        return code;
    }

    // ------------------------------------------------------------------------------------------------ helpers

    private static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ok", false);
        body.put("error_message", message);
        return body;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty() ? value.getAsString() : null;
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        StandInHttp.send(exchange, status, GSON.toJson(body));
    }
}
