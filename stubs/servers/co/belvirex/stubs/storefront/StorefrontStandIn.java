// Stand-in for the Shopify Storefront API server (https://<shop>/api/<version>/graphql.json), run locally on 127.0.0.1.
// It executes the app's GraphQL queries and mutations with graphql-java against stubs/data/storefront/schema.graphqls (a
// subset of the Storefront schema) over stubs/data/storefront/catalog.json: StorefrontCatalog serves the catalogue,
// StorefrontCarts the carts (cartCreate, cart) and StorefrontCustomers the customers (access tokens, Multipass,
// customerCreate, customerRecover, customer with orders); carts, tokens and new customers live in memory.
// Requests: POST /api/<version>/graphql.json (or /api/graphql.json, /api/graphql) with a JSON body {"query": ..., "variables": ...}
// or an application/graphql body, and the header X-Shopify-Storefront-Access-Token carrying the catalogue's token.
// Pages: GET /checkouts/<cart token>?key=<key> (a cart's checkoutUrl: the cart and a "Pay now" button that takes no
// payment) and GET /orders/<number>/status (an order's statusUrl).
// Start: StorefrontStandIn.start(port) (idempotent per port; port 0 picks a free one); start() takes the port of the
// shop domain that the app's settings name (src/main/assets/settings.json: shopify.domain "127.0.0.1:18180", scheme http),
// unless the system property belvirex.storefront.port or the environment variable BELVIREX_STOREFRONT_PORT names another.
// co.belvirex.stubs.StandIns.startAll() starts it with the other stand-ins. main() runs it on its own.
package co.belvirex.stubs.storefront;

import co.belvirex.stubs.StandInHttp;
import co.belvirex.stubs.StandIns;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StorefrontStandIn {
    public static final String API_VERSION = "2024-04";
    private static final Pattern ENDPOINT = Pattern.compile("^/api(/[^/]+)?/graphql(\\.json)?/?$");
    private static final Pattern CHECKOUT_PAGE = Pattern.compile("^/checkouts/([0-9a-f]+)/?$");
    private static final Pattern ORDER_STATUS_PAGE = Pattern.compile("^/orders/([0-9]+)/status/?$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, StorefrontStandIn> RUNNING = new HashMap<>();

    private final StorefrontCatalog catalog;
    private final StorefrontCustomers customers;
    private final StorefrontCarts carts;
    private final GraphQL graphQL;
    private final HttpServer server;
    private final ExecutorService executor;

    private StorefrontStandIn(int port) throws IOException {
        JsonObject data;
        try (Reader reader = StandInHttp.open("storefront", "catalog.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        catalog = StorefrontCatalog.load(data);
        String sdl;
        try (Reader schema = StandInHttp.open("storefront", "schema.graphqls")) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = schema.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            sdl = text.toString();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        customers = new StorefrontCustomers(data, catalog, baseUrl);
        carts = new StorefrontCarts(data, catalog, customers, baseUrl);
        graphQL = GraphQL.newGraphQL(schema(sdl)).build();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "storefront-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running there; port 0 starts one on a free port. */
    public static synchronized StorefrontStandIn start(int port) {
        StorefrontStandIn running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            StorefrontStandIn standIn = new StorefrontStandIn(port);
            RUNNING.put(standIn.getPort(), standIn);
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("Storefront stand-in could not start on port " + port, e);
        }
    }

    /** Starts on the port named by -Dbelvirex.storefront.port or BELVIREX_STOREFRONT_PORT, else on the settings' shop port. */
    public static StorefrontStandIn start() {
        String port = System.getProperty("belvirex.storefront.port", System.getenv("BELVIREX_STOREFRONT_PORT"));
        return start(port == null || port.isEmpty() ? StandIns.storefrontPort() : Integer.parseInt(port));
    }

    public synchronized void stop() {
        synchronized (StorefrontStandIn.class) {
            RUNNING.remove(getPort());
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The shop domain for the app's settings: "127.0.0.1:<port>" (scheme http). */
    public String getDomain() {
        return "127.0.0.1:" + getPort();
    }

    public String getEndpointUrl() {
        return "http://" + getDomain() + "/api/" + API_VERSION + "/graphql.json";
    }

    /** The Storefront access token that requests must carry (shop.storefrontAccessToken of the catalogue). */
    public String getAccessToken() {
        return catalog.accessToken;
    }

    /** Executes a query without HTTP; returns the response document ({"data": ..., "errors": [...]}). */
    public Map<String, Object> execute(String query, Map<String, Object> variables) {
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query(query)
                .variables(variables == null ? Collections.emptyMap() : variables)
                .build());
        return result.toSpecification();
    }

    public static void main(String[] args) throws InterruptedException {
        StorefrontStandIn standIn = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("Storefront stand-in: " + standIn.getEndpointUrl() + " (token " + standIn.getAccessToken() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher checkout = CHECKOUT_PAGE.matcher(path);
            Matcher orderStatus = ORDER_STATUS_PAGE.matcher(path);
            if (checkout.matches() || orderStatus.matches()) {
                if (!exchange.getRequestMethod().equals("GET") && !exchange.getRequestMethod().equals("HEAD")) {
                    exchange.getResponseHeaders().add("Allow", "GET, HEAD");
                    respondHtml(exchange, 405, StorefrontPages.page("Method Not Allowed", "<h1>Method Not Allowed</h1>\n"));
                    return;
                }
                String page = checkout.matches()
                        ? carts.checkoutPage(checkout.group(1), StandInHttp.query(exchange.getRequestURI().getRawQuery()).get("key"))
                        : customers.orderStatusPage(orderStatus.group(1));
                if (page == null) {
                    respondHtml(exchange, 404, StorefrontPages.page("Not Found", "<h1>Not Found</h1>\n"));
                } else {
                    respondHtml(exchange, 200, page);
                }
                return;
            }
            if (!ENDPOINT.matcher(path).matches()) {
                respond(exchange, 404, Collections.singletonMap("errors", "Not Found"));
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().add("Allow", "POST");
                respond(exchange, 405, Collections.singletonMap("errors", "Method Not Allowed"));
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
            if (token == null || !token.equals(catalog.accessToken)) {
                respond(exchange, 401, Collections.singletonMap("errors",
                        "[API] Invalid API key or access token (unrecognized login or wrong password)"));
                return;
            }
            String body = StandInHttp.readBody(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String query;
            Map<String, Object> variables = null;
            if (contentType.startsWith("application/graphql")) {
                query = body;
            } else {
                JsonObject json;
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    respond(exchange, 400, Collections.singletonMap("errors", "Invalid JSON body"));
                    return;
                }
                JsonElement q = json.get("query");
                query = q == null || q.isJsonNull() ? null : q.getAsString();
                JsonElement v = json.get("variables");
                if (v != null && v.isJsonObject()) {
                    variables = GSON.fromJson(v, new TypeToken<Map<String, Object>>() { }.getType());
                }
            }
            if (query == null || query.trim().isEmpty()) {
                respond(exchange, 400, Collections.singletonMap("errors", Collections.singletonList(
                        Collections.singletonMap("message", "No query string was present"))));
                return;
            }
            respond(exchange, 200, execute(query, variables));
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, Collections.singletonMap("errors", "Internal error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void respondHtml(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void respond(HttpExchange exchange, int status, Object document) throws IOException {
        StandInHttp.send(exchange, status, GSON.toJson(document));
    }

    // ------------------------------------------------------------------------------------------------ schema wiring

    private GraphQLSchema schema(String sdl) {
        TypeDefinitionRegistry registry = new SchemaParser().parse(sdl);
        TypeResolver byTypename = env -> {
            Object typename = ((Map<?, ?>) env.getObject()).get("__typename");
            return env.getSchema().getObjectType((String) typename);
        };
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(stringScalar("DateTime"))
                .scalar(stringScalar("Decimal"))
                .scalar(stringScalar("HTML"))
                .scalar(stringScalar("JSON"))
                .scalar(stringScalar("URL"))
                .type("Node", t -> t.typeResolver(byTypename))
                .type("Media", t -> t.typeResolver(byTypename))
                .type("SearchResultItem", t -> t.typeResolver(byTypename))
                .type("BaseCartLine", t -> t.typeResolver(byTypename))
                .type("Merchandise", t -> t.typeResolver(byTypename))
                .type("DeliveryAddress", t -> t.typeResolver(byTypename))
                .type("SellingPlanPriceAdjustmentValue", t -> t.typeResolver(byTypename))
                .type("QueryRoot", t -> t
                        .dataFetcher("node", env -> catalog.node(env.getArgument("id")))
                        .dataFetcher("nodes", env -> {
                            List<Map<String, Object>> nodes = new ArrayList<>();
                            for (Object id : (List<?>) env.getArgument("ids")) {
                                nodes.add(catalog.node((String) id));
                            }
                            return nodes;
                        })
                        .dataFetcher("product", env -> catalog.product(env.getArgument("id"), env.getArgument("handle")))
                        .dataFetcher("collection", env -> catalog.collection(env.getArgument("id"), env.getArgument("handle")))
                        .dataFetcher("products", env -> {
                            Map<String, Object> connection = page(catalog.queryProducts(
                                    env.getArgument("query"), env.getArgument("sortKey"), env.getArgument("reverse")), env);
                            connection.put("filters", Collections.emptyList());
                            return connection;
                        })
                        .dataFetcher("collections", env -> page(catalog.queryCollections(
                                env.getArgument("query"), env.getArgument("sortKey"), env.getArgument("reverse")), env))
                        .dataFetcher("search", env -> {
                            StorefrontCatalog.SearchResult result = catalog.search(env.getArgument("query"),
                                    env.getArgument("sortKey"), env.getArgument("reverse"), env.getArgument("productFilters"),
                                    env.getArgument("types"), env.getArgument("unavailableProducts"));
                            Map<String, Object> connection = page(result.items, env);
                            connection.put("totalCount", result.items.size());
                            connection.put("productFilters", result.facets);
                            return connection;
                        })
                        .dataFetcher("predictiveSearch", env -> catalog.predictiveSearch(env.getArgument("query"),
                                env.getArgument("limit"), env.getArgument("types"), env.getArgument("unavailableProducts")))
                        .dataFetcher("productRecommendations", env -> catalog.recommendations(env.getArgument("productId"),
                                env.getArgument("intent")))
                        .dataFetcher("cart", env -> carts.cart(env.getArgument("id")))
                        .dataFetcher("customer", env -> customers.customer(env.getArgument("customerAccessToken"))))
                .type("Mutation", t -> t
                        .dataFetcher("cartCreate", env -> carts.create(env.getArgument("input")))
                        .dataFetcher("customerAccessTokenCreate", env -> customers.createAccessToken(env.getArgument("input")))
                        .dataFetcher("customerAccessTokenCreateWithMultipass", env ->
                                customers.createAccessTokenWithMultipass(env.getArgument("multipassToken")))
                        .dataFetcher("customerAccessTokenDelete", env -> customers.deleteAccessToken(env.getArgument("customerAccessToken")))
                        .dataFetcher("customerCreate", env -> customers.create(env.getArgument("input")))
                        .dataFetcher("customerRecover", env -> customers.recover(env.getArgument("email"))))
                .type("SellingPlanGroup", t -> t.dataFetcher("sellingPlans", pagedList("_sellingPlans")))
                .type("Cart", t -> t.dataFetcher("lines", pagedList("_lines")))
                .type("Customer", t -> t.dataFetcher("orders", env -> page(customers.orders(env.getSource(),
                        env.getArgument("sortKey"), env.getArgument("reverse")), env)))
                .type("Order", t -> t.dataFetcher("lineItems", pagedList("_lineItems")))
                .type("Product", t -> t
                        .dataFetcher("images", pagedList("_images"))
                        .dataFetcher("media", pagedList("_media"))
                        .dataFetcher("variants", pagedList("_variants"))
                        .dataFetcher("collections", pagedList("_collections"))
                        .dataFetcher("options", env -> {
                            List<Map<String, Object>> options = StorefrontCatalog.list(env.getSource(), "_options");
                            Integer first = env.getArgument("first");
                            return first == null ? options : options.subList(0, Math.min(Math.max(first, 0), options.size()));
                        })
                        .dataFetcher("metafield", metafield())
                        .dataFetcher("metafields", metafields())
                        .dataFetcher("sellingPlanGroups", pagedList("_sellingPlanGroups")))
                .type("ProductVariant", t -> t
                        .dataFetcher("metafield", metafield())
                        .dataFetcher("metafields", metafields()))
                .type("Collection", t -> t
                        .dataFetcher("products", env -> {
                            Map<String, Object> collection = env.getSource();
                            List<Map<String, Object>> filters = env.getArgument("filters");
                            List<Map<String, Object>> sorted = catalog.sortCollectionProducts(
                                    collection, env.getArgument("sortKey"), env.getArgument("reverse"));
                            Map<String, Object> connection = page(StorefrontCatalog.filter(sorted, filters), env);
                            connection.put("filters", catalog.facets(sorted, filters));
                            return connection;
                        })
                        .dataFetcher("metafield", metafield())
                        .dataFetcher("metafields", metafields()))
                .build();
        return new SchemaGenerator().makeExecutableSchema(registry, wiring);
    }

    private static Map<String, Object> page(List<?> items, DataFetchingEnvironment env) {
        return StorefrontCatalog.connection(items, env.getArgument("first"), env.getArgument("after"));
    }

    private static DataFetcher<Object> pagedList(String key) {
        return env -> page(StorefrontCatalog.reversedIf(StorefrontCatalog.list(env.getSource(), key), env.getArgument("reverse")), env);
    }

    private static DataFetcher<Object> metafield() {
        return env -> StorefrontCatalog.metafield(env.getSource(), env.getArgument("namespace"), env.getArgument("key"));
    }

    private static DataFetcher<Object> metafields() {
        return env -> {
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> identifiers = env.getArgument("identifiers");
            for (Map<String, Object> identifier : identifiers) {
                found.add(StorefrontCatalog.metafield(env.getSource(), (String) identifier.get("namespace"), (String) identifier.get("key")));
            }
            return found;
        };
    }

    /** DateTime, Decimal, HTML, JSON and URL travel as strings. */
    private static GraphQLScalarType stringScalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                // All five scalars are serialized with toString() and read back as strings, and
                // parseLiteral accepts only string literals. Shopify's JSON scalar carries a real
                // JSON value such as an object, so a map given as a JSON value here comes out as
                // Java's toString text rather than nested JSON, and an object literal in a query
                // is rejected instead of accepted.
                return value.toString();
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                return input.toString();
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                if (input instanceof StringValue) {
                    return ((StringValue) input).getValue();
                }
                throw new CoercingParseLiteralException("Expected a string for " + name);
            }
        }).build();
    }
}
