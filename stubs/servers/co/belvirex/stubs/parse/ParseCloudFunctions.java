// The cloud functions of the Belvirex backend that the app calls, for the Parse Server stand-in (ParseStandIn):
//   mobile_getNotifications {appId}                      -> the app's notifications already sent (not scheduled for
//                                                           later), newest first, as Parse objects of class Notification
//   mobile_identifyUserToDevice {customerId, appId, optedOut} -> links the calling installation to the customer
//   mobile_updateCustomerDataOptOut {customerId, optedOut, namespace?, key?} -> records the customer's data opt-out
//   mobile_deleteUser {customerId, email?}              -> forgets everything the backend keeps of the customer
//   mobile_getWishlists / mobile_createWishlist {name} / mobile_addWishlistItem {wishlistId, productId, variantId} /
//   mobile_removeWishlistItem {wishlistId, productId, variantId} / mobile_clearWishlists   (all with customerId)
//   mobile_saveSyncedCart {customerId, cartId} / mobile_getSyncedCart {customerId}
//   mobile_getReferralLink {referralPartner, appId, email} -> run by talkable.ReferralLinkFunction (asks Talkable's API)
// A customer id is Shopify's (gid://shopify/Customer/<n>, or <n>). Failures are CloudExceptions with Parse's codes.
// Users: logInWithShopify (Parse's sign-in with the "shopify" service) resolves the shopper from their Storefront access
// token and opens a session; a call carrying that session token runs for its shopper (mobile_getReferralLink's email).
package co.belvirex.stubs.parse;

import co.belvirex.stubs.StandIns;
import co.belvirex.stubs.talkable.ReferralLinkFunction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the backend's cloud-function state in memory, seeded from the data object given to the
 * constructor. call hands the referral function to ReferralLinkFunction, passing the session's
 * e-mail. It sends every other name to callStored, which dispatches under the instance lock to
 * helpers that read and change the maps of wishlists, synced carts, opt-outs and devices.
 * customerKey reduces customer ids to the bare number, so the gid and plain forms reach the same
 * records. Failures surface as CloudException with a Parse error code, and installationsOf,
 * dataOptOutOf and isDeleted read the state back for checks.
 */
public final class ParseCloudFunctions {
    /** Parse's error codes. */
    static final int OBJECT_NOT_FOUND = 101;
    static final int INVALID_JSON = 107;
    static final int DUPLICATE_VALUE = 137;
    static final int SCRIPT_FAILED = 141;
    static final int VALIDATION_ERROR = 142;

    /** The app's date format for a notification's "scheduled" (Gson's setDateFormat in the app). */
    private static final String NOTIFICATION_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";
    private static final String CUSTOMER_GID = "gid://shopify/Customer/";

    private final List<JsonObject> notifications = new ArrayList<>();
    /** wishlist id -> wishlist */
    private final Map<String, Wishlist> wishlists = new LinkedHashMap<>();
    /** customer -> saved cart id */
    private final Map<String, String> syncedCarts = new LinkedHashMap<>();
    /** customer -> data opt-out record */
    private final Map<String, Map<String, Object>> dataOptOuts = new LinkedHashMap<>();
    /** installation id -> device record (customer, app) */
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final List<String> deletedCustomers = new ArrayList<>();
    /** session token -> user (objectId, username, email, customerId) */
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final AtomicInteger nextWishlist = new AtomicInteger(1);

    ParseCloudFunctions(JsonObject data) {
        if (data.has("notifications")) {
            for (JsonElement element : data.getAsJsonArray("notifications")) {
                notifications.add(element.getAsJsonObject());
            }
        }
        if (data.has("wishlists")) {
            for (JsonElement element : data.getAsJsonArray("wishlists")) {
                JsonObject seed = element.getAsJsonObject();
                Wishlist wishlist = new Wishlist(seed.get("id").getAsString(), customerKey(seed.get("customerId").getAsString()),
                        seed.get("name").getAsString());
                if (seed.has("items")) {
                    for (JsonElement item : seed.getAsJsonArray("items")) {
                        JsonObject fields = item.getAsJsonObject();
                        wishlist.add(fields.get("productId").getAsString(), fields.get("variantId").getAsString());
                    }
                }
                wishlists.put(wishlist.id, wishlist);
            }
        }
    }

    /**
     * Runs the cloud function [name] with [params] for the installation [installationId] and the session
     * [sessionToken] (null for none); its result.
     */
    public Object call(String name, JsonObject params, String installationId, String sessionToken) throws CloudException {
        if (ReferralLinkFunction.NAME.equals(name)) {
            // asks the referral partner's API (the email comes with the params, or is the session's shopper's)
            try {
                Map<String, Object> user = sessionToken == null ? null : sessions.get(sessionToken);
                return ReferralLinkFunction.call(StandIns.settings(), params, user == null ? null : (String) user.get("email"));
            } catch (ReferralLinkFunction.CloudFunctionException e) {
                throw new CloudException(e.getCode(), e.getMessage());
            }
        }
        return callStored(name, params, installationId);
    }

    private synchronized Object callStored(String name, JsonObject params, String installationId) throws CloudException {
        switch (name) {
            case "mobile_getNotifications":
                return getNotifications(string(params, "appId", false));
            case "mobile_identifyUserToDevice":
                return identifyUserToDevice(params, installationId);
            case "mobile_updateCustomerDataOptOut":
                return updateDataOptOut(params);
            case "mobile_deleteUser":
                return deleteUser(params);
            case "mobile_getWishlists":
                return getWishlists(customer(params));
            case "mobile_createWishlist":
                return createWishlist(customer(params), string(params, "name", true));
            case "mobile_addWishlistItem": {
                Wishlist wishlist = wishlist(params);
                wishlist.add(string(params, "productId", true), string(params, "variantId", true));
                return wishlist.toMap();
            }
            case "mobile_removeWishlistItem": {
                Wishlist wishlist = wishlist(params);
                if (!wishlist.remove(string(params, "productId", true), string(params, "variantId", true))) {
                    throw new CloudException(OBJECT_NOT_FOUND, "The item is not in the wishlist");
                }
                return wishlist.toMap();
            }
            case "mobile_clearWishlists":
                return clearWishlists(customer(params));
            case "mobile_saveSyncedCart": {
                String customer = customer(params);
                syncedCarts.put(customer, string(params, "cartId", true));
                return true;
            }
            case "mobile_getSyncedCart":
                return syncedCarts.get(customer(params));
            default:
                throw new CloudException(SCRIPT_FAILED, "Invalid function: \"" + name + "\"");
        }
    }

    /** The devices linked to a customer (installation ids), for checks. */
    public synchronized List<String> installationsOf(String customerId) {
        String customer = customerKey(customerId);
        List<String> found = new ArrayList<>();
        devices.forEach((installation, record) -> {
            if (customer.equals(record.get("customer"))) {
                found.add(installation);
            }
        });
        return found;
    }

    /** The customer's data opt-out (null when never set), for checks. */
    public synchronized Boolean dataOptOutOf(String customerId) {
        Map<String, Object> record = dataOptOuts.get(customerKey(customerId));
        return record == null ? null : (Boolean) record.get("optedOut");
    }

    /** Whether the customer's data was deleted, for checks. */
    public synchronized boolean isDeleted(String customerId) {
        return deletedCustomers.contains(customerKey(customerId));
    }

    // ------------------------------------------------------------------------------------------------ notifications

    private List<Map<String, Object>> getNotifications(String appId) throws CloudException {
        if (appId == null || appId.trim().isEmpty()) {
            throw new CloudException(VALIDATION_ERROR, "appId is required");
        }
        Date now = new Date();
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject notification : notifications) {
            if (!appId.equals(notification.get("appId").getAsString())) {
                continue;
            }
            Date scheduled = scheduledOf(notification);
            if (scheduled != null && scheduled.after(now)) {
                continue;
            }
            sent.add(notification);
        }
        sent.sort(Comparator.comparing(ParseCloudFunctions::sentAt).reversed());
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject notification : sent) {
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("__type", "Object");
            object.put("className", "Notification");
            object.put("objectId", notification.get("objectId").getAsString());
            object.put("createdAt", notification.get("createdAt").getAsString());
            object.put("updatedAt", notification.get("createdAt").getAsString());
            object.put("appId", appId);
            object.put("data", notification.getAsJsonObject("data"));
            result.add(object);
        }
        return result;
    }

    private static Date sentAt(JsonObject notification) {
        Date scheduled = scheduledOf(notification);
        return scheduled != null ? scheduled : Date.from(Instant.parse(notification.get("createdAt").getAsString()));
    }

    private static Date scheduledOf(JsonObject notification) {
        JsonElement scheduled = notification.getAsJsonObject("data").get("scheduled");
        if (scheduled == null || scheduled.isJsonNull()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(NOTIFICATION_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(scheduled.getAsString());
        } catch (ParseException e) {
            throw new IllegalStateException("Bad 'scheduled' date in the stand-in's data: " + scheduled, e);
        }
    }

    // ------------------------------------------------------------------------------------------------ customers

    private Map<String, Object> identifyUserToDevice(JsonObject params, String installationId) throws CloudException {
        String customer = customer(params);
        if (installationId == null || installationId.trim().isEmpty()) {
            throw new CloudException(VALIDATION_ERROR, "The request names no installation (X-Parse-Installation-Id)");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("customer", customer);
        record.put("appId", string(params, "appId", true));
        record.put("optedOut", bool(params, "optedOut", false));
        record.put("updatedAt", Instant.now().toString());
        devices.put(installationId, record);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("customerId", CUSTOMER_GID + customer);
        result.put("installationId", installationId);
        return result;
    }

    private Map<String, Object> updateDataOptOut(JsonObject params) throws CloudException {
        String customer = customer(params);
        if (!params.has("optedOut") || params.get("optedOut").isJsonNull()) {
            throw new CloudException(VALIDATION_ERROR, "optedOut is required");
        }
        boolean optedOut = bool(params, "optedOut", false);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("optedOut", optedOut);
        record.put("namespace", string(params, "namespace", false));
        record.put("key", string(params, "key", false));
        record.put("updatedAt", Instant.now().toString());
        dataOptOuts.put(customer, record);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("customerId", CUSTOMER_GID + customer);
        result.put("optedOut", optedOut);
        return result;
    }

    private Map<String, Object> deleteUser(JsonObject params) throws CloudException {
        String customer = customer(params);
        int removedWishlists = clearWishlists(customer);
        syncedCarts.remove(customer);
        dataOptOuts.remove(customer);
        devices.values().removeIf(record -> customer.equals(record.get("customer")));
        if (!deletedCustomers.contains(customer)) {
            deletedCustomers.add(customer);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("customerId", CUSTOMER_GID + customer);
        result.put("deleted", true);
        result.put("wishlistsRemoved", removedWishlists);
        return result;
    }

    /**
     * Signs in the user of the Shopify customer that [authData] names ({"id", "access_token"}): the access token must be
     * live on the Storefront and be that customer's. Answers the user with a new session token.
     */
    public synchronized Map<String, Object> logInWithShopify(JsonObject authData) throws CloudException {
        String customer = customerKey(string(authData, "id", true));
        JsonObject variables = new JsonObject();
        variables.addProperty("token", string(authData, "access_token", true));
        JsonElement found = StandIns.storefrontQuery(
                "query($token: String!) { customer(customerAccessToken: $token) { id email } }", variables).get("customer");
        if (found == null || !found.isJsonObject() || !customer.equals(customerKey(found.getAsJsonObject().get("id").getAsString()))) {
            throw new CloudException(OBJECT_NOT_FOUND, "The Shopify access token is not this customer's");
        }
        String email = found.getAsJsonObject().get("email").getAsString();
        Map<String, Object> user = new LinkedHashMap<>();
        // The objectId is derived from the customer number, so every login of the same customer
        // gets the same id. Parse Server instead generates a random alphanumeric objectId for each
        // new object.
        user.put("objectId", "u" + customer);
        user.put("username", email);
        user.put("email", email);
        user.put("createdAt", Instant.now().toString());
        user.put("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        sessions.put((String) user.get("sessionToken"), user);
        return user;
    }

    // ------------------------------------------------------------------------------------------------ wishlists

    private List<Map<String, Object>> getWishlists(String customer) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Wishlist wishlist : wishlists.values()) {
            if (wishlist.customer.equals(customer)) {
                result.add(wishlist.toMap());
            }
        }
        return result;
    }

    private String createWishlist(String customer, String name) throws CloudException {
        for (Wishlist wishlist : wishlists.values()) {
            if (wishlist.customer.equals(customer) && wishlist.name.equalsIgnoreCase(name.trim())) {
                throw new CloudException(DUPLICATE_VALUE, "A wishlist named \"" + name.trim() + "\" already exists");
            }
        }
        String id;
        do {
            id = "wL" + (5000 + nextWishlist.getAndIncrement());
        } while (wishlists.containsKey(id));
        wishlists.put(id, new Wishlist(id, customer, name.trim()));
        return id;
    }

    private int clearWishlists(String customer) {
        int removed = 0;
        for (Iterator<Wishlist> it = wishlists.values().iterator(); it.hasNext(); ) {
            if (it.next().customer.equals(customer)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private Wishlist wishlist(JsonObject params) throws CloudException {
        String customer = customer(params);
        Wishlist wishlist = wishlists.get(string(params, "wishlistId", true));
        if (wishlist == null || !wishlist.customer.equals(customer)) {
            throw new CloudException(OBJECT_NOT_FOUND, "Wishlist not found");
        }
        return wishlist;
    }

    private static final class Wishlist {
        final String id;
        final String customer;
        final String name;
        final List<String[]> items = new ArrayList<>();

        Wishlist(String id, String customer, String name) {
            this.id = id;
            this.customer = customer;
            this.name = name;
        }

        void add(String productId, String variantId) {
            for (String[] item : items) {
                if (item[0].equals(productId) && item[1].equals(variantId)) {
                    return;
                }
            }
            items.add(new String[]{productId, variantId});
        }

        boolean remove(String productId, String variantId) {
            return items.removeIf(item -> item[0].equals(productId) && item[1].equals(variantId));
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("name", name);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] item : items) {
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("productId", item[0]);
                fields.put("variantId", item[1]);
                list.add(fields);
            }
            map.put("items", list);
            return map;
        }
    }

    // ------------------------------------------------------------------------------------------------ parameters

    /** The customer of the call (its number), required. */
    private static String customer(JsonObject params) throws CloudException {
        return customerKey(string(params, "customerId", true));
    }

    private static String customerKey(String customerId) {
        String id = customerId.trim();
        return id.startsWith(CUSTOMER_GID) ? id.substring(CUSTOMER_GID.length()) : id;
    }

    private static String string(JsonObject params, String name, boolean required) throws CloudException {
        JsonElement value = params.get(name);
        String text = value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        if (required && (text == null || text.trim().isEmpty())) {
            throw new CloudException(VALIDATION_ERROR, name + " is required");
        }
        return text;
    }

    private static boolean bool(JsonObject params, String name, boolean fallback) throws CloudException {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new CloudException(VALIDATION_ERROR, name + " must be true or false");
        }
        return value.getAsBoolean();
    }

    /** A failed cloud function: Parse's error code and message. */
    public static final class CloudException extends Exception {
        final int code;

        CloudException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
