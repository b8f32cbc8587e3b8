// Stand-in for the merchant's identity provider of the settings' "multipass" integration (type "merchant_idp",
// "url": "http://127.0.0.1:18185/idp/"), run locally on 127.0.0.1: it signs customers in and creates accounts, and
// answers with a Multipass token for the Storefront stand-in, whose form is base64url (no padding) of the customer
// JSON {"email", "first_name", "last_name", "created_at"}.
//   POST <url><loginPath>   {<username field>: email, <password field>: password, <returnTo field>: ""}
//        -> 200 {"token": ...} | 401 {"message": "Invalid email or password."} | 422 {"errors": {<field>: [...]}}
//   POST <url><newUserPath> {<username>, <password>, <firstName>, <lastName> fields, <returnTo>, extras...}
//        -> 201 {"token": ...} | 422 {"errors": {"email": ["has already been taken"]}} (or a blank/short field)
// Paths and field names are the settings' (loginPath, newUserPath, fields); bodies are JSON or form-urlencoded.
// Accounts: stubs/data/multipass/users.json (demo@belvirex.test / belvirex123, member@belvirex.test / member123) and
// those signed up, kept in memory. Start: MultipassStandIn.start(port, ...) or start() from the settings;
// co.belvirex.stubs.StandIns.startAll() starts it when the integration's URL is on this machine.
package co.belvirex.stubs.multipass;

import co.belvirex.stubs.StandInHttp;
import co.belvirex.stubs.StandIns;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Runs a local HTTP identity provider on the loopback address. handle sends POST requests under
 * the configured mount path to login or signUp. Those check the form fields that Config names and
 * answer with a token built from the matched or new account, or with a 401 or 422 error map.
 * Accounts are seeded from users.json and kept only in memory, keyed by lower-cased e-mail, so
 * sign-ups last as long as the instance. Instances are held per port in RUNNING, so a second start
 * on the same nonzero port returns the running one, and stop removes it.
 */
public final class MultipassStandIn {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 5;
    private static final Map<Integer, MultipassStandIn> RUNNING = new HashMap<>();

    /** The IDP's paths and the names of its form fields. */
    public static final class Config {
        final String mountPath;
        final String loginPath;
        final String newUserPath;
        final String usernameField;
        final String passwordField;
        final String firstNameField;
        final String lastNameField;

        public Config(String mountPath, String loginPath, String newUserPath, String usernameField,
                      String passwordField, String firstNameField, String lastNameField) {
            this.mountPath = StandInHttp.normalizeMount(mountPath);
            this.loginPath = trimSlashes(loginPath);
            this.newUserPath = trimSlashes(newUserPath);
            this.usernameField = usernameField;
            this.passwordField = passwordField;
            this.firstNameField = firstNameField;
            this.lastNameField = lastNameField;
        }

        /** The configuration of the settings' "multipass" integration. */
        public static Config fromSettings(JsonObject integration) {
            JsonObject fields = integration.has("fields") ? integration.getAsJsonObject("fields") : new JsonObject();
            return new Config(
                    URI.create(string(integration, "url", "/")).getPath(),
                    string(integration, "loginPath", "login"),
                    string(integration, "newUserPath", "users"),
                    string(fields, "username", "email"),
                    string(fields, "password", "password"),
                    string(fields, "firstName", "first_name"),
                    string(fields, "lastName", "last_name"));
        }
    }

    private static final class Account {
        final String email;
        final String password;
        final String firstName;
        final String lastName;

        Account(String email, String password, String firstName, String lastName) {
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private final Config config;
    /** lower-cased email -> account */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private MultipassStandIn(int port, Config config) throws IOException {
        this.config = config;
        JsonObject data;
        try (Reader reader = StandInHttp.open("multipass", "users.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            Account account = new Account(user.get("email").getAsString(), user.get("password").getAsString(),
                    string(user, "first_name", null), string(user, "last_name", null));
            accounts.put(account.email.toLowerCase(Locale.ROOT), account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread thread = new Thread(r, "multipass-idp-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running there; port 0 picks a free port. */
    public static synchronized MultipassStandIn start(int port, Config config) {
        MultipassStandIn running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            MultipassStandIn standIn = new MultipassStandIn(port, config);
            RUNNING.put(standIn.getPort(), standIn);
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("Multipass IDP stand-in could not start on port " + port, e);
        }
    }

    /** Starts on the URL, paths and fields of the settings' "multipass" integration. */
    public static MultipassStandIn start() {
        JsonObject integration = StandIns.integration("multipass");
        if (integration == null) {
            throw new IllegalStateException("The settings have no \"multipass\" integration");
        }
        return start(URI.create(integration.get("url").getAsString()).getPort(), Config.fromSettings(integration));
    }

    public synchronized void stop() {
        synchronized (MultipassStandIn.class) {
            RUNNING.remove(getPort());
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The IDP's base URL, e.g. "http://127.0.0.1:18185/idp/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + config.mountPath;
    }

    /** The customer of a token this stand-in minted: {"email", "first_name", "last_name", "created_at"}. */
    public static JsonObject decodeToken(String token) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws InterruptedException {
        MultipassStandIn standIn = start();
        System.out.println("Multipass IDP stand-in: " + standIn.getBaseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------ IDP

    private synchronized Reply login(Map<String, String> form) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String email = required(form, config.usernameField, errors);
        String password = required(form, config.passwordField, errors);
        if (!errors.isEmpty()) {
            return Reply.errors(422, errors);
        }
        Account account = accounts.get(email.trim().toLowerCase(Locale.ROOT));
        if (account == null || !account.password.equals(password)) {
            return Reply.message(401, "Invalid email or password.");
        }
        return Reply.token(200, token(account));
    }

    private synchronized Reply signUp(Map<String, String> form) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String email = required(form, config.usernameField, errors);
        String password = required(form, config.passwordField, errors);
        String firstName = required(form, config.firstNameField, errors);
        String lastName = required(form, config.lastNameField, errors);
        if (email != null && !EMAIL.matcher(email.trim()).matches()) {
            add(errors, config.usernameField, "is invalid");
        } else if (email != null && accounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            add(errors, config.usernameField, "has already been taken");
        }
        if (password != null && password.length() < MIN_PASSWORD) {
            add(errors, config.passwordField, "is too short (minimum is " + MIN_PASSWORD + " characters)");
        }
        if (!errors.isEmpty()) {
            return Reply.errors(422, errors);
        }
        Account account = new Account(email.trim(), password, firstName.trim(), lastName.trim());
        accounts.put(account.email.toLowerCase(Locale.ROOT), account);
        return Reply.token(201, token(account));
    }

    private static String token(Account account) {
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("email", account.email);
        customer.put("first_name", account.firstName);
        customer.put("last_name", account.lastName);
        customer.put("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        // The token is only base64url of the customer JSON, neither encrypted nor signed.
        // Shopify's Multipass tokens, by contrast, are AES-encrypted and HMAC-SHA256-signed with
        // the store's Multipass secret, and decodeToken can read these ones back only because
        // nothing is encrypted.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(GSON.toJson(customer).getBytes(StandardCharsets.UTF_8));
    }

    private static String required(Map<String, String> form, String field, Map<String, List<String>> errors) {
        String value = form.get(field);
        if (value == null || value.trim().isEmpty()) {
            add(errors, field, "can't be blank");
            return null;
        }
        return value;
    }

    private static void add(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    private static final class Reply {
        final int status;
        final Map<String, Object> body;

        private Reply(int status, Map<String, Object> body) {
            this.status = status;
            this.body = body;
        }

        static Reply token(int status, String token) {
            return new Reply(status, Collections.singletonMap("token", token));
        }

        static Reply message(int status, String message) {
            return new Reply(status, Collections.singletonMap("message", message));
        }

        static Reply errors(int status, Map<String, List<String>> errors) {
            return new Reply(status, Collections.singletonMap("errors", errors));
        }
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = path.startsWith(config.mountPath) ? trimSlashes(path.substring(config.mountPath.length())) : null;
            boolean isLogin = config.loginPath.equals(route);
            boolean isSignUp = config.newUserPath.equals(route);
            if (!isLogin && !isSignUp) {
                respond(exchange, 404, Collections.singletonMap("message", "Not found"));
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().add("Allow", "POST");
                respond(exchange, 405, Collections.singletonMap("message", "Method not allowed"));
                return;
            }
            Map<String, String> form;
            try {
                form = readForm(exchange);
            } catch (RuntimeException e) {
                respond(exchange, 400, Collections.singletonMap("message", "The request body could not be read."));
                return;
            }
            Reply reply = isLogin ? login(form) : signUp(form);
            respond(exchange, reply.status, reply.body);
        } catch (RuntimeException e) {
            respond(exchange, 500, Collections.singletonMap("message", "Internal server error"));
        } finally {
            exchange.close();
        }
    }

    /** The request's fields: a JSON object's string members, or form-urlencoded pairs. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String text = StandInHttp.readBody(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new LinkedHashMap<>();
        String trimmed = text.trim();
        boolean json = (contentType != null && contentType.toLowerCase(Locale.ROOT).contains("json")) || trimmed.startsWith("{");
        if (json) {
            if (trimmed.isEmpty()) {
                return form;
            }
            JsonObject object = JsonParser.parseString(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value != null && value.isJsonPrimitive()) {
                    form.put(entry.getKey(), value.getAsString());
                }
            }
        } else {
            form.putAll(StandInHttp.query(trimmed));
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, Object body) throws IOException {
        StandInHttp.send(exchange, status, GSON.toJson(body));
    }

    private static String trimSlashes(String path) {
        String trimmed = path == null ? "" : path.trim();
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    private static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : fallback;
    }
}
