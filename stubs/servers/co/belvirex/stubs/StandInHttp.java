// What the stand-ins of stubs/servers share: their JSON answers, request bodies, queries and forms, mount paths, and
// their data files (from the test classpath, else from stubs/data).
package co.belvirex.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInHttp {

    private StandInHttp() {
    }

    /** Answers [status] with the JSON text [json]. */
    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request body [in] as text. */
    public static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The decoded pairs of a query or form-urlencoded text (a name without "=" has the value ""). */
    public static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** [mountPath] as "/path/": with a leading and a trailing slash. */
    public static String normalizeMount(String mountPath) {
        String mount = mountPath == null || mountPath.isEmpty() ? "/" : mountPath;
        if (!mount.startsWith("/")) {
            mount = "/" + mount;
        }
        return mount.endsWith("/") ? mount : mount + "/";
    }

    /**
     * The data file [name] of a stand-in: [folder]/[name] on the test classpath, else in stubs/data/[folder] (or the
     * folder named by -Dbelvirex.[folder].data).
     */
    public static Reader open(String folder, String name) throws IOException {
        InputStream in = StandInHttp.class.getResourceAsStream("/" + folder + "/" + name);
        if (in == null) {
            Path file = Paths.get(System.getProperty("belvirex." + folder + ".data", "stubs/data/" + folder), name);
            if (!Files.exists(file)) {
                throw new IOException("stand-in data not found: " + name + " (classpath " + folder + "/ or " + file.toAbsolutePath() + ")");
            }
            in = Files.newInputStream(file);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The JSON object of the data file [name] of [folder] (see [open]). */
    public static JsonObject loadJson(String folder, String name) throws IOException {
        try (Reader reader = open(folder, name)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
