// Stand-in for Shopify's customer accounts behind the Storefront API: the customers of catalog.json ("customers": email,
// password, names, phone, default address, orders) and those made by customerCreate or a Multipass sign-in, kept in
// memory for the life of the stand-in. customerAccessTokenCreate checks the email and password and issues a random
// token that expires a day later; customer(customerAccessToken) answers for a live token, null otherwise;
// customerAccessTokenDelete ends a token. customerAccessTokenCreateWithMultipass takes the stand-in form of a Multipass
// token: base64url (padding optional) of the customer JSON, e.g. {"email": "demo@belvirex.test"} (first_name and
// last_name are read too); as Shopify does, a Multipass sign-in of an unknown email makes that customer. Errors and
// their codes and messages are Shopify's (UNIDENTIFIED_CUSTOMER "Unidentified customer", TAKEN, TOO_SHORT, ...).
// An order's status URL is the stand-in's own status page, GET /orders/<number>/status.
package co.belvirex.stubs.storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps three shared in-memory maps: customers by lower-cased email, loaded orders by id number,
 * and live tokens, each token pointing at the same customer map that the customer query later
 * returns. The constructor builds customers and orders from catalog.json and prices each order
 * line through the catalogue; it throws IllegalStateException when a line names a variant the
 * catalogue lacks. New customers are numbered after the highest loaded id. The mutation and query
 * methods are synchronized on the instance, so those calls run one at a time.
 */
final class StorefrontCustomers {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 5;
    private static final int MAX_PASSWORD = 40;
    private static final long TOKEN_LIFETIME_HOURS = 24;

    private final StorefrontCatalog catalog;
    private final String baseUrl;
    /** By lower-cased email. */
    private final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    /** By the number of the order id (gid://shopify/Order/<number>). */
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextCustomerNumber = 7001;

    private static final class Token {
        final Map<String, Object> customer;
        final Instant expiresAt;

        Token(Map<String, Object> customer, Instant expiresAt) {
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    /** [root] is catalog.json; [baseUrl] is the stand-in's own "http://127.0.0.1:<port>". */
    @SuppressWarnings("unchecked")
    StorefrontCustomers(JsonObject root, StorefrontCatalog catalog, String baseUrl) {
        this.catalog = catalog;
        this.baseUrl = baseUrl;
        if (!root.has("customers")) {
            return;
        }
        for (JsonElement e : root.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            String id = str(c, "id");
            Map<String, Object> customer = newCustomer(id, str(c, "email"), str(c, "password"), str(c, "firstName"),
                    str(c, "lastName"), str(c, "phone"), c.has("acceptsMarketing") && c.get("acceptsMarketing").getAsBoolean());
            nextCustomerNumber = Math.max(nextCustomerNumber, number(id) + 1);
            if (c.has("defaultAddress")) {
                JsonObject a = c.getAsJsonObject("defaultAddress");
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("__typename", "MailingAddress");
                for (String field : new String[]{"id", "firstName", "lastName", "phone", "address1", "address2", "city",
                        "province", "country", "countryCodeV2", "zip"}) {
                    address.put(field, str(a, field));
                }
                customer.put("defaultAddress", address);
            }
            if (c.has("orders")) {
                for (JsonElement o : c.getAsJsonArray("orders")) {
                    Map<String, Object> order = order(o.getAsJsonObject(), customer);
                    ((List<Map<String, Object>>) customer.get("_orders")).add(order);
                    orders.put(String.valueOf(number((String) order.get("id"))), order);
                }
            }
            customers.put(((String) customer.get("email")).toLowerCase(Locale.ROOT), customer);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(String gid) {
        return Long.parseLong(gid.substring(gid.lastIndexOf('/') + 1));
    }

    private static Map<String, Object> newCustomer(String id, String email, String password, String firstName, String lastName,
                                                String phone, boolean acceptsMarketing) {
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("id", id);
        customer.put("email", email);
        customer.put("firstName", firstName);
        customer.put("lastName", lastName);
        customer.put("phone", phone);
        customer.put("acceptsMarketing", acceptsMarketing);
        customer.put("defaultAddress", null);
        customer.put("_password", password);
        customer.put("_orders", new ArrayList<Map<String, Object>>());
        return customer;
    }

    /** An order of catalog.json: its line items are variants and quantities, priced and titled from the catalogue. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> order(JsonObject o, Map<String, Object> customer) {
        String id = str(o, "id");
        int orderNumber = o.get("orderNumber").getAsInt();
        List<Map<String, Object>> lineItems = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("lineItems")) {
            JsonObject li = e.getAsJsonObject();
            Map<String, Object> variant = catalog.variant(str(li, "variantId"));
            if (variant == null) {
                throw new IllegalStateException("order " + id + " lists unknown variant " + str(li, "variantId"));
            }
            int quantity = li.get("quantity").getAsInt();
            BigDecimal price = (BigDecimal) variant.get("_price");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", ((Map<String, Object>) variant.get("product")).get("title"));
            item.put("quantity", quantity);
            item.put("_variantTitle", variant.get("title"));
            item.put("_total", catalog.money(price.multiply(BigDecimal.valueOf(quantity))));
            lineItems.add(item);
            total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("orderNumber", orderNumber);
        order.put("name", "#" + orderNumber);
        order.put("processedAt", str(o, "processedAt"));
        order.put("statusUrl", baseUrl + "/orders/" + number(id) + "/status");
        order.put("totalPrice", catalog.money(total));
        order.put("currencyCode", catalog.currencyCode);
        order.put("_lineItems", lineItems);
        order.put("_total", total);
        order.put("_fulfillmentStatus", o.has("fulfillmentStatus") ? str(o, "fulfillmentStatus") : "Confirmed");
        order.put("_customer", customer);
        return order;
    }

    static Map<String, Object> error(String code, String message, String... field) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("field", Arrays.asList(field));
        error.put("message", message);
        return error;
    }

    /**
     * The payload carries only customerAccessToken and customerUserErrors, unlike Shopify's, which
     * also has the deprecated userErrors field.
     */
    private static Map<String, Object> tokenPayload(Map<String, Object> token, List<Map<String, Object>> errors) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("customerAccessToken", token);
        payload.put("customerUserErrors", errors);
        return payload;
    }

    private Map<String, Object> issueToken(Map<String, Object> customer) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        Instant expiresAt = Instant.now().plus(TOKEN_LIFETIME_HOURS, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS);
        tokens.put(hex.toString(), new Token(customer, expiresAt));
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", hex.toString());
        token.put("expiresAt", DateTimeFormatter.ISO_INSTANT.format(expiresAt.atOffset(ZoneOffset.UTC)));
        return token;
    }

    private Map<String, Object> byEmail(String email) {
        return email == null ? null : customers.get(email.trim().toLowerCase(Locale.ROOT));
    }

    // ------------------------------------------------------------------------------------------------ mutations

    /** customerAccessTokenCreate(input: {email, password}). */
    synchronized Map<String, Object> createAccessToken(Map<String, Object> input) {
        Map<String, Object> customer = byEmail((String) input.get("email"));
        String password = (String) input.get("password");
        if (customer == null || customer.get("_password") == null || !customer.get("_password").equals(password)) {
            return tokenPayload(null, Collections.singletonList(error("UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input")));
        }
        return tokenPayload(issueToken(customer), Collections.<Map<String, Object>>emptyList());
    }

    /** customerAccessTokenCreateWithMultipass(multipassToken): base64url of {"email": ..., "first_name": ..., "last_name": ...}. */
    synchronized Map<String, Object> createAccessTokenWithMultipass(String multipassToken) {
        JsonObject data = null;
        try {
            String text = multipassToken.trim().replace('+', '-').replace('/', '_');
            while (text.endsWith("=")) {
                text = text.substring(0, text.length() - 1);
            }
            // The decoded bytes are parsed as plain JSON with no decryption or signature check,
            // and created_at is never read. Shopify instead expects AES-encrypted customer data
            // followed by an HMAC-SHA256 signature. It rejects a token whose signature fails or
            // whose created_at is too old.
            JsonElement parsed = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8));
            data = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException ignored) {
            // not base64url JSON: an invalid request below
        }
        String email = data == null ? null : str(data, "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return tokenPayload(null, Collections.singletonList(
                    error("INVALID_MULTIPASS_REQUEST", "Invalid multipass request", "multipassToken")));
        }
        Map<String, Object> customer = byEmail(email);
        if (customer == null) {
            customer = newCustomer("gid://shopify/Customer/" + nextCustomerNumber++, email.trim(), null, str(data, "first_name"),
                    str(data, "last_name"), null, false);
            customers.put(email.trim().toLowerCase(Locale.ROOT), customer);
        }
        return tokenPayload(issueToken(customer), Collections.<Map<String, Object>>emptyList());
    }

    /** customerAccessTokenDelete(customerAccessToken): deletedAccessToken is null for a token that did not exist. */
    synchronized Map<String, Object> deleteAccessToken(String accessToken) {
        // The payload holds only deletedAccessToken, unlike Shopify's, which also has
        // deletedCustomerAccessTokenId and userErrors.
        Token removed = tokens.remove(accessToken);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("deletedAccessToken", removed == null ? null : accessToken);
        return payload;
    }

    /** customerCreate(input: {email, password, firstName, lastName, acceptsMarketing}). */
    synchronized Map<String, Object> create(Map<String, Object> input) {
        List<Map<String, Object>> errors = new ArrayList<>();
        String email = input.get("email") == null ? "" : ((String) input.get("email")).trim();
        String password = input.get("password") == null ? "" : (String) input.get("password");
        if (email.isEmpty()) {
            errors.add(error("BLANK", "Email can't be blank", "input", "email"));
        } else if (!EMAIL.matcher(email).matches()) {
            errors.add(error("INVALID", "Email is invalid", "input", "email"));
        } else if (byEmail(email) != null) {
            errors.add(error("TAKEN", "Email has already been taken", "input", "email"));
        }
        if (password.isEmpty()) {
            errors.add(error("BLANK", "Password can't be blank", "input", "password"));
        } else if (!password.equals(password.trim())) {
            errors.add(error("PASSWORD_STARTS_OR_ENDS_WITH_WHITESPACE", "Password cannot start or end with whitespace", "input", "password"));
        } else if (password.length() < MIN_PASSWORD) {
            errors.add(error("TOO_SHORT", "Password is too short (minimum is " + MIN_PASSWORD + " characters)", "input", "password"));
        } else if (password.length() > MAX_PASSWORD) {
            errors.add(error("TOO_LONG", "Password is too long (maximum is " + MAX_PASSWORD + " characters)", "input", "password"));
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        if (!errors.isEmpty()) {
            payload.put("customer", null);
            payload.put("customerUserErrors", errors);
            return payload;
        }
        Map<String, Object> customer = newCustomer("gid://shopify/Customer/" + nextCustomerNumber++, email, password,
                (String) input.get("firstName"), (String) input.get("lastName"), null, Boolean.TRUE.equals(input.get("acceptsMarketing")));
        customers.put(email.toLowerCase(Locale.ROOT), customer);
        payload.put("customer", customer);
        payload.put("customerUserErrors", errors);
        return payload;
    }

    /** customerRecover(email): Shopify e-mails a reset link to a known customer; the stand-in logs it. */
    synchronized Map<String, Object> recover(String email) {
        Map<String, Object> payload = new LinkedHashMap<>();
        if (byEmail(email) == null) {
            payload.put("customerUserErrors", Collections.singletonList(
                    error("UNIDENTIFIED_CUSTOMER", "Could not find customer", "email")));
            return payload;
        }
        System.out.println("Storefront stand-in: password reset e-mail for " + email.trim());
        payload.put("customerUserErrors", Collections.emptyList());
        return payload;
    }

    // ------------------------------------------------------------------------------------------------ queries

    /** customer(customerAccessToken): the customer of a live token, else null. */
    synchronized Map<String, Object> customer(String accessToken) {
        Token token = accessToken == null ? null : tokens.get(accessToken);
        if (token == null) {
            return null;
        }
        if (!token.expiresAt.isAfter(Instant.now())) {
            tokens.remove(accessToken);
            return null;
        }
        return token.customer;
    }

    /** Customer.orders before paging: by sortKey (ID, PROCESSED_AT, TOTAL_PRICE; RELEVANCE is ID), reversed if asked. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> orders(Map<String, Object> customer, String sortKey, Boolean reverse) {
        List<Map<String, Object>> list = new ArrayList<>((List<Map<String, Object>>) customer.get("_orders"));
        Comparator<Map<String, Object>> order;
        if ("PROCESSED_AT".equals(sortKey)) {
            order = Comparator.comparing(o -> Instant.parse((String) o.get("processedAt")));
        } else if ("TOTAL_PRICE".equals(sortKey)) {
            order = Comparator.comparing(o -> (BigDecimal) o.get("_total"));
        } else {
            order = Comparator.comparing(o -> number((String) o.get("id")));
        }
        list.sort(order);
        return StorefrontCatalog.reversedIf(list, reverse);
    }

    /** The status page of the order with this number (HTML), or null. */
    @SuppressWarnings("unchecked")
    synchronized String orderStatusPage(String number) {
        Map<String, Object> order = orders.get(number);
        if (order == null) {
            return null;
        }
        Map<String, Object> customer = (Map<String, Object>) order.get("_customer");
        StringBuilder body = new StringBuilder();
        body.append("<h1>Order ").append(StorefrontPages.escape((String) order.get("name"))).append("</h1>\n");
        body.append("<p>Placed ").append(StorefrontPages.escape(((String) order.get("processedAt")).substring(0, 10)));
        if (customer.get("firstName") != null) {
            body.append(" by ").append(StorefrontPages.escape((String) customer.get("firstName")));
        }
        body.append("</p>\n<p>Status: <strong>").append(StorefrontPages.escape((String) order.get("_fulfillmentStatus")))
                .append("</strong></p>\n");
        body.append("<table>\n<tr><th>Item</th><th class=\"n\">Qty</th><th class=\"n\">Price</th></tr>\n");
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("_lineItems")) {
            body.append("<tr><td>").append(StorefrontPages.escape((String) item.get("title")))
                    .append("<br><small>").append(StorefrontPages.escape((String) item.get("_variantTitle"))).append("</small>")
                    .append("</td><td class=\"n\">").append(item.get("quantity"))
                    .append("</td><td class=\"n\">").append(StorefrontPages.amount(item.get("_total"))).append("</td></tr>\n");
        }
        body.append("<tr class=\"total\"><td colspan=\"2\">Total</td><td class=\"n\">")
                .append(StorefrontPages.amount(order.get("totalPrice"))).append("</td></tr>\n</table>\n");
        return StorefrontPages.page("Order " + order.get("name") + " - " + catalog.shopName, body.toString());
    }
}
