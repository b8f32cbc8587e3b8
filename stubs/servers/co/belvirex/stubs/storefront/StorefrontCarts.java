// Stand-in for Shopify's carts behind the Storefront API: cartCreate and cart(id), kept in memory for the life of the
// stand-in. A cart's lines are priced from the catalogue's variants (with the line's selling plan price adjustment),
// merged per variant and plan and held to the stock of variants that do not continue selling; its discount codes come
// from catalog.json's "discountCodes" (a percentage or an amount off the subtotal, applicable from a minimum subtotal;
// an unknown or unmet code is kept with applicable=false) and its gift cards from "giftCards" (taken off the total).
// subtotal = sum of the lines' costs; total = subtotal - discounts - gift cards. Ids are Shopify-shaped:
// gid://shopify/Cart/<token>?key=<key>; the checkout URL is the stand-in's own checkout page
// (GET /checkouts/<token>?key=<key>), which shows the cart (with its note and attributes, e.g. the pick-up store) and a
// "Pay now" button that takes no payment: no order is ever made from a cart here.
package co.belvirex.stubs.storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class StorefrontCarts {
    private static final String CART_GID = "gid://shopify/Cart/";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Set<String> COUNTRY_CODES = new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private final StorefrontCatalog catalog;
    private final StorefrontCustomers customers;
    private final String baseUrl;
    private final Map<String, Map<String, Object>> discountCodes = new HashMap<>();
    private final Map<String, BigDecimal> giftCards = new HashMap<>();
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextAddressNumber = 7501;

    /** [root] is catalog.json; [baseUrl] is the stand-in's own "http://127.0.0.1:<port>". */
    StorefrontCarts(JsonObject root, StorefrontCatalog catalog, StorefrontCustomers customers, String baseUrl) {
        this.catalog = catalog;
        this.customers = customers;
        this.baseUrl = baseUrl;
        if (root.has("discountCodes")) {
            for (JsonElement e : root.getAsJsonArray("discountCodes")) {
                JsonObject d = e.getAsJsonObject();
                Map<String, Object> code = new HashMap<>();
                code.put("code", d.get("code").getAsString());
                code.put("type", d.get("type").getAsString());
                code.put("value", new BigDecimal(d.get("value").getAsString()));
                code.put("minimumSubtotal", d.has("minimumSubtotal") ? new BigDecimal(d.get("minimumSubtotal").getAsString()) : BigDecimal.ZERO);
                discountCodes.put(normalise(d.get("code").getAsString()), code);
            }
        }
        if (root.has("giftCards")) {
            for (JsonElement e : root.getAsJsonArray("giftCards")) {
                JsonObject g = e.getAsJsonObject();
                giftCards.put(normalise(g.get("code").getAsString()), new BigDecimal(g.get("balance").getAsString()));
            }
        }
    }

    private static String normalise(String code) {
        return code.trim().toUpperCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------------------------------------ cartCreate

    /** cartCreate(input): a CartCreatePayload; with userErrors the cart is not made. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> create(Map<String, Object> input) {
        Map<String, Object> in = input == null ? Collections.<String, Object>emptyMap() : input;
        List<Map<String, Object>> errors = new ArrayList<>();

        // lines: one per variant and selling plan
        Map<String, Map<String, Object>> merged = new LinkedHashMap<>();
        List<Map<String, Object>> lineInputs = (List<Map<String, Object>>) in.get("lines");
        if (lineInputs != null) {
            for (int i = 0; i < lineInputs.size(); i++) {
                Map<String, Object> li = lineInputs.get(i);
                String index = String.valueOf(i);
                String merchandiseId = (String) li.get("merchandiseId");
                Integer quantity = li.get("quantity") == null ? 1 : ((Number) li.get("quantity")).intValue();
                String planId = (String) li.get("sellingPlanId");
                Map<String, Object> variant = catalog.variant(merchandiseId);
                if (variant == null) {
                    errors.add(error("The merchandise with id " + merchandiseId + " does not exist.", "input", "lines", index, "merchandiseId"));
                    continue;
                }
                Map<String, Object> product = (Map<String, Object>) variant.get("product");
                if (quantity < 1) {
                    errors.add(error("The quantity must be greater than 0.", "input", "lines", index, "quantity"));
                    continue;
                }
                Map<String, Object> plan = null;
                if (planId != null) {
                    plan = catalog.sellingPlan(planId);
                    if (plan == null || catalog.sellingPlanProduct(planId) != product) {
                        errors.add(error("The selling plan with id " + planId + " is not available for " + product.get("title") + ".",
                                "input", "lines", index, "sellingPlanId"));
                        continue;
                    }
                } else if (Boolean.TRUE.equals(product.get("requiresSellingPlan"))) {
                    errors.add(error(product.get("title") + " can only be purchased with a selling plan.", "input", "lines", index, "sellingPlanId"));
                    continue;
                }
                if (!Boolean.TRUE.equals(variant.get("availableForSale"))) {
                    errors.add(error("The product '" + product.get("title") + "' is already sold out.", "input", "lines", index, "merchandiseId"));
                    continue;
                }
                String key = merchandiseId + "|" + planId;
                Map<String, Object> line = merged.get(key);
                if (line == null) {
                    line = new LinkedHashMap<>();
                    line.put("_variant", variant);
                    line.put("_plan", plan);
                    line.put("_quantity", 0);
                    merged.put(key, line);
                }
                line.put("_quantity", (Integer) line.get("_quantity") + quantity);
            }
        }

        // buyer identity
        Map<String, Object> identityInput = (Map<String, Object>) in.get("buyerIdentity");
        Map<String, Object> identity = new LinkedHashMap<>();
        Map<String, Object> customer = null;
        String email = null;
        List<Map<String, Object>> deliveryAddresses = new ArrayList<>();
        if (identityInput != null) {
            String token = (String) identityInput.get("customerAccessToken");
            // an unknown or expired token leaves the cart without a customer, as a guest cart
            customer = token == null ? null : customers.customer(token);
            email = (String) identityInput.get("email");
            if (email != null && !EMAIL.matcher(email.trim()).matches()) {
                errors.add(error("Email is invalid", "input", "buyerIdentity", "email"));
            }
            identity.put("phone", identityInput.get("phone"));
            identity.put("countryCode", identityInput.get("countryCode"));
            List<Map<String, Object>> preferences = (List<Map<String, Object>>) identityInput.get("deliveryAddressPreferences");
            if (preferences != null) {
                for (Map<String, Object> preference : preferences) {
                    Map<String, Object> address = (Map<String, Object>) preference.get("deliveryAddress");
                    if (address != null) {
                        deliveryAddresses.add(mailingAddress(address));
                    }
                }
            }
        }
        if (email == null && customer != null) {
            email = (String) customer.get("email");
        }
        identity.put("email", email == null ? null : email.trim());
        identity.putIfAbsent("phone", null);
        identity.putIfAbsent("countryCode", null);
        identity.put("customer", customer);
        identity.put("deliveryAddressPreferences", deliveryAddresses);

        // attributes
        List<Map<String, Object>> attributes = new ArrayList<>();
        List<Map<String, Object>> attributeInputs = (List<Map<String, Object>>) in.get("attributes");
        if (attributeInputs != null) {
            for (int i = 0; i < attributeInputs.size(); i++) {
                Map<String, Object> a = attributeInputs.get(i);
                String key = (String) a.get("key");
                if (key == null || key.trim().isEmpty()) {
                    errors.add(error("Attribute key can't be blank", "input", "attributes", String.valueOf(i), "key"));
                    continue;
                }
                Map<String, Object> attribute = new LinkedHashMap<>();
                attribute.put("key", key);
                attribute.put("value", a.get("value"));
                attributes.add(attribute);
            }
        }

        Map<String, Object> payload = new LinkedHashMap<>();
        if (!errors.isEmpty()) {
            payload.put("cart", null);
            payload.put("userErrors", errors);
            return payload;
        }

        String token = randomHex(16);
        String key = randomHex(16);
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("id", CART_GID + token + "?key=" + key);
        cart.put("checkoutUrl", baseUrl + "/checkouts/" + token + "?key=" + key);
        cart.put("attributes", attributes);
        cart.put("note", in.get("note"));
        cart.put("buyerIdentity", identity);
        cart.put("_token", token);
        cart.put("_key", key);
        price(cart, new ArrayList<>(merged.values()), token,
                (List<String>) in.get("discountCodes"), (List<String>) in.get("giftCardCodes"));
        carts.put(token, cart);

        payload.put("cart", cart);
        payload.put("userErrors", errors);
        return payload;
    }

    /** Prices the lines and the cart: line costs, subtotal, discount codes, gift cards, total, quantities. */
    @SuppressWarnings("unchecked")
    private void price(Map<String, Object> cart, List<Map<String, Object>> lines, String token, List<String> codes, List<String> cards) {
        BigDecimal subtotal = BigDecimal.ZERO;
        int totalQuantity = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> variant = (Map<String, Object>) line.get("_variant");
            Map<String, Object> plan = (Map<String, Object>) line.get("_plan");
            int quantity = (Integer) line.get("_quantity");
            if (!Boolean.TRUE.equals(variant.get("_continueSelling"))) {
                quantity = Math.min(quantity, Math.max((Integer) variant.get("quantityAvailable"), 0));
            }
            BigDecimal price = (BigDecimal) variant.get("_price");
            BigDecimal unit = StorefrontCatalog.planPrice(price, plan);
            BigDecimal compareAt = variant.get("compareAtPrice") != null ? (BigDecimal) variant.get("_compareAtPrice")
                    : plan != null && unit.compareTo(price) != 0 ? price : null;
            BigDecimal lineSubtotal = unit.multiply(BigDecimal.valueOf(quantity));
            line.put("__typename", "CartLine");
            line.put("id", "gid://shopify/CartLine/" + randomHex(8) + "?cart=" + token);
            line.put("quantity", quantity);
            line.put("merchandise", variant);
            line.put("sellingPlanAllocation", plan == null ? null : Collections.singletonMap("sellingPlan", plan));
            // Line attributes from the CartLineInput are dropped here, and every line gets an
            // empty list. Lines of one variant and plan are also merged above whatever attributes
            // they were given. Shopify keeps the attributes given for a line.
            line.put("attributes", Collections.emptyList());
            line.put("_unit", unit);
            line.put("_compareAt", compareAt);
            line.put("_subtotal", lineSubtotal);
            subtotal = subtotal.add(lineSubtotal);
            totalQuantity += quantity;
        }

        // discount codes, in the order given; each applies to what is left of the subtotal
        List<Map<String, Object>> discountCodeList = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        BigDecimal discount = BigDecimal.ZERO;
        if (codes != null) {
            for (String code : codes) {
                if (code == null || code.trim().isEmpty() || !seen.add(normalise(code))) {
                    continue;
                }
                Map<String, Object> known = discountCodes.get(normalise(code));
                boolean applicable = known != null && !lines.isEmpty()
                        && subtotal.compareTo((BigDecimal) known.get("minimumSubtotal")) >= 0;
                if (applicable) {
                    BigDecimal left = subtotal.subtract(discount);
                    BigDecimal value = (BigDecimal) known.get("value");
                    BigDecimal off = "percentage".equals(known.get("type"))
                            ? left.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                            : value.min(left);
                    discount = discount.add(off);
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("code", code.trim());
                entry.put("applicable", applicable);
                discountCodeList.add(entry);
            }
        }

        // the discount is spread over the lines by their share of the subtotal (the last line takes the rounding)
        BigDecimal spread = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> line = lines.get(i);
            BigDecimal lineSubtotal = (BigDecimal) line.get("_subtotal");
            BigDecimal share;
            if (i == lines.size() - 1) {
                share = discount.subtract(spread);
            } else {
                share = subtotal.signum() == 0 ? BigDecimal.ZERO
                        : discount.multiply(lineSubtotal).divide(subtotal, 2, RoundingMode.HALF_UP);
            }
            spread = spread.add(share);
            Map<String, Object> cost = new LinkedHashMap<>();
            cost.put("amountPerQuantity", catalog.money((BigDecimal) line.get("_unit")));
            cost.put("compareAtAmountPerQuantity", line.get("_compareAt") == null ? null : catalog.money((BigDecimal) line.get("_compareAt")));
            cost.put("subtotalAmount", catalog.money(lineSubtotal));
            cost.put("totalAmount", catalog.money(lineSubtotal.subtract(share).max(BigDecimal.ZERO)));
            line.put("cost", cost);
        }

        // gift cards come off what is left to pay
        BigDecimal afterDiscounts = subtotal.subtract(discount).max(BigDecimal.ZERO);
        BigDecimal giftCardAmount = BigDecimal.ZERO;
        if (cards != null) {
            Set<String> used = new HashSet<>();
            for (String card : cards) {
                if (card == null || !used.add(normalise(card))) {
                    continue;
                }
                BigDecimal balance = giftCards.get(normalise(card));
                if (balance != null) {
                    giftCardAmount = giftCardAmount.add(balance.min(afterDiscounts.subtract(giftCardAmount)));
                }
            }
        }
        BigDecimal total = afterDiscounts.subtract(giftCardAmount);

        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("subtotalAmount", catalog.money(subtotal));
        cost.put("totalAmount", catalog.money(total));
        cost.put("checkoutChargeAmount", catalog.money(subtotal));
        cart.put("cost", cost);
        cart.put("totalQuantity", totalQuantity);
        cart.put("discountCodes", discountCodeList);
        cart.put("_lines", lines);
        cart.put("_discount", discount);
        cart.put("_giftCards", giftCardAmount);
    }

    private Map<String, Object> mailingAddress(Map<String, Object> input) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("__typename", "MailingAddress");
        address.put("id", "gid://shopify/MailingAddress/" + nextAddressNumber++);
        for (String field : new String[]{"firstName", "lastName", "phone", "address1", "address2", "city", "province", "country", "zip"}) {
            address.put(field, input.get(field));
        }
        String country = (String) input.get("country");
        String code = country == null ? null : country.trim().toUpperCase(Locale.ROOT);
        // countryCodeV2 is set only when country already is an ISO two-letter code, so a country
        // name such as France gives null here. Shopify's MailingAddressInput takes the country's
        // name and fills countryCodeV2 from it.
        address.put("countryCodeV2", code != null && COUNTRY_CODES.contains(code) ? code : null);
        return address;
    }

    static Map<String, Object> error(String message, String... field) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("field", Arrays.asList(field));
        error.put("message", message);
        return error;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format(Locale.ROOT, "%02x", x));
        }
        return hex.toString();
    }

    // ------------------------------------------------------------------------------------------------ cart(id)

    /** The cart with this id (gid://shopify/Cart/<token>?key=<key>), or null when there is none or the key is wrong. */
    synchronized Map<String, Object> cart(String id) {
        if (id == null || !id.startsWith(CART_GID)) {
            return null;
        }
        String rest = id.substring(CART_GID.length());
        int q = rest.indexOf("?key=");
        if (q < 0) {
            return null;
        }
        return byToken(rest.substring(0, q), rest.substring(q + "?key=".length()));
    }

    private Map<String, Object> byToken(String token, String key) {
        Map<String, Object> cart = carts.get(token);
        return cart != null && cart.get("_key").equals(key) ? cart : null;
    }

    // ------------------------------------------------------------------------------------------------ checkout page

    /** The checkout page of the cart [token] (HTML), or null when there is no such cart or the key is wrong. */
    @SuppressWarnings("unchecked")
    synchronized String checkoutPage(String token, String key) {
        Map<String, Object> cart = key == null ? null : byToken(token, key);
        if (cart == null) {
            return null;
        }
        Map<String, Object> cost = (Map<String, Object>) cart.get("cost");
        StringBuilder rows = new StringBuilder();
        for (Map<String, Object> line : (List<Map<String, Object>>) cart.get("_lines")) {
            Map<String, Object> variant = (Map<String, Object>) line.get("merchandise");
            Map<String, Object> product = (Map<String, Object>) variant.get("product");
            Map<String, Object> allocation = (Map<String, Object>) line.get("sellingPlanAllocation");
            Map<String, Object> lineCost = (Map<String, Object>) line.get("cost");
            rows.append("<tr><td>").append(StorefrontPages.escape((String) product.get("title")));
            if (!"Default Title".equals(variant.get("title")) && variant.get("title") != null && !((String) variant.get("title")).isEmpty()) {
                rows.append("<br><small>").append(StorefrontPages.escape((String) variant.get("title"))).append("</small>");
            }
            if (allocation != null) {
                Map<String, Object> plan = (Map<String, Object>) allocation.get("sellingPlan");
                rows.append("<br><small>").append(StorefrontPages.escape((String) plan.get("name"))).append("</small>");
            }
            rows.append("</td><td class=\"n\">").append(line.get("quantity"))
                    .append("</td><td class=\"n\">").append(StorefrontPages.amount(lineCost.get("subtotalAmount"))).append("</td></tr>\n");
        }
        StringBuilder summary = new StringBuilder();
        summary.append("<tr><td colspan=\"2\">Subtotal</td><td class=\"n\">").append(StorefrontPages.amount(cost.get("subtotalAmount"))).append("</td></tr>\n");
        for (Map<String, Object> code : (List<Map<String, Object>>) cart.get("discountCodes")) {
            summary.append("<tr><td colspan=\"2\">Discount code ").append(StorefrontPages.escape((String) code.get("code")))
                    .append("</td><td class=\"n\">").append(Boolean.TRUE.equals(code.get("applicable")) ? "applied" : "not applicable")
                    .append("</td></tr>\n");
        }
        BigDecimal discount = (BigDecimal) cart.get("_discount");
        if (discount.signum() > 0) {
            summary.append("<tr><td colspan=\"2\">Discounts</td><td class=\"n\">-").append(StorefrontPages.amount(catalog.money(discount))).append("</td></tr>\n");
        }
        BigDecimal cards = (BigDecimal) cart.get("_giftCards");
        if (cards.signum() > 0) {
            summary.append("<tr><td colspan=\"2\">Gift cards</td><td class=\"n\">-").append(StorefrontPages.amount(catalog.money(cards))).append("</td></tr>\n");
        }
        summary.append("<tr class=\"total\"><td colspan=\"2\">Total</td><td class=\"n\">").append(StorefrontPages.amount(cost.get("totalAmount")))
                .append("</td></tr>\n");
        Map<String, Object> identity = (Map<String, Object>) cart.get("buyerIdentity");
        String email = (String) identity.get("email");
        String note = (String) cart.get("note");
        StringBuilder body = new StringBuilder();
        body.append("<h1>Checkout</h1>\n");
        if (email != null) {
            body.append("<p>Contact: ").append(StorefrontPages.escape(email)).append("</p>\n");
        }
        body.append("<table>\n<tr><th>Item</th><th class=\"n\">Qty</th><th class=\"n\">Price</th></tr>\n")
                .append(rows).append(summary).append("</table>\n");
        if (note != null && !note.isEmpty()) {
            body.append("<p>Note: ").append(StorefrontPages.escape(note)).append("</p>\n");
        }
        for (Map<String, Object> attribute : (List<Map<String, Object>>) cart.get("attributes")) {
            String value = (String) attribute.get("value");
            if (value != null && !value.isEmpty()) {
                body.append("<p>").append(StorefrontPages.escape((String) attribute.get("key"))).append(": ")
                        .append(StorefrontPages.escape(value)).append("</p>\n");
            }
        }
        body.append("<button type=\"button\" id=\"pay-now\">Pay now</button>\n");
        return StorefrontPages.page("Checkout - " + catalog.shopName, body.toString());
    }
}
