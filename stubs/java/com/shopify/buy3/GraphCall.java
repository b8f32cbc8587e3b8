// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. A prepared GraphQL request of GraphClient.
package com.shopify.buy3;

public interface GraphCall<T> {
    /** Sends the request and waits for the answer; GraphQL errors come back in the response, transport failures as GraphError. */
    GraphResponse<T> execute() throws GraphError;

    /** Sends the request in the background; the callback runs on an OkHttp dispatcher thread. */
    GraphCall<T> enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    /** A fresh, not yet sent copy of this call. */
    GraphCall<T> clone();

    interface Callback<T> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }
}
