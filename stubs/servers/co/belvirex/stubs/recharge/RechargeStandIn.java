// Stand-in for Recharge's REST API (the settings' "recharge" integration: "url" the base, "key" the token sent in the
// X-Recharge-Access-Token header), holding the addresses and subscriptions of stubs/data/recharge/recharge.json (test
// classpath: recharge/recharge.json) in memory:
//   GET /addresses/<id>, PUT /addresses/<id> {address: {...}}, POST /addresses {address: {customer_id, ...}}
//   GET /subscriptions/<id>, PUT /subscriptions/<id> {subscription: {address_id}}
// Answers {address: {...}} / {subscription: {...}}; a wrong token 401, an unknown id 404, an address without
// first_name, last_name, address1, city, zip or a known country_code 422 {errors: {field: message}}.
package co.belvirex.stubs.recharge;

import co.belvirex.stubs.StandInHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class RechargeStandIn {
    private static final String[] REQUIRED = {"first_name", "last_name", "address1", "city", "zip", "country_code"};
    private static RechargeStandIn running;

    private final HttpServer server;
    private final String basePath;
    private final String token;
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    private long nextAddressId = 320001;

    private RechargeStandIn(int port, String basePath, String token) throws IOException {
        this.basePath = basePath;
        this.token = token;
        JsonObject data = StandInHttp.loadJson("recharge", "recharge.json");
        data.getAsJsonArray("addresses").forEach(a -> addresses.put(a.getAsJsonObject().get("id").getAsString(), withCountry(a.getAsJsonObject())));
        data.getAsJsonArray("subscriptions").forEach(s -> subscriptions.put(s.getAsJsonObject().get("id").getAsString(), s.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath, this::handle);
        server.start();
    }

    /** Starts the stand-in on [port] under [basePath] ("/") for the access token [token] (once). */
    public static synchronized RechargeStandIn start(int port, String basePath, String token) {
        if (running == null) {
            try {
                running = new RechargeStandIn(port, basePath, token);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(basePath.length()).split("/");
        String method = exchange.getRequestMethod();
        JsonObject body = "GET".equals(method) ? null : read(exchange.getRequestBody());
        String kind = path[0];
        String id = path.length > 1 ? path[1] : null;
        Map<String, JsonObject> store = "addresses".equals(kind) ? addresses : "subscriptions".equals(kind) ? subscriptions : null;
        String single = "addresses".equals(kind) ? "address" : "subscription";
        // A null token turns the access check off, so requests without the X-Recharge-Access-Token
        // header pass in this stub, whereas Recharge always requires the token.
        if (token != null && !token.equals(exchange.getRequestHeaders().getFirst("X-Recharge-Access-Token"))) {
            send(exchange, 401, error("errors", "A valid access token is required"));
        } else if (store == null || (id == null) != "POST".equals(method) || (id != null && !store.containsKey(id))) {
            send(exchange, 404, error("errors", "Not Found"));
        } else if ("GET".equals(method)) {
            send(exchange, 200, wrap(single, store.get(id)));
        } else {
            JsonObject fields = body == null || !body.has(single) ? new JsonObject() : body.getAsJsonObject(single);
            JsonObject record = id == null ? new JsonObject() : store.get(id).deepCopy();
            fields.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
            JsonObject errors = "address".equals(single) ? addressErrors(record) : subscriptionErrors(record);
            if (errors.size() > 0) {
                JsonObject answer = new JsonObject();
                answer.add("errors", errors);
                send(exchange, 422, answer);
                return;
            }
            if (id == null) {
                record.addProperty("id", nextAddressId++);
            }
            store.put(record.get("id").getAsString(), "address".equals(single) ? withCountry(record) : record);
            send(exchange, id == null ? 201 : 200, wrap(single, store.get(record.get("id").getAsString())));
        }
    }

    private static JsonObject addressErrors(JsonObject address) {
        JsonObject errors = new JsonObject();
        for (String field : REQUIRED) {
            JsonElement value = address.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
                errors.addProperty(field, "can't be blank");
            }
        }
        JsonElement code = address.get("country_code");
        if (code != null && !code.isJsonNull() && !Arrays.asList(Locale.getISOCountries()).contains(code.getAsString().toUpperCase(Locale.ROOT))) {
            errors.addProperty("country_code", "is not a valid country");
        }
        return errors;
    }

    private JsonObject subscriptionErrors(JsonObject subscription) {
        JsonObject errors = new JsonObject();
        JsonObject address = addresses.get(subscription.get("address_id").getAsString());
        if (address == null || !address.get("customer_id").getAsString().equals(subscription.get("customer_id").getAsString())) {
            errors.addProperty("address_id", "is not an address of the subscription's customer");
        }
        return errors;
    }

    /** The address with "country", the English name of its country_code. */
    private static JsonObject withCountry(JsonObject address) {
        address.addProperty("country", new Locale("", address.get("country_code").getAsString()).getDisplayCountry(Locale.ENGLISH));
        return address;
    }

    private static JsonObject wrap(String name, JsonObject value) {
        JsonObject answer = new JsonObject();
        answer.add(name, value);
        return answer;
    }

    private static JsonObject error(String name, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, message);
        return answer;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        StandInHttp.send(exchange, status, answer.toString());
    }
}
