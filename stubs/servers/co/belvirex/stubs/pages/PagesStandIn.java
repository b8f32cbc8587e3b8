// Stand-in for the Belvirex platform's pages API (content pages of the app: blocks pages, the account page).
// Serves the pages of stubs/data/pages/pages.json (test classpath: pages/pages.json):
//   GET /pages/<id>          the page with that id, 404 if there is none
//   GET /pages?type=<type>   the first page of that type ("blocks", "account-page"), 404 if there is none
package co.belvirex.stubs.pages;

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

public final class PagesStandIn {
    private static PagesStandIn running;

    private final HttpServer server;
    private final JsonArray pages;

    private PagesStandIn(int port) throws IOException {
        pages = StandInHttp.loadJson("pages", "pages.json").getAsJsonArray("pages");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pages", this::handle);
        server.start();
    }

    /** Starts the stand-in on [port] (once; later calls return the running one). */
    public static synchronized PagesStandIn start(int port) {
        if (running == null) {
            try {
                running = new PagesStandIn(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        JsonObject page = null;
        if (path.startsWith("/pages/")) {
            page = find("id", URLDecoder.decode(path.substring("/pages/".length()), StandardCharsets.UTF_8));
        } else if (query != null && query.startsWith("type=")) {
            page = find("type", URLDecoder.decode(query.substring("type=".length()), StandardCharsets.UTF_8));
        }
        StandInHttp.send(exchange, page == null ? 404 : 200, page == null ? "{\"error\":\"not found\"}" : page.toString());
    }

    private JsonObject find(String field, String value) {
        for (JsonElement element : pages) {
            JsonObject page = element.getAsJsonObject();
            if (page.has(field) && value.equals(page.get(field).getAsString())) {
                return page;
            }
        }
        return null;
    }
}
