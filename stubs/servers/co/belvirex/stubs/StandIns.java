// Starts the local stand-ins of stubs/ that the app's settings point at, for the tests and README's start command.
// The settings (src/main/assets/settings.json, or the file named by -Dbelvirex.settings) say where each server is; each
// stand-in is started on the port of its URL there, so that no port is written twice. A server whose URL is not on this
// machine (127.0.0.1 / localhost) is not started. Started so far: the Shopify Storefront API (settings' "shopify":
// {"domain": "127.0.0.1:18180", "scheme": "http", "storefrontAccessToken": ...}) -> StorefrontStandIn.
//
//   StandIns.startAll();                 // idempotent: a stand-in already running on its port is reused
//   java ... co.belvirex.stubs.StandIns  // starts them and keeps running
package co.belvirex.stubs;

import co.belvirex.stubs.storefront.StorefrontStandIn;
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
            String endpoint = shop + "/api/" + StorefrontStandIn.API_VERSION + "/graphql.json";
            StorefrontStandIn storefront;
            try {
                storefront = StorefrontStandIn.start(port(shop));
            } catch (UncheckedIOException e) {
                if (e.getCause() instanceof BindException && answersGraphQL(endpoint, token)) {
                    started.add("Shopify Storefront API stand-in (already running in another process): " + endpoint);
                    return Collections.unmodifiableList(started);
                }
                throw e;
            }
            if (token != null && !token.equals(storefront.getAccessToken())) {
                throw new IllegalStateException("settings.json's shopify.storefrontAccessToken (" + token
                        + ") is not the Storefront stand-in's token (" + storefront.getAccessToken() + ")");
            }
            started.add("Shopify Storefront API stand-in: " + storefront.getEndpointUrl());
        }
        return Collections.unmodifiableList(started);
    }

    /** Whether a GraphQL server with this token answers at [endpoint] (a stand-in started by another process). */
    private static boolean answersGraphQL(String endpoint, String token) {
        try {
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
                out.write("{\"query\":\"{__typename}\"}".getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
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

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent == null ? null : parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String string(JsonObject parent, String key) {
        JsonElement e = parent == null ? null : parent.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
