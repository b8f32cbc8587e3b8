// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. The Storefront API client: POSTs {"query": "<document>"} as JSON with the header
// X-Shopify-Storefront-Access-Token to <scheme>://<shopDomain>/api/<apiVersion>/graphql.json over OkHttp, and reads
// the answer into Storefront.QueryRoot (queryGraph) or Storefront.Mutation (mutateGraph). For a local plain-HTTP
// stand-in, set .scheme("http") with a shop domain such as "127.0.0.1:18180", or give the whole .endpointUrl(...).
//
//   GraphClient client = GraphClient.builder(context).shopDomain("127.0.0.1:18180").scheme("http").accessToken(token).build();
//   Storefront.QueryRoot root = client.queryGraph(Storefront.query(q -> q.product(a -> a.handle("x"), p -> p.title())))
//           .execute().getData();
package com.shopify.buy3;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.InvalidGraphQLException;
import com.shopify.graphql.support.SchemaViolationError;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GraphClient {
    public static final String DEFAULT_API_VERSION = "2024-04";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final HttpUrl serverUrl;
    private final String accessToken;
    private final OkHttpClient httpClient;

    private GraphClient(HttpUrl serverUrl, String accessToken, OkHttpClient httpClient) {
        this.serverUrl = serverUrl;
        this.accessToken = accessToken;
        this.httpClient = httpClient;
    }

    /** The context is accepted for the SDK's signature and may be null; the stand-in does not use it. */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public HttpUrl getServerUrl() {
        return serverUrl;
    }

    public QueryGraphCall queryGraph(Storefront.QueryRootQuery query) {
        return new RealQueryGraphCall(this, query.toString());
    }

    public MutationGraphCall mutateGraph(Storefront.MutationQuery query) {
        return new RealMutationGraphCall(this, query.toString());
    }

    private Request request(String document) {
        JsonObject body = new JsonObject();
        body.addProperty("query", document);
        return new Request.Builder()
                .url(serverUrl)
                .header("X-Shopify-Storefront-Access-Token", accessToken)
                .header("Accept", "application/json")
                .header("User-Agent", "Mobile Buy SDK Android stand-in")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
    }

    private interface DataReader<T> {
        T read(JsonObject data) throws SchemaViolationError;
    }

    private static <T> GraphResponse<T> parse(Response response, DataReader<T> reader) throws GraphError {
        try (ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            if (response.code() != 200) {
                throw new GraphError.HttpError(response.code(), text.isEmpty() ? response.message() : text);
            }
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new GraphError.ParseError("Response is not a JSON object", null);
            }
            TopLevelResponse top = new TopLevelResponse(json.getAsJsonObject());
            T data = top.getData() == null ? null : reader.read(top.getData());
            return new GraphResponse<>(data, top.getErrors());
        } catch (IOException e) {
            throw new GraphError.NetworkError("Failed to read the response: " + e.getMessage(), e);
        } catch (InvalidGraphQLException | SchemaViolationError | RuntimeException e) {
            throw new GraphError.ParseError("Failed to parse the GraphQL response: " + e.getMessage(), e);
        }
    }

    public static final class Builder {
        private String shopDomain;
        private String accessToken;
        private String scheme = "https";
        private String apiVersion = DEFAULT_API_VERSION;
        private String endpointUrl;
        private OkHttpClient httpClient;

        private Builder() {
        }

        /** The shop's domain, e.g. "shop.myshopify.com", or "127.0.0.1:18180" for a local stand-in. */
        public Builder shopDomain(String shopDomain) {
            this.shopDomain = shopDomain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /** "https" (default) or "http". */
        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder apiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /** The whole GraphQL endpoint URL; overrides shopDomain, scheme and apiVersion. */
        public Builder endpointUrl(String endpointUrl) {
            this.endpointUrl = endpointUrl;
            return this;
        }

        public Builder httpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public GraphClient build() {
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("accessToken is required");
            }
            HttpUrl url;
            if (endpointUrl != null) {
                url = HttpUrl.parse(endpointUrl);
            } else {
                if (shopDomain == null || shopDomain.isEmpty()) {
                    throw new IllegalStateException("shopDomain is required");
                }
                url = HttpUrl.parse(scheme + "://" + shopDomain + "/api/" + apiVersion + "/graphql.json");
            }
            if (url == null) {
                throw new IllegalStateException("Invalid Storefront endpoint: " + (endpointUrl != null ? endpointUrl : scheme + "://" + shopDomain));
            }
            OkHttpClient client = httpClient != null ? httpClient : new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            return new GraphClient(url, accessToken, client);
        }
    }

    /** One HTTP request of a query or mutation document; [reader] turns the answer's data into T. */
    private abstract static class RealGraphCall<T> implements GraphCall<T> {
        final GraphClient client;
        final String document;
        private final DataReader<T> reader;
        private final Call call;

        RealGraphCall(GraphClient client, String document, DataReader<T> reader) {
            this.client = client;
            this.document = document;
            this.reader = reader;
            this.call = client.httpClient.newCall(client.request(document));
        }

        @Override
        public GraphResponse<T> execute() throws GraphError {
            Response response;
            try {
                response = call.execute();
            } catch (IOException e) {
                if (call.isCanceled()) {
                    throw new GraphError.CallCanceledError();
                }
                throw new GraphError.NetworkError("Request to " + client.serverUrl + " failed: " + e.getMessage(), e);
            }
            return parse(response, reader);
        }

        @Override
        public GraphCall<T> enqueue(Callback<T> callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call failed, IOException e) {
                    callback.onFailure(failed.isCanceled() ? new GraphError.CallCanceledError()
                            : new GraphError.NetworkError("Request to " + client.serverUrl + " failed: " + e.getMessage(), e));
                }

                @Override
                public void onResponse(Call done, Response response) {
                    GraphResponse<T> parsed;
                    try {
                        parsed = parse(response, reader);
                    } catch (GraphError error) {
                        callback.onFailure(error);
                        return;
                    }
                    callback.onResponse(parsed);
                }
            });
            return this;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public abstract GraphCall<T> clone();
    }

    private static final class RealQueryGraphCall extends RealGraphCall<Storefront.QueryRoot> implements QueryGraphCall {
        RealQueryGraphCall(GraphClient client, String document) {
            super(client, document, Storefront.QueryRoot::new);
        }

        @Override
        public QueryGraphCall enqueue(Callback<Storefront.QueryRoot> callback) {
            super.enqueue(callback);
            return this;
        }

        @Override
        public QueryGraphCall clone() {
            return new RealQueryGraphCall(client, document);
        }
    }

    private static final class RealMutationGraphCall extends RealGraphCall<Storefront.Mutation> implements MutationGraphCall {
        RealMutationGraphCall(GraphClient client, String document) {
            super(client, document, Storefront.Mutation::new);
        }

        @Override
        public MutationGraphCall enqueue(Callback<Storefront.Mutation> callback) {
            super.enqueue(callback);
            return this;
        }

        @Override
        public MutationGraphCall clone() {
            return new RealMutationGraphCall(client, document);
        }
    }
}
