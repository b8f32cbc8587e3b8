// Stand-in for Klaviyo's client API (the settings' "klaviyo" integration: "url" the base, "key" the public key sent as
// the company_id query parameter): back-in-stock subscriptions of the catalog Klaviyo syncs from the Shopify store
// (the Storefront stand-in's stubs/data/storefront/catalog.json, test classpath: storefront/catalog.json).
//   POST /client/back-in-stock-subscriptions/?company_id=<key>   (header "revision", a JSON:API document)
//     {data: {type: "back-in-stock-subscription", attributes: {channels: ["EMAIL"], profile: {data: {type: "profile",
//      attributes: {email}}}}, relationships: {variant: {data: {type: "catalog-variant", id: "$shopify:::$default:::<id>"}}}}}
// Records the subscription (subscriptions()) and answers 202 with no body; a wrong company_id 401, no revision, no
// channel, a malformed e-mail or a variant the catalog lacks 400 {errors: [{status, code, title, detail}]}.
package co.belvirex.stubs.klaviyo;

import co.belvirex.stubs.StandInHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static co.belvirex.stubs.StandIns.object;
import static co.belvirex.stubs.StandIns.string;

public final class KlaviyoStandIn {
    private static final String VARIANT_PREFIX = "$shopify:::$default:::";
    private static KlaviyoStandIn running;

    /** A recorded subscription: the profile's e-mail, the variant's raw id and the channels. */
    public record Subscription(String email, String variantId, List<String> channels) {
    }

    private final HttpServer server;
    private final String basePath;
    private final String companyId;
    private final Set<String> variantIds = new HashSet<>();
    private final List<Subscription> subscriptions = new ArrayList<>();

    private KlaviyoStandIn(int port, String basePath, String companyId) throws IOException {
        this.basePath = StandInHttp.normalizeMount(basePath);
        this.companyId = companyId;
        StandInHttp.loadJson("storefront", "catalog.json").getAsJsonArray("products").forEach(product ->
                product.getAsJsonObject().getAsJsonArray("variants").forEach(variant -> {
                    String gid = variant.getAsJsonObject().get("id").getAsString();
                    variantIds.add(gid.substring(gid.lastIndexOf('/') + 1));
                }));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(this.basePath + "client/back-in-stock-subscriptions", this::handle);
        server.start();
    }

    /** Starts the stand-in on [port] under [basePath] ("/") for the public key [companyId] (once). */
    public static synchronized KlaviyoStandIn start(int port, String basePath, String companyId) {
        if (running == null) {
            try {
                running = new KlaviyoStandIn(port, basePath, companyId);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** The subscriptions received so far by the running stand-in (none when it is not running). */
    public static synchronized List<Subscription> subscriptions() {
        return running == null ? List.of() : running.recorded();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private synchronized List<Subscription> recorded() {
        return List.copyOf(subscriptions);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        if (!"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 405, "method_not_allowed", "Method not allowed.");
            return;
        }
        if (companyId != null && !companyId.equals(query.get("company_id"))) {
            error(exchange, 401, "not_authenticated", "Invalid company_id.");
            return;
        }
        if (exchange.getRequestHeaders().getFirst("revision") == null) {
            error(exchange, 400, "invalid", "The revision header is required.");
            return;
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(StandInHttp.readBody(exchange.getRequestBody())).getAsJsonObject().getAsJsonObject("data");
        } catch (RuntimeException e) {
            error(exchange, 400, "invalid", "The body is not a JSON:API document.");
            return;
        }
        String type = string(data, "type");
        JsonObject attributes = object(data, "attributes");
        JsonObject profile = object(object(object(attributes, "profile"), "data"), "attributes");
        String email = string(profile, "email");
        String variant = string(object(object(object(data, "relationships"), "variant"), "data"), "id");
        List<String> channels = new ArrayList<>();
        JsonElement channelList = attributes == null ? null : attributes.get("channels");
        if (channelList != null && channelList.isJsonArray()) {
            channelList.getAsJsonArray().forEach(channel -> channels.add(channel.getAsString()));
        }
        if (!"back-in-stock-subscription".equals(type)) {
            error(exchange, 400, "invalid", "data.type must be back-in-stock-subscription.");
        } else if (channels.isEmpty()) {
            error(exchange, 400, "invalid", "At least one channel is required.");
        } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error(exchange, 400, "invalid", "A valid profile email is required.");
        } else if (variant == null || !variant.startsWith(VARIANT_PREFIX) || !variantIds.contains(variant.substring(VARIANT_PREFIX.length()))) {
            error(exchange, 400, "invalid", "Catalog variant " + variant + " does not exist.");
        } else {
            subscriptions.add(new Subscription(email, variant.substring(VARIANT_PREFIX.length()), List.copyOf(channels)));
            exchange.sendResponseHeaders(202, -1);
            exchange.close();
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String detail) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("code", code);
        error.addProperty("title", status == 401 ? "Not authenticated." : "Invalid input.");
        error.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        StandInHttp.send(exchange, status, answer.toString());
    }
}
