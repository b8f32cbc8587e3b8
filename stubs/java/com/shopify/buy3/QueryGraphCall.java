// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. The call that GraphClient.queryGraph returns.
package com.shopify.buy3;

public interface QueryGraphCall extends GraphCall<Storefront.QueryRoot> {
    @Override
    QueryGraphCall enqueue(Callback<Storefront.QueryRoot> callback);

    @Override
    QueryGraphCall clone();
}
