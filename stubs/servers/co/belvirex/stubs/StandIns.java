// Starts the local stand-ins of stubs/ that the app's settings point at, for the tests and README's start command.
// The settings (src/main/assets/settings.json, or the file named by -Dbelvirex.settings) say where each server is; each
// stand-in is started on the port of its URL there, so that no port is written twice. A server whose URL is not on this
// machine (127.0.0.1 / localhost) is not started. Started so far: the Shopify Storefront API (settings' "shopify":
// {"domain": "127.0.0.1:18180", "scheme": "http", "storefrontAccessToken": ...}) -> StorefrontStandIn.
// Talkable's API (the "url" of the settings' talkable integration, asked by the Parse function mobile_getReferralLink)
// -> talkable.TalkableStandIn. The Belvirex backend's Parse Server (settings' "parse": {"serverUrl":
// "http://127.0.0.1:18181/parse/", "applicationId": ...}) -> parse.ParseStandIn; the pages API (settings' "pagesApi":
// {"url": "http://127.0.0.1:18187/"}) -> pages.PagesStandIn; the merchant identity provider of the
// "multipass" integration ("url": "http://127.0.0.1:18185/idp/", loginPath, newUserPath, fields) -> multipass.MultipassStandIn.
// Google's Places autocomplete and geocoding APIs (the "url" of the settings' google_places integration) -> places.PlacesStandIn.
// Recharge's subscriptions API (the "url" of the settings' recharge integration) -> recharge.RechargeStandIn.
// Stamped's reviews API (the "url" of the settings' stamped integration, "http://127.0.0.1:18182/api/") -> reviews.StampedStandIn.
// Syte's visual search API (the "url" of the settings' syte integration, "http://127.0.0.1:18186/") -> syte.SyteStandIn.
// Klaviyo's client API (the "url" of the settings' klaviyo integration, "http://127.0.0.1:18190/") -> klaviyo.KlaviyoStandIn.
//
//   StandIns.startAll();                 // idempotent: a stand-in already running on its port is reused
//   java ... co.belvirex.stubs.StandIns  // starts them and keeps running
package co.belvirex.stubs;

import co.belvirex.stubs.klaviyo.KlaviyoStandIn;
import co.belvirex.stubs.multipass.MultipassStandIn;
import co.belvirex.stubs.pages.PagesStandIn;
import co.belvirex.stubs.parse.ParseStandIn;
import co.belvirex.stubs.places.PlacesStandIn;
import co.belvirex.stubs.recharge.RechargeStandIn;
import co.belvirex.stubs.reviews.StampedStandIn;
import co.belvirex.stubs.storefront.StorefrontStandIn;
import co.belvirex.stubs.syte.SyteStandIn;
import co.belvirex.stubs.talkable.TalkableStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StandIns {
    /** Where the app's settings file is, relative to the project root (the working directory of Maven's tests). */
    public static final String SETTINGS_FILE = "src/main/assets/settings.json";

    private static JsonObject settings;

    private StandIns() {
    }

    /** Starts every stand-in whose server the settings place on this machine; returns a line per stand-in started. */
    public static synchronized List<String> startAll() {
        List<String> started = new ArrayList<>();
        String shop = shopDomain();
        if (isLocal(shop)) {
            String token = string(object(settings(), "shopify"), "storefrontAccessToken");
            String endpoint = storefrontEndpoint();
            StorefrontStandIn storefront = null;
            try {
                storefront = StorefrontStandIn.start(port(shop));
            } catch (UncheckedIOException e) {
                if (!(e.getCause() instanceof BindException && answersGraphQL(endpoint, token))) {
                    throw e;
                }
                // the other stand-ins are started (or found running) all the same
                started.add("Shopify Storefront API stand-in (already running in another process): " + endpoint);
            }
            if (storefront != null) {
                if (token != null && !token.equals(storefront.getAccessToken())) {
                    throw new IllegalStateException("settings.json's shopify.storefrontAccessToken (" + token
                            + ") is not the Storefront stand-in's token (" + storefront.getAccessToken() + ")");
                }
                started.add("Shopify Storefront API stand-in: " + storefront.getEndpointUrl());
            }
        }
        String talkable = TalkableStandIn.settingsApiUrl(settings());
        if (isLocal(talkable)) {
            started.add(startOrReuse("Talkable API stand-in", talkable, () -> TalkableStandIn.start(port(talkable)).getApiUrl()));
        }
        JsonObject parse = object(settings(), "parse");
        String parseServer = string(parse, "serverUrl");
        if (isLocal(parseServer)) {
            started.add(startOrReuse("Parse Server stand-in", parseServer,
                    () -> ParseStandIn.start(port(parseServer), URI.create(parseServer).getPath(), string(parse, "applicationId")).getServerUrl()));
        }
        String pagesApi = string(object(settings(), "pagesApi"), "url");
        if (isLocal(pagesApi)) {
            started.add(startOrReuse("Pages API stand-in", pagesApi, () -> PagesStandIn.start(port(pagesApi)).getBaseUrl()));
        }
        JsonObject stamped = integration("stamped");
        String stampedApi = string(stamped, "url");
        if (isLocal(stampedApi)) {
            started.add(startOrReuse("Stamped reviews API stand-in", stampedApi,
                    () -> StampedStandIn.start(port(stampedApi), URI.create(stampedApi).getPath(), string(stamped, "key")).getApiUrl()));
        }
        JsonObject places = integration("google_places");
        String placesApi = string(places, "url");
        if (isLocal(placesApi)) {
            started.add(startOrReuse("Google Places stand-in", placesApi,
                    () -> PlacesStandIn.start(port(placesApi), URI.create(placesApi).getPath(), string(places, "key")).getBaseUrl()));
        }
        JsonObject recharge = integration("recharge");
        String rechargeApi = string(recharge, "url");
        if (isLocal(rechargeApi)) {
            started.add(startOrReuse("Recharge API stand-in", rechargeApi,
                    () -> RechargeStandIn.start(port(rechargeApi), URI.create(rechargeApi).getPath(), string(recharge, "key")).getBaseUrl()));
        }
        JsonObject syte = integration("syte");
        String syteApi = string(syte, "url");
        if (isLocal(syteApi)) {
            JsonObject account = object(syte, "syteCustomFields");
            started.add(startOrReuse("Syte visual search stand-in", syteApi, () -> SyteStandIn.start(port(syteApi),
                    URI.create(syteApi).getPath(), string(account, "accountId"), string(account, "apiKey")).getBaseUrl()));
        }
        JsonObject klaviyo = integration("klaviyo");
        String klaviyoApi = string(klaviyo, "url");
        if (isLocal(klaviyoApi)) {
            started.add(startOrReuse("Klaviyo API stand-in", klaviyoApi,
                    () -> KlaviyoStandIn.start(port(klaviyoApi), URI.create(klaviyoApi).getPath(), string(klaviyo, "key")).getBaseUrl()));
        }
        JsonObject multipass = integration("multipass");
        String idp = string(multipass, "url");
        if (isLocal(idp)) {
            started.add(startOrReuse("Multipass IDP stand-in", idp,
                    () -> MultipassStandIn.start(port(idp), MultipassStandIn.Config.fromSettings(multipass)).getBaseUrl()));
        }
        return Collections.unmodifiableList(started);
    }

    /** Starts a stand-in (answering its URL); one already listening on its port in another process is reused. */
    private static String startOrReuse(String name, String url, java.util.function.Supplier<String> start) {
        try {
            return name + ": " + start.get();
        } catch (UncheckedIOException e) {
            if (e.getCause() instanceof BindException) {
                return name + " (port in use, taken to be running in another process): " + url;
            }
            throw e;
        }
    }

    /** The settings' integration named [name] ("integrations" list), or null. */
    public static JsonObject integration(String name) {
        JsonElement list = settings().get("integrations");
        if (list == null || !list.isJsonArray()) {
            return null;
        }
        for (JsonElement element : list.getAsJsonArray()) {
            if (element.isJsonObject() && name.equalsIgnoreCase(string(element.getAsJsonObject(), "name"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a GraphQL server with this token answers at [endpoint] (a stand-in started by another process). */
    private static boolean answersGraphQL(String endpoint, String token) {
        try {
            return postGraphQL(endpoint, token, "{\"query\":\"{__typename}\"}").getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** Asks the settings' Storefront API (as the backend does) [query] with [variables]; the answer's "data". */
    public static JsonObject storefrontQuery(String query, JsonObject variables) {
        JsonObject request = new JsonObject();
        request.addProperty("query", query);
        request.add("variables", variables);
        String token = string(object(settings(), "shopify"), "storefrontAccessToken");
        try (Reader reader = new InputStreamReader(postGraphQL(storefrontEndpoint(), token, request.toString()).getInputStream(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException("The Storefront API could not be asked", e);
        }
    }

    private static HttpURLConnection postGraphQL(String endpoint, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) URI.create(endpoint).toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("X-Shopify-Storefront-Access-Token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** The GraphQL endpoint of the settings' shop (shopify.domain). */
    public static String storefrontEndpoint() {
        return shopDomain() + "/api/" + StorefrontStandIn.API_VERSION + "/graphql.json";
    }

    /** The port of the shop domain in the settings (shopify.domain, e.g. "127.0.0.1:18180"). */
    public static int storefrontPort() {
        String shop = shopDomain();
        if (shop == null) {
            throw new IllegalStateException("The settings name no shop domain (shopify.domain)");
        }
        return port(shop);
    }

    /** The settings' JSON, read once. */
    public static synchronized JsonObject settings() {
        if (settings == null) {
            try (Reader reader = openSettings()) {
                settings = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException("The app's settings could not be read", e);
            }
        }
        return settings;
    }

    public static void main(String[] args) throws InterruptedException {
        for (String line : startAll()) {
            System.out.println(line);
        }
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------ settings

    private static String shopDomain() {
        JsonObject shopify = object(settings(), "shopify");
        String domain = string(shopify, "domain");
        if (domain == null || domain.trim().isEmpty()) {
            return null;
        }
        String scheme = string(shopify, "scheme");
        return (scheme == null || scheme.isEmpty() ? "https" : scheme) + "://" + domain.trim();
    }

    /** Whether a URL's host is this machine. */
    static boolean isLocal(String url) {
        if (url == null) {
            return false;
        }
        String host = URI.create(url).getHost();
        return host != null && (host.equals("127.0.0.1") || host.toLowerCase(Locale.ROOT).equals("localhost"));
    }

    /** A URL's port; the scheme's default port when it names none. */
    static int port(String url) {
        URI uri = URI.create(url);
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
    }

    private static Reader openSettings() throws IOException {
        String named = System.getProperty("belvirex.settings");
        Path file = Paths.get(named != null ? named : SETTINGS_FILE);
        if (Files.exists(file)) {
            return Files.newBufferedReader(file, StandardCharsets.UTF_8);
        }
        InputStream in = StandIns.class.getResourceAsStream("/assets/settings.json");
        if (in == null) {
            throw new IOException("Settings not found: " + file.toAbsolutePath() + " (or classpath assets/settings.json)");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The object [key] of [parent], or null. */
    public static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent == null ? null : parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The text of [key] of [parent], or null. */
    public static String string(JsonObject parent, String key) {
        JsonElement e = parent == null ? null : parent.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
