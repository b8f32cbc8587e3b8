// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here;
// written from the app's callers. Failures of a GraphClient call other than GraphQL errors.
package com.shopify.buy3;

public class GraphError extends Exception {
    public GraphError(String message) {
        super(message);
    }

    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }

    /** The request did not reach the server or the connection broke. */
    public static class NetworkError extends GraphError {
        public NetworkError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The server answered with an HTTP status other than 200. */
    public static class HttpError extends GraphError {
        private final int statusCode;

        public HttpError(int statusCode, String message) {
            super("HTTP " + statusCode + ": " + message);
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    /** The answer was not a GraphQL response document matching the query's types. */
    public static class ParseError extends GraphError {
        public ParseError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class CallCanceledError extends GraphError {
        public CallCanceledError() {
            super("Call canceled");
        }
    }
}
