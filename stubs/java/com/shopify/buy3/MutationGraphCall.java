// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. The call that GraphClient.mutateGraph returns.
package com.shopify.buy3;

public interface MutationGraphCall extends GraphCall<Storefront.Mutation> {
    @Override
    MutationGraphCall enqueue(Callback<Storefront.Mutation> callback);

    @Override
    MutationGraphCall clone();
}
