// Stand-in for Stamped.io's product reviews API (https://stamped.io/api/), run locally on 127.0.0.1 on the port of the
// settings' "stamped" integration "url" (http://127.0.0.1:18182/api/). The reviews of each product (by its raw Shopify id)
// are read from stubs/data/reviews/stamped.json (test classpath: reviews/stamped.json); new ones are kept in memory.
//   GET  /api/widget/reviews?apiKey=&storeUrl=&productIds=<id>&page=<n>&take=<size, default 5>&minRating=<1..5>
//        -> {"page", "total", "rating" (average over the matching reviews), "data": [reviews of that page, newest first]}
//   POST /api/reviews2?apiKey=&storeUrl=  (form: productId, author, email, reviewRating, reviewTitle, reviewMessage,
//        productName, productSKU) -> the review made; 400 when a required field is missing or the rating is not 1..5
// A wrong apiKey answers 401, a missing storeUrl 400.
package co.belvirex.stubs.reviews;

import co.belvirex.stubs.StandInHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StampedStandIn {
    private static final int DEFAULT_TAKE = 5;
    private static StampedStandIn running;

    private final HttpServer server;
    private final String apiKey;
    private final String basePath;
    /** raw product id -> its reviews */
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();
    private int nextId = 90000;

    private StampedStandIn(int port, String basePath, String apiKey) throws IOException {
        this.apiKey = apiKey;
        this.basePath = basePath.endsWith("/") ? basePath : basePath + "/";
        StandInHttp.loadJson("reviews", "stamped.json").getAsJsonObject("products").entrySet().forEach(product -> {
            List<JsonObject> list = new ArrayList<>();
            product.getValue().getAsJsonArray().forEach(review -> list.add(review.getAsJsonObject()));
            reviews.put(product.getKey(), list);
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(this.basePath, this::handle);
        server.start();
    }

    /** Starts the stand-in on [port] under [basePath] (e.g. "/api/"), accepting [apiKey]; once, later calls return it. */
    public static synchronized StampedStandIn start(int port, String basePath, String apiKey) {
        if (running == null) {
            try {
                running = new StampedStandIn(port, basePath, apiKey);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(basePath.length());
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        if (!apiKey.equals(query.get("apiKey"))) {
            send(exchange, 401, error("Invalid apiKey"));
        } else if (blank(query.get("storeUrl"))) {
            send(exchange, 400, error("storeUrl is required"));
        } else if (path.equals("widget/reviews") && method.equals("GET")) {
            send(exchange, 200, page(query));
        } else if (path.equals("reviews2") && method.equals("POST")) {
            Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject review = create(form);
            send(exchange, review == null ? 400 : 200, review == null ? error("productId, author, email, reviewTitle and a reviewRating of 1 to 5 are required") : review);
        } else {
            send(exchange, 404, error("Not found"));
        }
    }

    private synchronized JsonObject page(Map<String, String> query) {
        int page = Math.max(1, integer(query.get("page"), 1));
        int take = Math.max(1, integer(query.get("take"), DEFAULT_TAKE));
        int minRating = integer(query.get("minRating"), 1);
        List<JsonObject> matching = new ArrayList<>();
        for (String id : query.getOrDefault("productIds", "").split(",")) {
            for (JsonObject review : reviews.getOrDefault(id.trim(), List.of())) {
                if (review.get("reviewRating").getAsInt() >= minRating) {
                    matching.add(review);
                }
            }
        }
        matching.sort(Comparator.comparing((JsonObject r) -> r.get("dateCreated").getAsString()).reversed());
        JsonArray data = new JsonArray();
        matching.stream().skip((long) (page - 1) * take).limit(take).forEach(data::add);
        double average = matching.stream().mapToInt(r -> r.get("reviewRating").getAsInt()).average().orElse(0);
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("total", matching.size());
        result.addProperty("rating", Math.round(average * 10) / 10.0);
        result.add("data", data);
        return result;
    }

    private synchronized JsonObject create(Map<String, String> form) {
        int rating = integer(form.get("reviewRating"), 0);
        if (blank(form.get("productId")) || blank(form.get("author")) || blank(form.get("email"))
                || blank(form.get("reviewTitle")) || rating < 1 || rating > 5) {
            return null;
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", nextId++);
        for (String field : new String[]{"productId", "author", "email", "reviewTitle", "reviewMessage", "productName", "productSKU"}) {
            review.addProperty(field, form.getOrDefault(field, ""));
        }
        review.addProperty("reviewRating", rating);
        review.addProperty("dateCreated", Instant.now().toString());
        reviews.computeIfAbsent(form.get("productId"), id -> new ArrayList<>()).add(review);
        return review;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static int integer(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        StandInHttp.send(exchange, status, json.toString());
    }
}
