// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. The parsed answer of a GraphQL request: data and the GraphQL errors.
package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.Collections;
import java.util.List;

public final class GraphResponse<T> {
    private final T data;
    private final List<Error> errors;

    public GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors == null ? Collections.<Error>emptyList() : Collections.unmodifiableList(errors);
    }

    /** The response data; null when the server answered with errors only. */
    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public List<Error> errors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /** The error messages joined by newlines. */
    public String formatErrorMessage() {
        StringBuilder message = new StringBuilder();
        for (Error error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(error.message());
        }
        return message.toString();
    }
}
