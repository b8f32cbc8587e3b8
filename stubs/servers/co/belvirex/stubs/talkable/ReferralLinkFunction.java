// Stand-in for the Belvirex backend's Parse cloud function mobile_getReferralLink, which the app calls through its Parse
// server (referral/data/ReferralService: POST <parse serverUrl>functions/mobile_getReferralLink) to get a shopper's
// referral link. The Parse stand-in runs it: call(settings, params, sessionEmail) gives the function's "result" (the link)
// or throws CloudFunctionException (Parse's {"code": 141, "error": ...}).
// Its work: it checks the referral partner (only "talkable") and the app id against the app's settings, takes the
// shopper's email from the params (or from the Parse user of the request's session token), and asks the referral partner's
// API for the shopper's offer: POST <talkable integration "url">origins with the integration's "key" and "siteSlug" (the
// Talkable stand-in, TalkableStandIn, when the settings point at this machine).
package co.belvirex.stubs.talkable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class ReferralLinkFunction {
    /** The cloud function's name. */
    public static final String NAME = "mobile_getReferralLink";
    /** Parse's error code of a cloud function that failed (SCRIPT_FAILED). */
    public static final int SCRIPT_FAILED = 141;
    private static final String TALKABLE = "talkable";

    /** The function failed: Parse answers {"code": code, "error": message}. */
    public static final class CloudFunctionException extends RuntimeException {
        private final int code;

        public CloudFunctionException(String message) {
            this(SCRIPT_FAILED, message);
        }

        public CloudFunctionException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private ReferralLinkFunction() {
    }

    /**
     * Runs the function.
     *
     * @param settings the app's settings (src/main/assets/settings.json)
     * @param params the function's parameters: {"referralPartner": "talkable", "appId": ..., "email": ...}
     * @param sessionEmail the email of the Parse user whose session token the request carries; null when it carries none
     * @return the shopper's referral link
     */
    public static String call(JsonObject settings, JsonObject params, String sessionEmail) {
        String partner = string(params, "referralPartner");
        if (partner == null || !partner.equalsIgnoreCase(TALKABLE)) {
            throw new CloudFunctionException("Unsupported referral partner: " + partner);
        }
        String appId = string(params, "appId");
        String settingsAppId = string(object(settings, "app"), "appId");
        if (appId == null) {
            throw new CloudFunctionException("appId is required");
        }
        if (settingsAppId != null && !settingsAppId.equals(appId)) {
            throw new CloudFunctionException("Unknown app: " + appId);
        }
        String email = string(params, "email");
        if (email == null) {
            email = sessionEmail == null || sessionEmail.trim().isEmpty() ? null : sessionEmail.trim();
        }
        if (email == null) {
            throw new CloudFunctionException("An email or a signed-in customer is required");
        }
        JsonObject talkable = integration(settings, TALKABLE);
        if (talkable == null) {
            throw new CloudFunctionException("Referrals are not enabled for app " + appId);
        }
        String apiUrl = string(talkable, "url");
        String key = string(talkable, "key");
        String siteSlug = string(talkable, "siteSlug");
        if (apiUrl == null || key == null || siteSlug == null) {
            throw new CloudFunctionException("The talkable integration needs its url, key and siteSlug");
        }
        return createOrigin(apiUrl.endsWith("/") ? apiUrl : apiUrl + "/", key, siteSlug, email);
    }

    /** Asks Talkable for the advocate's offer; its short_url is the referral link. */
    private static String createOrigin(String apiUrl, String key, String siteSlug, String email) {
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        JsonObject request = new JsonObject();
        request.addProperty("site_slug", siteSlug);
        request.addProperty("type", "AffiliateMember");
        request.add("data", data);
        JsonObject answer;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(apiUrl + "origins").toURL().openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + key);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new CloudFunctionException("The referral partner answered " + status + " without a body");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                if (!parsed.isJsonObject()) {
                    throw new CloudFunctionException("The referral partner's answer is not a JSON object");
                }
                answer = parsed.getAsJsonObject();
            }
        } catch (IOException | JsonParseException e) {
            throw new CloudFunctionException("The referral partner could not be reached: " + e.getMessage());
        }
        JsonElement ok = answer.get("ok");
        if (status >= 400 || ok == null || !ok.isJsonPrimitive() || !ok.getAsBoolean()) {
            String message = string(answer, "error_message");
            throw new CloudFunctionException("The referral partner refused: " + (message != null ? message : "status " + status));
        }
        String shortUrl = string(object(object(answer, "result"), "offer"), "short_url");
        if (shortUrl == null) {
            throw new CloudFunctionException("The referral partner gave no referral link");
        }
        return shortUrl;
    }

    /** The enabled integration [name] of the settings' "integrations" list. */
    private static JsonObject integration(JsonObject settings, String name) {
        JsonElement integrations = settings == null ? null : settings.get("integrations");
        if (integrations == null || !integrations.isJsonArray()) {
            return null;
        }
        for (JsonElement element : integrations.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject integration = element.getAsJsonObject();
            JsonElement enabled = integration.get("enabled");
            if (name.equalsIgnoreCase(string(integration, "name"))
                    && enabled != null && enabled.isJsonPrimitive() && enabled.getAsBoolean()) {
                return integration;
            }
        }
        return null;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty() ? value.getAsString().trim() : null;
    }
}
