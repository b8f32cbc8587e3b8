// Stand-in for Syte's visual search API (settings' "syte" integration: "url" is the base, e.g. http://127.0.0.1:18186/;
// syteCustomFields.accountId and apiKey the account), answering from stubs/data/syte/feed.json (test classpath:
// syte/feed.json), the store's products as Syte knows them (label, main colour, price, Shopify id):
//   POST <base>v1.1/offers/bb?account_id=&sig=&payload_type=image_bytes  (body: a JPEG or PNG)
//   GET  <base>v1.1/offers/bb?account_id=&sig=&payload_type=image_url&url=   (a feed product's image url)
//        -> {"<image>": [{label, center: [x, y], offers: "<base>v1.1/offers?label=&color=rrggbb&account_id=&sig="}]}
//        For a photo, each pixel goes to the feed colour nearest to it (none within 80: background); every label
//        holding at least 15% of the pixels is an item found, centred on its pixels, with their average colour. An
//        image url finds its product's item.
//   GET  <base>v1.1/offers?label=&color=  -> {ads: [{id, sku, title, imageUrl, floatPrice, similarityScore,
//        originalData: {shopifyId}}]}: the feed products of that label, the nearest in colour first.
// A wrong account or key answers 401.
package co.belvirex.stubs.syte;

import co.belvirex.stubs.StandInHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SyteStandIn {
    private static final double MAX_DISTANCE = Math.sqrt(3 * 255.0 * 255.0);
    /** A pixel farther than this from every feed colour is background. */
    private static final double BACKGROUND_DISTANCE = 80;
    private static SyteStandIn running;

    private final HttpServer server;
    private final List<JsonObject> feed = new ArrayList<>();
    private final String basePath;
    private final String accountId;
    private final String apiKey;

    private SyteStandIn(int port, String basePath, String accountId, String apiKey) throws IOException {
        this.basePath = basePath;
        this.accountId = accountId;
        this.apiKey = apiKey;
        try (InputStream in = SyteStandIn.class.getClassLoader().getResourceAsStream("syte/feed.json")) {
            if (in == null) {
                throw new IOException("syte/feed.json is not on the classpath");
            }
            for (JsonElement item : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("items")) {
                feed.add(item.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath + "v1.1/offers/bb", this::itemsFound);
        server.createContext(basePath + "v1.1/offers", this::offers);
        server.start();
    }

    /** Starts the stand-in on [port] under [basePath] ("/") for the Syte account [accountId] and key [apiKey] (once). */
    public static synchronized SyteStandIn start(int port, String basePath, String accountId, String apiKey) {
        if (running == null) {
            try {
                running = new SyteStandIn(port, basePath, accountId, apiKey);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private void itemsFound(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        if (!authorized(exchange, query)) {
            return;
        }
        JsonArray found = new JsonArray();
        String imageKey;
        if ("POST".equals(exchange.getRequestMethod())) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            if (image == null) {
                send(exchange, 400, error("the body is not an image"));
                return;
            }
            imageKey = "image_bytes";
            findInPhoto(image, found, query);
        } else {
            imageKey = query.getOrDefault("url", "");
            for (JsonObject item : feed) {
                if (item.get("imageUrl").getAsString().equals(imageKey)) {
                    found.add(itemFound(item.get("label").getAsString(), 0.5, 0.5, rgb(item), query));
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add(imageKey, found);
        send(exchange, 200, response);
    }

    /** Each label holding at least 15% of the pixels (each going to the nearest feed colour, if near) is an item found. */
    private void findInPhoto(BufferedImage image, JsonArray found, Map<String, String> query) {
        Map<String, long[]> byLabel = new LinkedHashMap<>(); // pixels, sum x, sum y, sum r, sum g, sum b
        int width = image.getWidth();
        int height = image.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] pixel = unpack(image.getRGB(x, y));
                JsonObject nearest = feed.stream().min(Comparator.comparingDouble(i -> distance(rgb(i), pixel))).orElseThrow();
                if (distance(rgb(nearest), pixel) > BACKGROUND_DISTANCE) {
                    continue;
                }
                long[] sums = byLabel.computeIfAbsent(nearest.get("label").getAsString(), k -> new long[6]);
                sums[0]++;
                sums[1] += x;
                sums[2] += y;
                sums[3] += pixel[0];
                sums[4] += pixel[1];
                sums[5] += pixel[2];
            }
        }
        byLabel.forEach((label, s) -> {
            if (s[0] >= 0.15 * width * height) {
                int[] color = {(int) (s[3] / s[0]), (int) (s[4] / s[0]), (int) (s[5] / s[0])};
                found.add(itemFound(label, (s[1] / (double) s[0] + 0.5) / width, (s[2] / (double) s[0] + 0.5) / height, color, query));
            }
        });
    }

    private JsonObject itemFound(String label, double x, double y, int[] color, Map<String, String> query) {
        JsonObject item = new JsonObject();
        item.addProperty("label", label);
        JsonArray center = new JsonArray();
        center.add(Math.round(x * 1000) / 1000.0);
        center.add(Math.round(y * 1000) / 1000.0);
        item.add("center", center);
        item.addProperty("offers", "http://127.0.0.1:" + server.getAddress().getPort() + basePath + "v1.1/offers?label=" + label
                + "&color=" + String.format("%02x%02x%02x", color[0], color[1], color[2])
                + "&account_id=" + query.get("account_id") + "&sig=" + query.get("sig"));
        return item;
    }

    /** The feed products of the label, the nearest in colour first. */
    private void offers(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        if (!authorized(exchange, query)) {
            return;
        }
        int[] color = unpack(Integer.parseInt(query.getOrDefault("color", "000000"), 16));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : feed) {
            if (item.get("label").getAsString().equals(query.get("label"))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingDouble(i -> distance(rgb(i), color)));
        JsonArray ads = new JsonArray();
        for (JsonObject item : items) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", item.get("sku").getAsString());
            ad.addProperty("sku", item.get("sku").getAsString());
            ad.addProperty("title", item.get("title").getAsString());
            ad.addProperty("imageUrl", item.get("imageUrl").getAsString());
            ad.addProperty("floatPrice", item.get("price").getAsDouble());
            ad.addProperty("similarityScore", Math.round((1 - distance(rgb(item), color) / MAX_DISTANCE) * 1000) / 1000.0);
            JsonObject original = new JsonObject();
            original.add("shopifyId", item.get("shopifyId"));
            ad.add("originalData", original);
            ads.add(ad);
        }
        JsonObject response = new JsonObject();
        response.add("ads", ads);
        send(exchange, 200, response);
    }

    private boolean authorized(HttpExchange exchange, Map<String, String> query) throws IOException {
        if ((accountId == null || accountId.equals(query.get("account_id"))) && (apiKey == null || apiKey.equals(query.get("sig")))) {
            return true;
        }
        send(exchange, 401, error("invalid account or signature"));
        return false;
    }

    private static int[] rgb(JsonObject item) {
        return unpack(Integer.parseInt(item.get("color").getAsString().substring(1), 16));
    }

    private static int[] unpack(int rgb) {
        return new int[]{(rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff};
    }

    private static double distance(int[] a, int[] b) {
        double r = a[0] - b[0], g = a[1] - b[1], bl = a[2] - b[2];
        return Math.sqrt(r * r + g * g + bl * bl);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject response) throws IOException {
        StandInHttp.send(exchange, status, response.toString());
    }
}
