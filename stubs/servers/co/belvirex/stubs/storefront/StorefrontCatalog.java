// Stand-in for the Shopify store behind the Storefront API: the catalogue (stubs/data/storefront/catalog.json) and the
// work that Shopify's Storefront API does over it for the app's queries: lookups by id and handle, collection product
// lists with sort keys, product filters (ANDed across kinds, ORed within one kind) and filter facets with counts,
// Shopify's product search query syntax, full-text search with relevance and unavailable-product handling, predictive
// search, metafields, selling plans (subscriptions) and cursor paging. Values are kept as maps whose keys are the schema's field names, so that
// graphql-java reads them directly; keys starting with "_" are the stand-in's own.
package co.belvirex.stubs.storefront;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class StorefrontCatalog {
    private static final int MAX_PAGE_SIZE = 250;
    private static final int MAX_PREDICTIVE_LIMIT = 10;
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList("a", "an", "and", "the", "for", "with", "of", "in", "on"));
    private static final Gson GSON = new Gson();

    final String shopName;
    final String currencyCode;
    final String accessToken;
    final String primaryDomain;
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> collections = new ArrayList<>();
    private final Map<String, Map<String, Object>> nodesById = new HashMap<>();
    private final Map<String, Map<String, Object>> productsByHandle = new HashMap<>();
    private final Map<String, Map<String, Object>> collectionsByHandle = new HashMap<>();
    private final Map<String, Map<String, Object>> sellingPlansById = new HashMap<>();
    private final Map<String, Map<String, Object>> sellingPlanProducts = new HashMap<>();

    // ------------------------------------------------------------------------------------------------ loading

    private StorefrontCatalog(JsonObject root) {
        JsonObject shop = root.getAsJsonObject("shop");
        shopName = str(shop, "name");
        currencyCode = str(shop, "currencyCode");
        accessToken = str(shop, "storefrontAccessToken");
        primaryDomain = str(shop, "primaryDomain");
        int metafieldNumber = 7001;
        for (JsonElement element : root.getAsJsonArray("products")) {
            JsonObject p = element.getAsJsonObject();
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("__typename", "Product");
            String id = str(p, "id");
            product.put("id", id);
            product.put("handle", str(p, "handle"));
            product.put("title", str(p, "title"));
            product.put("vendor", str(p, "vendor"));
            product.put("productType", str(p, "productType"));
            product.put("description", str(p, "description"));
            product.put("descriptionHtml", str(p, "descriptionHtml"));
            product.put("tags", strings(p.getAsJsonArray("tags")));
            product.put("createdAt", str(p, "createdAt"));
            // The URL is built for every product here, whereas Shopify gives null for
            // onlineStoreUrl when the product is not published to the Online Store channel.
            product.put("onlineStoreUrl", primaryDomain + "/products/" + str(p, "handle"));
            product.put("_rank", p.get("bestSellingRank").getAsInt());
            product.put("_number", number(id));

            List<Map<String, Object>> images = new ArrayList<>();
            for (JsonElement i : p.getAsJsonArray("images")) {
                images.add(image(i.getAsJsonObject()));
            }
            product.put("_images", images);
            product.put("featuredImage", images.isEmpty() ? null : images.get(0));

            List<Map<String, Object>> options = new ArrayList<>();
            int optionIndex = 1;
            for (JsonElement o : p.getAsJsonArray("options")) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("id", "gid://shopify/ProductOption/" + number(id) + String.format(Locale.ROOT, "%02d", optionIndex++));
                option.put("name", str(o.getAsJsonObject(), "name"));
                option.put("values", strings(o.getAsJsonObject().getAsJsonArray("values")));
                options.add(option);
            }
            product.put("_options", options);

            BigDecimal productPrice = new BigDecimal(str(p, "price"));
            BigDecimal productCompareAt = p.has("compareAtPrice") ? new BigDecimal(str(p, "compareAtPrice")) : null;
            List<Map<String, Object>> variants = new ArrayList<>();
            int totalInventory = 0;
            boolean available = false;
            for (JsonElement v : p.getAsJsonArray("variants")) {
                JsonObject vj = v.getAsJsonObject();
                Map<String, Object> variant = new LinkedHashMap<>();
                variant.put("__typename", "ProductVariant");
                variant.put("id", str(vj, "id"));
                List<Map<String, Object>> selected = new ArrayList<>();
                List<String> titleParts = new ArrayList<>();
                for (Map.Entry<String, JsonElement> so : vj.getAsJsonObject("selectedOptions").entrySet()) {
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("name", so.getKey());
                    pair.put("value", so.getValue().getAsString());
                    selected.add(pair);
                    titleParts.add(so.getValue().getAsString());
                }
                variant.put("title", String.join(" / ", titleParts));
                variant.put("sku", str(vj, "sku"));
                int quantity = vj.get("inventory").getAsInt();
                boolean continueSelling = vj.has("continueSelling") && vj.get("continueSelling").getAsBoolean();
                variant.put("_continueSelling", continueSelling);
                variant.put("availableForSale", quantity > 0 || continueSelling);
                variant.put("quantityAvailable", quantity);
                variant.put("currentlyNotInStock", quantity <= 0 && continueSelling);
                BigDecimal price = vj.has("price") ? new BigDecimal(str(vj, "price")) : productPrice;
                BigDecimal compareAt = vj.has("compareAtPrice") ? new BigDecimal(str(vj, "compareAtPrice")) : productCompareAt;
                variant.put("price", money(price));
                variant.put("compareAtPrice", compareAt == null ? null : money(compareAt));
                variant.put("_price", price);
                variant.put("_compareAtPrice", compareAt == null ? BigDecimal.ZERO : compareAt);
                variant.put("selectedOptions", selected);
                variant.put("image", vj.has("image") && !images.isEmpty() ? images.get(vj.get("image").getAsInt()) : null);
                variant.put("product", product);
                variant.put("_metafields", new ArrayList<Map<String, Object>>());
                if (vj.has("metafields")) {
                    metafieldNumber = readMetafields(vj.getAsJsonArray("metafields"), variant, metafieldNumber);
                }
                totalInventory += Math.max(quantity, 0);
                available |= (Boolean) variant.get("availableForSale");
                variants.add(variant);
                nodesById.put((String) variant.get("id"), variant);
            }
            product.put("_variants", variants);
            product.put("availableForSale", available);
            product.put("totalInventory", totalInventory);
            product.put("priceRange", priceRange(variants, "_price"));
            product.put("compareAtPriceRange", priceRange(variants, "_compareAtPrice"));
            product.put("_minPrice", minPrice(variants));

            List<Map<String, Object>> media = new ArrayList<>();
            for (Map<String, Object> image : images) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("__typename", "MediaImage");
                m.put("alt", image.get("altText"));
                m.put("mediaContentType", "IMAGE");
                m.put("previewImage", image);
                m.put("image", image);
                media.add(m);
            }
            if (p.has("videos")) {
                for (JsonElement ve : p.getAsJsonArray("videos")) {
                    JsonObject vj = ve.getAsJsonObject();
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("alt", str(vj, "alt"));
                    m.put("previewImage", images.isEmpty() ? null : images.get(vj.has("previewImage") ? vj.get("previewImage").getAsInt() : 0));
                    if ("VIDEO".equals(str(vj, "type"))) {
                        m.put("__typename", "Video");
                        m.put("mediaContentType", "VIDEO");
                        Map<String, Object> source = new LinkedHashMap<>();
                        source.put("url", str(vj, "url"));
                        source.put("mimeType", str(vj, "mimeType"));
                        source.put("width", vj.get("width").getAsInt());
                        source.put("height", vj.get("height").getAsInt());
                        m.put("sources", Collections.singletonList(source));
                    } else {
                        m.put("__typename", "ExternalVideo");
                        m.put("mediaContentType", "EXTERNAL_VIDEO");
                        m.put("originUrl", str(vj, "originUrl"));
                        m.put("host", str(vj, "host"));
                    }
                    media.add(m);
                }
            }
            product.put("_media", media);
            product.put("_metafields", new ArrayList<Map<String, Object>>());
            if (p.has("metafields")) {
                metafieldNumber = readMetafields(p.getAsJsonArray("metafields"), product, metafieldNumber);
            }
            product.put("_collections", new ArrayList<Map<String, Object>>());
            product.put("requiresSellingPlan", p.has("requiresSellingPlan") && p.get("requiresSellingPlan").getAsBoolean());
            List<Map<String, Object>> groups = new ArrayList<>();
            if (p.has("sellingPlanGroups")) {
                for (JsonElement g : p.getAsJsonArray("sellingPlanGroups")) {
                    groups.add(sellingPlanGroup(g.getAsJsonObject(), product));
                }
            }
            product.put("_sellingPlanGroups", groups);
            product.put("_text", searchFields(product));
            products.add(product);
            nodesById.put(id, product);
            productsByHandle.put((String) product.get("handle"), product);
        }
        for (JsonElement element : root.getAsJsonArray("collections")) {
            JsonObject c = element.getAsJsonObject();
            Map<String, Object> collection = new LinkedHashMap<>();
            collection.put("__typename", "Collection");
            String id = str(c, "id");
            collection.put("id", id);
            collection.put("handle", str(c, "handle"));
            collection.put("title", str(c, "title"));
            collection.put("description", str(c, "description"));
            collection.put("image", c.has("image") ? image(c.getAsJsonObject("image")) : null);
            collection.put("_number", number(id));
            List<Map<String, Object>> members = new ArrayList<>();
            for (String handle : strings(c.getAsJsonArray("products"))) {
                Map<String, Object> product = productsByHandle.get(handle);
                if (product == null) {
                    throw new IllegalStateException("collection " + id + " lists unknown product " + handle);
                }
                members.add(product);
                productCollections(product).add(collection);
            }
            collection.put("_products", members);
            collection.put("_metafields", new ArrayList<Map<String, Object>>());
            if (c.has("metafields")) {
                metafieldNumber = readMetafields(c.getAsJsonArray("metafields"), collection, metafieldNumber);
            }
            collections.add(collection);
            nodesById.put(id, collection);
            collectionsByHandle.put((String) collection.get("handle"), collection);
        }
    }

    static StorefrontCatalog load(Reader json) {
        return load(JsonParser.parseReader(json).getAsJsonObject());
    }

    /** The catalogue of the parsed catalog.json (whose other sections StorefrontCarts and StorefrontCustomers read). */
    static StorefrontCatalog load(JsonObject root) {
        return new StorefrontCatalog(root);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static long number(String gid) {
        return Long.parseLong(gid.substring(gid.lastIndexOf('/') + 1));
    }

    private static Map<String, Object> image(JsonObject i) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("id", str(i, "id"));
        image.put("url", str(i, "url"));
        image.put("altText", str(i, "altText"));
        image.put("width", i.has("width") ? i.get("width").getAsInt() : null);
        image.put("height", i.has("height") ? i.get("height").getAsInt() : null);
        return image;
    }

    /**
     * A selling plan group of catalog.json: its options and plans. A plan's "priceAdjustment" is {"type": "percentage",
     * "value": whole percent off}, {"type": "fixed_amount", "value": amount off} or {"type": "price", "value": fixed price};
     * it is served as the matching SellingPlan*PriceAdjustment and kept as "_adjustmentType"/"_adjustmentValue".
     */
    private Map<String, Object> sellingPlanGroup(JsonObject g, Map<String, Object> product) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", str(g, "name"));
        List<Map<String, Object>> options = new ArrayList<>();
        for (JsonElement o : g.getAsJsonArray("options")) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("name", str(o.getAsJsonObject(), "name"));
            option.put("values", strings(o.getAsJsonObject().getAsJsonArray("values")));
            options.add(option);
        }
        group.put("options", options);
        List<Map<String, Object>> plans = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("sellingPlans")) {
            JsonObject pj = e.getAsJsonObject();
            Map<String, Object> plan = new LinkedHashMap<>();
            String id = str(pj, "id");
            plan.put("id", id);
            plan.put("name", str(pj, "name"));
            plan.put("description", str(pj, "description"));
            List<Map<String, Object>> planOptions = new ArrayList<>();
            for (Map.Entry<String, JsonElement> o : pj.getAsJsonObject("options").entrySet()) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("name", o.getKey());
                pair.put("value", o.getValue().getAsString());
                planOptions.add(pair);
            }
            plan.put("options", planOptions);
            plan.put("recurringDeliveries", !pj.has("recurringDeliveries") || pj.get("recurringDeliveries").getAsBoolean());
            JsonObject adjustment = pj.getAsJsonObject("priceAdjustment");
            String type = str(adjustment, "type");
            BigDecimal value = new BigDecimal(str(adjustment, "value"));
            Map<String, Object> adjustmentValue = new LinkedHashMap<>();
            switch (type) {
                case "percentage":
                    adjustmentValue.put("__typename", "SellingPlanPercentagePriceAdjustment");
                    adjustmentValue.put("adjustmentPercentage", value.intValueExact());
                    break;
                case "fixed_amount":
                    adjustmentValue.put("__typename", "SellingPlanFixedAmountPriceAdjustment");
                    adjustmentValue.put("adjustmentAmount", money(value));
                    break;
                case "price":
                    adjustmentValue.put("__typename", "SellingPlanFixedPriceAdjustment");
                    adjustmentValue.put("price", money(value));
                    break;
                default:
                    throw new IllegalStateException("selling plan " + id + " has an unknown priceAdjustment type " + type);
            }
            plan.put("priceAdjustments", Collections.singletonList(Collections.singletonMap("adjustmentValue", adjustmentValue)));
            plan.put("_adjustmentType", type);
            plan.put("_adjustmentValue", value);
            plans.add(plan);
            sellingPlansById.put(id, plan);
            sellingPlanProducts.put(id, product);
        }
        group.put("_sellingPlans", plans);
        return group;
    }

    private int readMetafields(JsonArray array, Map<String, Object> owner, int nextNumber) {
        List<Map<String, Object>> list = metafields(owner);
        for (JsonElement e : array) {
            JsonObject m = e.getAsJsonObject();
            Map<String, Object> metafield = new LinkedHashMap<>();
            metafield.put("id", "gid://shopify/Metafield/" + nextNumber++);
            metafield.put("namespace", str(m, "namespace"));
            metafield.put("key", str(m, "key"));
            metafield.put("value", str(m, "value"));
            metafield.put("type", str(m, "type"));
            list.add(metafield);
        }
        return nextNumber;
    }

    /** Shopify writes Decimal amounts with at least one decimal place: "89.0", "19.99". */
    Map<String, Object> money(BigDecimal amount) {
        BigDecimal plain = amount.stripTrailingZeros();
        if (plain.scale() < 1) {
            plain = plain.setScale(1);
        }
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("amount", plain.toPlainString());
        money.put("currencyCode", currencyCode);
        return money;
    }

    private Map<String, Object> priceRange(List<Map<String, Object>> variants, String key) {
        BigDecimal min = null;
        BigDecimal max = null;
        for (Map<String, Object> v : variants) {
            BigDecimal price = (BigDecimal) v.get(key);
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("minVariantPrice", money(min == null ? BigDecimal.ZERO : min));
        range.put("maxVariantPrice", money(max == null ? BigDecimal.ZERO : max));
        return range;
    }

    private static BigDecimal minPrice(List<Map<String, Object>> variants) {
        BigDecimal min = null;
        for (Map<String, Object> v : variants) {
            BigDecimal price = (BigDecimal) v.get("_price");
            min = min == null || price.compareTo(min) < 0 ? price : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    // ------------------------------------------------------------------------------------------------ accessors

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> owner, String key) {
        return (List<Map<String, Object>>) owner.get(key);
    }

    static List<Map<String, Object>> variants(Map<String, Object> product) {
        return list(product, "_variants");
    }

    static List<Map<String, Object>> metafields(Map<String, Object> owner) {
        return list(owner, "_metafields");
    }

    private static List<Map<String, Object>> productCollections(Map<String, Object> product) {
        return list(product, "_collections");
    }

    @SuppressWarnings("unchecked")
    private static List<String> tags(Map<String, Object> product) {
        return (List<String>) product.get("tags");
    }

    private static boolean available(Map<String, Object> productOrVariant) {
        return Boolean.TRUE.equals(productOrVariant.get("availableForSale"));
    }

    Map<String, Object> node(String id) {
        return id == null ? null : nodesById.get(id);
    }

    Map<String, Object> product(String id, String handle) {
        if (id != null) {
            Map<String, Object> node = node(id);
            return node != null && "Product".equals(node.get("__typename")) ? node : null;
        }
        return handle == null ? null : productsByHandle.get(handle);
    }

    Map<String, Object> collection(String id, String handle) {
        if (id != null) {
            Map<String, Object> node = node(id);
            return node != null && "Collection".equals(node.get("__typename")) ? node : null;
        }
        return handle == null ? null : collectionsByHandle.get(handle);
    }

    /** The product variant with this id, or null. */
    Map<String, Object> variant(String id) {
        Map<String, Object> node = node(id);
        return node != null && "ProductVariant".equals(node.get("__typename")) ? node : null;
    }

    Map<String, Object> sellingPlan(String id) {
        return id == null ? null : sellingPlansById.get(id);
    }

    /** The product whose selling plan groups hold the plan [id], or null. */
    Map<String, Object> sellingPlanProduct(String id) {
        return id == null ? null : sellingPlanProducts.get(id);
    }

    /**
     * The price of one unit of a variant bought with [plan] (null: bought once): a percentage off, an amount off (not
     * below zero) or a fixed price; rounded to cents, half up, as Shopify does.
     */
    static BigDecimal planPrice(BigDecimal price, Map<String, Object> plan) {
        if (plan == null) {
            return price;
        }
        BigDecimal value = (BigDecimal) plan.get("_adjustmentValue");
        switch ((String) plan.get("_adjustmentType")) {
            case "percentage":
                return price.multiply(BigDecimal.valueOf(100).subtract(value))
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            case "fixed_amount":
                return price.subtract(value).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
            default:
                return value.setScale(2, RoundingMode.HALF_UP);
        }
    }

    static Map<String, Object> metafield(Map<String, Object> owner, String namespace, String key) {
        for (Map<String, Object> m : metafields(owner)) {
            if (m.get("namespace").equals(namespace) && m.get("key").equals(key)) {
                return m;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------------ paging

    private static String cursor(int index) {
        return Base64.getEncoder().encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8));
    }

    private static int afterIndex(String after) {
        if (after == null) {
            return -1;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(after), StandardCharsets.UTF_8);
            if (decoded.startsWith("cursor:")) {
                return Integer.parseInt(decoded.substring("cursor:".length()));
            }
        } catch (IllegalArgumentException ignored) {
            // falls through to the error below
        }
        throw new IllegalArgumentException("Invalid cursor: " + after);
    }

    /** A connection page of {@code items}: edges with opaque cursors (base64 of the position) and pageInfo. */
    static Map<String, Object> connection(List<?> items, Integer first, String after) {
        // Only forward paging with first and after is served, since the method takes neither last
        // nor before. Shopify connections can also page backward with those arguments.
        if (first == null) {
            throw new IllegalArgumentException("you must provide one of first or last");
        }
        if (first < 0 || first > MAX_PAGE_SIZE) {
            throw new IllegalArgumentException("The first argument must be between 0 and " + MAX_PAGE_SIZE);
        }
        int start = afterIndex(after) + 1;
        int end = Math.min(items.size(), start + first);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("cursor", cursor(i));
            edge.put("node", items.get(i));
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", end < items.size());
        pageInfo.put("endCursor", edges.isEmpty() ? null : edges.get(edges.size() - 1).get("cursor"));
        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("edges", edges);
        connection.put("pageInfo", pageInfo);
        return connection;
    }

    static <T> List<T> reversedIf(List<T> list, Boolean reverse) {
        List<T> copy = new ArrayList<>(list);
        if (Boolean.TRUE.equals(reverse)) {
            Collections.reverse(copy);
        }
        return copy;
    }

    // ------------------------------------------------------------------------------------------------ sorting

    private static final Comparator<Map<String, Object>> BY_TITLE =
            Comparator.comparing(p -> ((String) p.get("title")).toLowerCase(Locale.ROOT));
    private static final Comparator<Map<String, Object>> BY_NUMBER = Comparator.comparing(p -> (Long) p.get("_number"));
    private static final Comparator<Map<String, Object>> BY_RANK = Comparator.comparing(p -> (Integer) p.get("_rank"));
    private static final Comparator<Map<String, Object>> BY_PRICE =
            Comparator.<Map<String, Object>, BigDecimal>comparing(p -> (BigDecimal) p.get("_minPrice")).thenComparing(BY_NUMBER);
    private static final Comparator<Map<String, Object>> BY_CREATED =
            Comparator.<Map<String, Object>, String>comparing(p -> (String) p.get("createdAt")).thenComparing(BY_NUMBER);

    /** Collection.products order for a ProductCollectionSortKeys value (manual order for MANUAL, COLLECTION_DEFAULT, RELEVANCE). */
    List<Map<String, Object>> sortCollectionProducts(Map<String, Object> collection, String sortKey, Boolean reverse) {
        List<Map<String, Object>> sorted = new ArrayList<>(list(collection, "_products"));
        switch (sortKey == null ? "COLLECTION_DEFAULT" : sortKey) {
            case "BEST_SELLING":
                sorted.sort(BY_RANK);
                break;
            case "TITLE":
                sorted.sort(BY_TITLE);
                break;
            case "PRICE":
                sorted.sort(BY_PRICE);
                break;
            case "CREATED":
                sorted.sort(BY_CREATED);
                break;
            case "ID":
                sorted.sort(BY_NUMBER);
                break;
            // COLLECTION_DEFAULT, MANUAL, RELEVANCE and any other key keep the collection's listed
            // order. Shopify sorts COLLECTION_DEFAULT by the sort order set on the collection,
            // which this stub does not hold.
            default:
                break;
        }
        return reversedIf(sorted, reverse);
    }

    // ------------------------------------------------------------------------------------------------ product filters

    /** One condition of a ProductFilter; conditions of one group are ORed, groups are ANDed. */
    private static final class Condition {
        final String group;
        final boolean onVariant;
        final Predicate<Map<String, Object>> test;

        Condition(String group, boolean onVariant, Predicate<Map<String, Object>> test) {
            this.group = group;
            this.onVariant = onVariant;
            this.test = test;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Condition> conditions(List<Map<String, Object>> filters) {
        List<Condition> out = new ArrayList<>();
        if (filters == null) {
            return out;
        }
        for (Map<String, Object> filter : filters) {
            if (filter == null) {
                continue;
            }
            for (Map.Entry<String, Object> entry : filter.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                switch (entry.getKey()) {
                    case "available":
                        out.add(new Condition("filter.v.availability", true, v -> available(v) == (Boolean) value));
                        break;
                    case "price": {
                        Map<String, Object> range = (Map<String, Object>) value;
                        Double min = range.get("min") == null ? null : ((Number) range.get("min")).doubleValue();
                        Double max = range.get("max") == null ? null : ((Number) range.get("max")).doubleValue();
                        out.add(new Condition("filter.v.price", true, v -> {
                            double price = ((BigDecimal) v.get("_price")).doubleValue();
                            return (min == null || price >= min) && (max == null || price <= max);
                        }));
                        break;
                    }
                    case "productType":
                        out.add(new Condition("filter.p.product_type", false, p -> ((String) p.get("productType")).equalsIgnoreCase((String) value)));
                        break;
                    case "productVendor":
                        out.add(new Condition("filter.p.vendor", false, p -> ((String) p.get("vendor")).equalsIgnoreCase((String) value)));
                        break;
                    case "tag":
                        out.add(new Condition("filter.p.tag", false, p -> tags(p).stream().anyMatch(t -> t.equalsIgnoreCase((String) value))));
                        break;
                    case "variantOption": {
                        Map<String, Object> option = (Map<String, Object>) value;
                        String name = (String) option.get("name");
                        String optionValue = (String) option.get("value");
                        out.add(new Condition("filter.v.option." + name.toLowerCase(Locale.ROOT), true,
                                v -> list(v, "selectedOptions").stream().anyMatch(so ->
                                        ((String) so.get("name")).equalsIgnoreCase(name) && ((String) so.get("value")).equalsIgnoreCase(optionValue))));
                        break;
                    }
                    case "productMetafield":
                    case "variantMetafield": {
                        Map<String, Object> m = (Map<String, Object>) value;
                        boolean onVariant = entry.getKey().equals("variantMetafield");
                        out.add(new Condition((onVariant ? "filter.v.m." : "filter.p.m.") + m.get("namespace") + "." + m.get("key"), onVariant, owner -> {
                            Map<String, Object> found = metafield(owner, (String) m.get("namespace"), (String) m.get("key"));
                            return found != null && found.get("value").equals(m.get("value"));
                        }));
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("Unsupported product filter: " + entry.getKey());
                }
            }
        }
        return out;
    }

    private static Map<String, List<Condition>> groups(List<Condition> conditions) {
        Map<String, List<Condition>> groups = new LinkedHashMap<>();
        for (Condition c : conditions) {
            groups.computeIfAbsent(c.group, g -> new ArrayList<>()).add(c);
        }
        return groups;
    }

    /** Product-level groups test the product; the variant-level groups must all hold for one same variant. */
    private static boolean matches(Map<String, Object> product, Map<String, List<Condition>> groups) {
        boolean hasVariantGroups = false;
        for (List<Condition> group : groups.values()) {
            if (group.get(0).onVariant) {
                hasVariantGroups = true;
            } else if (group.stream().noneMatch(c -> c.test.test(product))) {
                return false;
            }
        }
        if (!hasVariantGroups) {
            return true;
        }
        for (Map<String, Object> variant : variants(product)) {
            boolean all = true;
            for (List<Condition> group : groups.values()) {
                if (group.get(0).onVariant && group.stream().noneMatch(c -> c.test.test(variant))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The products of {@code products} that pass the ProductFilter inputs. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> products, List<Map<String, Object>> filters) {
        Map<String, List<Condition>> groups = groups(conditions(filters));
        if (groups.isEmpty()) {
            return products;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (matches(p, groups)) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Filter facets over {@code products} (the set before filtering): for each facet, values and counts are taken over
     * the products that pass every selected filter of the other facets, so that values of one facet stay selectable
     * together. Each value carries its ProductFilter input as a JSON string.
     */
    List<Map<String, Object>> facets(List<Map<String, Object>> products, List<Map<String, Object>> filters) {
        List<Condition> selected = conditions(filters);
        Map<String, List<Condition>> groups = groups(selected);
        Set<String> selectedInputs = new HashSet<>();
        if (filters != null) {
            for (Map<String, Object> f : filters) {
                if (f != null) {
                    selectedInputs.add(GSON.toJson(normalise(f)));
                }
            }
        }
        List<Map<String, Object>> facets = new ArrayList<>();

        // availability
        List<Map<String, Object>> base = without(products, groups, "filter.v.availability");
        List<Map<String, Object>> values = new ArrayList<>();
        addValue(values, base, groups, "filter.v.availability", "filter.v.availability.1", "In stock", inputOf("available", true), selectedInputs);
        addValue(values, base, groups, "filter.v.availability", "filter.v.availability.0", "Out of stock", inputOf("available", false), selectedInputs);
        addFacet(facets, "filter.v.availability", "Availability", "LIST", values);

        // price
        base = without(products, groups, "filter.v.price");
        if (!base.isEmpty()) {
            double max = 0;
            for (Map<String, Object> p : base) {
                for (Map<String, Object> v : variants(p)) {
                    max = Math.max(max, ((BigDecimal) v.get("_price")).doubleValue());
                }
            }
            Map<String, Object> range = new LinkedHashMap<>();
            range.put("min", 0.0);
            range.put("max", Math.ceil(max));
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("id", "filter.v.price");
            value.put("label", "Price");
            value.put("count", 0);
            value.put("input", GSON.toJson(inputOf("price", range)));
            addFacet(facets, "filter.v.price", "Price", "PRICE_RANGE", Collections.singletonList(value));
        }

        // product type and vendor
        productFacet(facets, products, groups, selectedInputs, "filter.p.product_type", "Product type", "productType", "productType");
        productFacet(facets, products, groups, selectedInputs, "filter.p.vendor", "Brand", "vendor", "productVendor");

        // variant options, in order of first appearance
        Map<String, String> optionNames = new LinkedHashMap<>();
        for (Map<String, Object> p : products) {
            for (Map<String, Object> option : list(p, "_options")) {
                String name = (String) option.get("name");
                if (!name.equals("Title")) {
                    optionNames.putIfAbsent(name.toLowerCase(Locale.ROOT), name);
                }
            }
        }
        for (Map.Entry<String, String> option : optionNames.entrySet()) {
            String group = "filter.v.option." + option.getKey();
            base = without(products, groups, group);
            Set<String> optionValues = new LinkedHashSet<>();
            for (Map<String, Object> p : base) {
                for (Map<String, Object> o : list(p, "_options")) {
                    if (((String) o.get("name")).equalsIgnoreCase(option.getValue())) {
                        @SuppressWarnings("unchecked")
                        List<String> vs = (List<String>) o.get("values");
                        optionValues.addAll(vs);
                    }
                }
            }
            values = new ArrayList<>();
            for (String v : optionValues) {
                Map<String, Object> variantOption = new LinkedHashMap<>();
                variantOption.put("name", option.getKey());
                variantOption.put("value", v);
                addValue(values, base, groups, group, group + "." + v, v, inputOf("variantOption", variantOption), selectedInputs);
            }
            addFacet(facets, group, option.getValue(), "LIST", values);
        }
        return facets;
    }

    private void productFacet(List<Map<String, Object>> facets, List<Map<String, Object>> products, Map<String, List<Condition>> groups,
                              Set<String> selectedInputs, String group, String label, String field, String inputKey) {
        List<Map<String, Object>> base = without(products, groups, group);
        Set<String> names = new java.util.TreeSet<>();
        for (Map<String, Object> p : base) {
            names.add((String) p.get(field));
        }
        List<Map<String, Object>> values = new ArrayList<>();
        for (String name : names) {
            addValue(values, base, groups, group, group + "." + name, name, inputOf(inputKey, name), selectedInputs);
        }
        addFacet(facets, group, label, "LIST", values);
    }

    private static List<Map<String, Object>> without(List<Map<String, Object>> products, Map<String, List<Condition>> groups, String group) {
        Map<String, List<Condition>> others = new LinkedHashMap<>(groups);
        others.remove(group);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (matches(p, others)) {
                out.add(p);
            }
        }
        return out;
    }

    private static void addValue(List<Map<String, Object>> values, List<Map<String, Object>> base, Map<String, List<Condition>> groups,
                                 String group, String id, String label, Map<String, Object> input, Set<String> selectedInputs) {
        Map<String, List<Condition>> with = new LinkedHashMap<>(groups);
        with.remove(group);
        with.put(group, conditions(Collections.singletonList(input)));
        int count = 0;
        for (Map<String, Object> p : base) {
            if (matches(p, with)) {
                count++;
            }
        }
        String inputJson = GSON.toJson(input);
        if (count == 0 && !selectedInputs.contains(GSON.toJson(normalise(input)))) {
            return;
        }
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("id", id);
        value.put("label", label);
        value.put("count", count);
        value.put("input", inputJson);
        values.add(value);
    }

    private static void addFacet(List<Map<String, Object>> facets, String id, String label, String type, List<Map<String, Object>> values) {
        if (values.isEmpty()) {
            return;
        }
        Map<String, Object> facet = new LinkedHashMap<>();
        facet.put("id", id);
        facet.put("label", label);
        facet.put("type", type);
        facet.put("values", values);
        facets.add(facet);
    }

    private static Map<String, Object> inputOf(String key, Object value) {
        Map<String, Object> input = new LinkedHashMap<>();
        input.put(key, value);
        return input;
    }

    /** A filter input with lower-case strings, for comparing selected filters with facet values. */
    @SuppressWarnings("unchecked")
    private static Object normalise(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new java.util.TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (e.getValue() != null) {
                    out.put(e.getKey(), normalise(e.getValue()));
                }
            }
            return out;
        }
        if (value instanceof String) {
            return ((String) value).toLowerCase(Locale.ROOT);
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    // ------------------------------------------------------------------------------------------------ text search

    /** Searchable words of a product, by field weight: title 10, type 6, tags 5, vendor 4, variant options and skus 3, description 1. */
    private static List<Object[]> searchFields(Map<String, Object> product) {
        List<Object[]> fields = new ArrayList<>();
        fields.add(new Object[]{10, words((String) product.get("title"))});
        fields.add(new Object[]{6, words((String) product.get("productType"))});
        fields.add(new Object[]{5, words(String.join(" ", tags(product)))});
        fields.add(new Object[]{4, words((String) product.get("vendor"))});
        StringBuilder variantText = new StringBuilder();
        for (Map<String, Object> v : variants(product)) {
            variantText.append(' ').append(v.get("title")).append(' ').append(v.get("sku"));
        }
        fields.add(new Object[]{3, words(variantText.toString())});
        fields.add(new Object[]{1, words((String) product.get("description"))});
        return fields;
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    private static List<String> terms(String query) {
        List<String> out = new ArrayList<>();
        for (String w : words(query)) {
            if (!STOP_WORDS.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    /** A crude English stem, so that "dress" finds "dresses" and "boot" finds "boots". */
    private static String stem(String w) {
        if (w.length() > 4 && (w.endsWith("sses") || w.endsWith("shes") || w.endsWith("ches") || w.endsWith("xes"))) {
            return w.substring(0, w.length() - 2);
        }
        if (w.length() > 3 && w.endsWith("s") && !w.endsWith("ss")) {
            return w.substring(0, w.length() - 1);
        }
        return w;
    }

    private static boolean termMatches(String term, String word, boolean prefix) {
        if (prefix) {
            return word.startsWith(term);
        }
        return word.equals(term) || stem(word).equals(stem(term));
    }

    /** Relevance of a product for the terms (every term must match some field), or -1. */
    @SuppressWarnings("unchecked")
    private static int score(Map<String, Object> product, List<String> terms, boolean prefixLast) {
        int total = 0;
        for (int i = 0; i < terms.size(); i++) {
            String term = terms.get(i);
            boolean prefix = prefixLast && i == terms.size() - 1;
            int best = 0;
            for (Object[] field : (List<Object[]>) product.get("_text")) {
                for (String word : (List<String>) field[1]) {
                    if (termMatches(term, word, prefix)) {
                        best = Math.max(best, (Integer) field[0]);
                        break;
                    }
                }
            }
            if (best == 0) {
                return -1;
            }
            total += best;
        }
        return total;
    }

    /** Products matching the text, best first (ties by best-selling rank). An empty text matches every product. */
    private List<Map<String, Object>> textMatches(String text, boolean prefixLast) {
        List<String> terms = terms(text);
        Map<Map<String, Object>, Integer> scores = new IdentityHashMap<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            int s = terms.isEmpty() ? 0 : score(p, terms, prefixLast);
            if (s >= 0) {
                scores.put(p, s);
                out.add(p);
            }
        }
        out.sort(Comparator.<Map<String, Object>>comparingInt(p -> -scores.get(p)).thenComparing(BY_RANK));
        return out;
    }

    private static List<Map<String, Object>> applyUnavailable(List<Map<String, Object>> items, String unavailableProducts) {
        String mode = unavailableProducts == null ? "LAST" : unavailableProducts;
        if (mode.equals("SHOW")) {
            return items;
        }
        List<Map<String, Object>> availableItems = new ArrayList<>();
        List<Map<String, Object>> soldOut = new ArrayList<>();
        for (Map<String, Object> p : items) {
            (available(p) ? availableItems : soldOut).add(p);
        }
        if (mode.equals("LAST")) {
            availableItems.addAll(soldOut);
        }
        return availableItems;
    }

    /** Result of QueryRoot.search before paging. */
    static final class SearchResult {
        final List<Map<String, Object>> items;
        final List<Map<String, Object>> facets;

        SearchResult(List<Map<String, Object>> items, List<Map<String, Object>> facets) {
            this.items = items;
            this.facets = facets;
        }
    }

    SearchResult search(String query, String sortKey, Boolean reverse, List<Map<String, Object>> productFilters,
                        List<String> types, String unavailableProducts) {
        // Shopify search can also return articles and pages. This stub holds products only, so a
        // types list without PRODUCT yields no items and no facets.
        if (types != null && !types.contains("PRODUCT")) {
            return new SearchResult(new ArrayList<>(), new ArrayList<>());
        }
        List<Map<String, Object>> matched = textMatches(query, false);
        if ("HIDE".equals(unavailableProducts)) {
            matched = applyUnavailable(matched, "HIDE");
        }
        List<Map<String, Object>> facets = facets(matched, productFilters);
        List<Map<String, Object>> items = filter(matched, productFilters);
        if ("PRICE".equals(sortKey)) {
            items = new ArrayList<>(items);
            items.sort(BY_PRICE);
        }
        items = reversedIf(items, reverse);
        items = applyUnavailable(items, unavailableProducts);
        return new SearchResult(items, facets);
    }

    /** QueryRoot.predictiveSearch: products, collections and query suggestions for a partly typed text (last word as prefix). */
    Map<String, Object> predictiveSearch(String query, Integer limit, List<String> types, String unavailableProducts) {
        int max = Math.min(limit == null ? MAX_PREDICTIVE_LIMIT : Math.max(limit, 1), MAX_PREDICTIVE_LIMIT);
        List<String> terms = terms(query);
        Map<String, Object> result = new LinkedHashMap<>();

        // Only products, collections and query suggestions are built. Shopify's ARTICLE and PAGE
        // predictive search types never give results in this stub.
        List<Map<String, Object>> foundProducts = new ArrayList<>();
        if (types == null || types.contains("PRODUCT")) {
            foundProducts = applyUnavailable(textMatches(query, true), unavailableProducts);
            foundProducts = new ArrayList<>(foundProducts.subList(0, Math.min(max, foundProducts.size())));
        }
        result.put("products", foundProducts);

        List<Map<String, Object>> foundCollections = new ArrayList<>();
        if (types == null || types.contains("COLLECTION")) {
            for (Map<String, Object> c : collections) {
                if (allTermsMatch(terms, words(c.get("title") + " " + c.get("handle")), true) && foundCollections.size() < max) {
                    foundCollections.add(c);
                }
            }
        }
        result.put("collections", foundCollections);

        List<Map<String, Object>> queries = new ArrayList<>();
        if (types == null || types.contains("QUERY")) {
            Map<String, Integer> frequency = new LinkedHashMap<>();
            for (Map<String, Object> p : products) {
                Set<String> phrases = new LinkedHashSet<>();
                phrases.add(((String) p.get("title")).toLowerCase(Locale.ROOT));
                phrases.add(((String) p.get("productType")).toLowerCase(Locale.ROOT));
                phrases.add(((String) p.get("vendor")).toLowerCase(Locale.ROOT));
                for (String tag : tags(p)) {
                    phrases.add(tag.toLowerCase(Locale.ROOT));
                }
                for (String phrase : phrases) {
                    if (terms.isEmpty() || allTermsMatch(terms, words(phrase), true)) {
                        frequency.merge(phrase, 1, Integer::sum);
                    }
                }
            }
            List<String> phrases = new ArrayList<>(frequency.keySet());
            phrases.sort(Comparator.<String>comparingInt(s -> -frequency.get(s)).thenComparingInt(String::length).thenComparing(s -> s));
            for (String phrase : phrases.subList(0, Math.min(max, phrases.size()))) {
                Map<String, Object> suggestion = new LinkedHashMap<>();
                suggestion.put("text", phrase);
                queries.add(suggestion);
            }
        }
        result.put("queries", queries);
        return result;
    }

    /**
     * QueryRoot.productRecommendations: up to 10 products for sale beside the given one, best first. RELATED ranks
     * products by the same product type (3), each shared collection (2) and each shared tag (1); COMPLEMENTARY takes
     * products of another type that share a collection or a tag. Null for an unknown product, as Shopify answers.
     */
    List<Map<String, Object>> recommendations(String productId, String intent) {
        Map<String, Object> product = product(productId, null);
        if (product == null) {
            return null;
        }
        // Shopify's complementary recommendations are the products a merchant has set up for the
        // product. This stub has no such list and instead scores other product types by shared
        // collections and tags.
        boolean complementary = "COMPLEMENTARY".equals(intent);
        Set<Object> ownCollections = new HashSet<>();
        for (Map<String, Object> c : productCollections(product)) {
            ownCollections.add(c.get("id"));
        }
        Set<String> ownTags = new HashSet<>();
        for (String tag : tags(product)) {
            ownTags.add(tag.toLowerCase(Locale.ROOT));
        }
        Map<Map<String, Object>, Integer> scores = new IdentityHashMap<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> other : products) {
            if (other == product || !available(other)) {
                continue;
            }
            boolean sameType = other.get("productType").equals(product.get("productType"));
            if (complementary && sameType) {
                continue;
            }
            int score = 0;
            for (Map<String, Object> c : productCollections(other)) {
                score += ownCollections.contains(c.get("id")) ? 2 : 0;
            }
            for (String tag : tags(other)) {
                score += ownTags.contains(tag.toLowerCase(Locale.ROOT)) ? 1 : 0;
            }
            if (!complementary && sameType) {
                score += 3;
            }
            if (score > 0) {
                scores.put(other, score);
                found.add(other);
            }
        }
        found.sort(Comparator.<Map<String, Object>>comparingInt(p -> -scores.get(p)).thenComparing(BY_RANK));
        return new ArrayList<>(found.subList(0, Math.min(MAX_PREDICTIVE_LIMIT, found.size())));
    }

    private static boolean allTermsMatch(List<String> terms, List<String> words, boolean prefixLast) {
        for (int i = 0; i < terms.size(); i++) {
            String term = terms.get(i);
            boolean prefix = prefixLast && i == terms.size() - 1;
            if (words.stream().noneMatch(w -> termMatches(term, w, prefix))) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------------ query syntax

    /** QueryRoot.products: Shopify's search syntax (field:value, AND, OR, NOT, -, parentheses, * wildcards), then the sort key. */
    List<Map<String, Object>> queryProducts(String query, String sortKey, Boolean reverse) {
        Predicate<Map<String, Object>> predicate = query == null || query.trim().isEmpty() ? p -> true : new QueryParser(query, true).parse();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (predicate.test(p)) {
                found.add(p);
            }
        }
        Comparator<Map<String, Object>> order;
        switch (sortKey == null ? "ID" : sortKey) {
            case "TITLE":
                order = BY_TITLE;
                break;
            case "PRODUCT_TYPE":
                order = Comparator.<Map<String, Object>, String>comparing(p -> (String) p.get("productType")).thenComparing(BY_NUMBER);
                break;
            case "VENDOR":
                order = Comparator.<Map<String, Object>, String>comparing(p -> (String) p.get("vendor")).thenComparing(BY_NUMBER);
                break;
            case "CREATED_AT":
            // UPDATED_AT sorts by creation time here, because products carry no update time.
            // Shopify orders by when each product was last updated.
            case "UPDATED_AT":
                order = BY_CREATED;
                break;
            case "BEST_SELLING":
                order = BY_RANK;
                break;
            case "PRICE":
                order = BY_PRICE;
                break;
            case "RELEVANCE": {
                List<String> terms = terms(String.join(" ", barewords(query == null ? "" : query)));
                order = Comparator.<Map<String, Object>>comparingInt(p -> -Math.max(0, score(p, terms, false))).thenComparing(BY_RANK);
                break;
            }
            default:
                order = BY_NUMBER;
        }
        found.sort(order);
        return reversedIf(found, reverse);
    }

    /** QueryRoot.collections: title:, handle:, id: and bare words over titles. */
    List<Map<String, Object>> queryCollections(String query, String sortKey, Boolean reverse) {
        Predicate<Map<String, Object>> predicate = query == null || query.trim().isEmpty() ? c -> true : new QueryParser(query, false).parse();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (predicate.test(c)) {
                found.add(c);
            }
        }
        if ("TITLE".equals(sortKey)) {
            found.sort(BY_TITLE);
        } else {
            // Every key but TITLE, among them UPDATED_AT and RELEVANCE, orders by id here. Shopify
            // sorts those two by last update and by match to the query.
            found.sort(BY_NUMBER);
        }
        return reversedIf(found, reverse);
    }

    private static List<String> barewords(String query) {
        List<String> out = new ArrayList<>();
        for (String token : query.split("\\s+")) {
            if (!token.contains(":") && !token.equals("AND") && !token.equals("OR") && !token.equals("NOT")) {
                out.add(token);
            }
        }
        return out;
    }

    /** Recursive descent over Shopify's search syntax; terms without a field match the searchable text. */
    private final class QueryParser {
        private final List<String> tokens = new ArrayList<>();
        private final boolean forProducts;
        private int position;

        QueryParser(String query, boolean forProducts) {
            this.forProducts = forProducts;
            int i = 0;
            while (i < query.length()) {
                char ch = query.charAt(i);
                if (Character.isWhitespace(ch)) {
                    i++;
                } else if (ch == '(' || ch == ')') {
                    tokens.add(String.valueOf(ch));
                    i++;
                } else {
                    StringBuilder token = new StringBuilder();
                    boolean quoted = false;
                    while (i < query.length()) {
                        char c = query.charAt(i);
                        if (c == '"' || c == '\'') {
                            quoted = !quoted;
                        } else if (!quoted && (Character.isWhitespace(c) || c == '(' || c == ')')) {
                            break;
                        } else {
                            token.append(c);
                        }
                        i++;
                    }
                    tokens.add(token.toString());
                }
            }
        }

        Predicate<Map<String, Object>> parse() {
            Predicate<Map<String, Object>> result = or();
            return result == null ? p -> true : result;
        }

        private String peek() {
            return position < tokens.size() ? tokens.get(position) : null;
        }

        private Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> left = and();
            while ("OR".equals(peek())) {
                position++;
                Predicate<Map<String, Object>> right = and();
                if (left == null) {
                    left = right;
                } else if (right != null) {
                    left = left.or(right);
                }
            }
            return left;
        }

        private Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> left = null;
            while (peek() != null && !peek().equals("OR") && !peek().equals(")")) {
                if (peek().equals("AND")) {
                    position++;
                    continue;
                }
                Predicate<Map<String, Object>> next = unary();
                left = left == null ? next : next == null ? left : left.and(next);
            }
            return left;
        }

        private Predicate<Map<String, Object>> unary() {
            String token = peek();
            if (token.equals("NOT")) {
                position++;
                Predicate<Map<String, Object>> inner = unary();
                return inner == null ? null : inner.negate();
            }
            if (token.equals("(")) {
                position++;
                Predicate<Map<String, Object>> inner = or();
                if (")".equals(peek())) {
                    position++;
                }
                return inner;
            }
            position++;
            if (token.startsWith("-") && token.length() > 1) {
                return term(token.substring(1)).negate();
            }
            return term(token);
        }

        private Predicate<Map<String, Object>> term(String token) {
            int colon = token.indexOf(':');
            if (colon < 0) {
                List<String> terms = terms(token);
                if (terms.isEmpty()) {
                    return p -> true;
                }
                if (forProducts) {
                    return p -> score(p, terms, token.endsWith("*")) >= 0;
                }
                return c -> allTermsMatch(terms, words((String) c.get("title")), token.endsWith("*"));
            }
            String field = token.substring(0, colon).toLowerCase(Locale.ROOT);
            String value = token.substring(colon + 1);
            Pattern pattern = Pattern.compile(wildcard(value), Pattern.CASE_INSENSITIVE);
            switch (field) {
                case "title":
                    return o -> value.contains("*") ? pattern.matcher((String) o.get("title")).matches()
                            : ((String) o.get("title")).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                case "handle":
                    return o -> pattern.matcher((String) o.get("handle")).matches();
                case "id":
                    return o -> String.valueOf(o.get("_number")).equals(value) || value.equals(o.get("id"));
                case "tag":
                case "tags":
                    return p -> forProducts && tags(p).stream().anyMatch(t -> pattern.matcher(t).matches());
                case "tag_not":
                    return p -> forProducts && tags(p).stream().noneMatch(t -> pattern.matcher(t).matches());
                case "product_type":
                    return p -> forProducts && pattern.matcher((String) p.get("productType")).matches();
                case "vendor":
                    return p -> forProducts && pattern.matcher((String) p.get("vendor")).matches();
                case "available_for_sale":
                    return p -> forProducts && available(p) == Boolean.parseBoolean(value);
                case "sku":
                    return p -> forProducts && variants(p).stream().anyMatch(v -> pattern.matcher((String) v.get("sku")).matches());
                default:
                    // Any other field matches no product in this stub. That includes created_at,
                    // updated_at and variants.price, which Shopify's products query accepts, and
                    // comparisons such as created_at:>value land here too.
                    return p -> false;
            }
        }

        private String wildcard(String value) {
            String[] parts = value.split("\\*", -1);
            StringBuilder regex = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    regex.append(".*");
                }
                if (!parts[i].isEmpty()) {
                    regex.append(Pattern.quote(parts[i]));
                }
            }
            return regex.toString();
        }
    }
}
