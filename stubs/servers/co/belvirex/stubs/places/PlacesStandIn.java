// Stand-in for the Google Maps web services the address form uses (settings' "google_places" integration: "url" is the
// base, e.g. http://127.0.0.1:18183/maps/api/, and "key" the API key), answering from stubs/data/places/addresses.json
// (test classpath: places/addresses.json) as Google does:
//   GET <base>place/autocomplete/json?input=&types=address&key=  -> predictions whose description contains every word
//        of the input: {predictions: [{description, structured_formatting: {main_text, secondary_text}}], status}
//   GET <base>geocode/json?address=&components=country:XX&key=   -> the address whose description the text matches (a
//        "country:XX" component filter restricts the country): {results: [{formatted_address, address_components:
//        [{long_name, short_name, types}]}], status}
// A wrong key answers REQUEST_DENIED, no match ZERO_RESULTS.
package co.belvirex.stubs.places;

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
import java.util.Locale;
import java.util.Map;

/**
 * Serves the autocomplete and geocode endpoints from one address list loaded at construction, each
 * request filtering that list by key, text and optional country and shaping each match as a
 * prediction or a geocode result.
 */
public final class PlacesStandIn {
    private static PlacesStandIn running;

    private final HttpServer server;
    private final JsonArray addresses;
    private final String basePath;
    private final String key;

    private PlacesStandIn(int port, String basePath, String key) throws IOException {
        this.basePath = basePath;
        this.key = key;
        addresses = StandInHttp.loadJson("places", "addresses.json").getAsJsonArray("addresses");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath + "place/autocomplete/json", exchange -> answer(exchange, true));
        server.createContext(basePath + "geocode/json", exchange -> answer(exchange, false));
        server.start();
    }

    /** Starts the stand-in on [port] under [basePath] ("/maps/api/") for the API key [key] (once). */
    public static synchronized PlacesStandIn start(int port, String basePath, String key) {
        if (running == null) {
            try {
                running = new PlacesStandIn(port, basePath, key);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private void answer(HttpExchange exchange, boolean autocomplete) throws IOException {
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        JsonObject response = new JsonObject();
        JsonArray found = new JsonArray();
        // Only the input or address text, the key and a "country:" component are read here; any
        // other query parameter, such as types=address, is ignored, unlike Google, which filters
        // predictions by the types it is given.
        String text = query.getOrDefault(autocomplete ? "input" : "address", "");
        String country = query.getOrDefault("components", "").startsWith("country:")
                ? query.get("components").substring("country:".length()) : null;
        if (key != null && !key.equals(query.get("key"))) {
            response.addProperty("status", "REQUEST_DENIED");
            response.addProperty("error_message", "The provided API key is invalid.");
        } else {
            for (JsonElement element : addresses) {
                JsonObject address = element.getAsJsonObject();
                String code = pair(address, "country", 1);
                if (matches(description(address), text) && (country == null || country.equalsIgnoreCase(code))) {
                    found.add(autocomplete ? prediction(address) : geocode(address));
                }
            }
            // A missing or blank input or address matches nothing and so answers ZERO_RESULTS
            // here, whereas Google answers INVALID_REQUEST when the input or address is missing.
            response.addProperty("status", found.size() == 0 ? "ZERO_RESULTS" : "OK");
        }
        response.add(autocomplete ? "predictions" : "results", found);
        StandInHttp.send(exchange, 200, response.toString());
    }

    /** Whether every word of [text] is in [description] (case ignored); a blank text matches nothing. */
    private static boolean matches(String description, String text) {
        String haystack = description.toLowerCase(Locale.ROOT);
        String[] words = text.toLowerCase(Locale.ROOT).split("[\\s,]+");
        boolean any = false;
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (!haystack.contains(word)) {
                return false;
            }
            any = true;
        }
        return any;
    }

    private static String street(JsonObject a) {
        return a.get("number").getAsString() + " " + pair(a, "route", 0);
    }

    private static String secondary(JsonObject a) {
        return a.get("city").getAsString() + ", " + pair(a, "admin", 1) + ", " + pair(a, "country", 1);
    }

    private static String description(JsonObject a) {
        return street(a) + ", " + secondary(a);
    }

    private static JsonObject prediction(JsonObject a) {
        JsonObject formatting = new JsonObject();
        formatting.addProperty("main_text", street(a));
        formatting.addProperty("secondary_text", secondary(a));
        JsonObject prediction = new JsonObject();
        prediction.addProperty("description", description(a));
        prediction.add("structured_formatting", formatting);
        return prediction;
    }

    private static JsonObject geocode(JsonObject a) {
        JsonArray components = new JsonArray();
        components.add(component(a.get("number").getAsString(), a.get("number").getAsString(), "street_number"));
        components.add(component(pair(a, "route", 0), pair(a, "route", 1), "route"));
        components.add(component(a.get("city").getAsString(), a.get("city").getAsString(), "locality", "political"));
        components.add(component(pair(a, "admin", 0), pair(a, "admin", 1), "administrative_area_level_1", "political"));
        components.add(component(pair(a, "country", 0), pair(a, "country", 1), "country", "political"));
        components.add(component(a.get("zip").getAsString(), a.get("zip").getAsString(), "postal_code"));
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", street(a) + ", " + a.get("city").getAsString() + ", "
                + pair(a, "admin", 1) + " " + a.get("zip").getAsString() + ", " + pair(a, "country", 0));
        result.add("address_components", components);
        return result;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        JsonArray list = new JsonArray();
        for (String type : types) {
            list.add(type);
        }
        component.add("types", list);
        return component;
    }

    private static String pair(JsonObject a, String field, int index) {
        return a.getAsJsonArray(field).get(index).getAsString();
    }
}
