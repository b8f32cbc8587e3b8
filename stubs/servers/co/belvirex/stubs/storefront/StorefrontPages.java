// The plain HTML pages that the Storefront stand-in serves besides its GraphQL API: the checkout page of a cart
// (StorefrontCarts) and the order status page of a customer's order (StorefrontCustomers).
package co.belvirex.stubs.storefront;

import java.math.BigDecimal;
import java.util.Map;

final class StorefrontPages {
    private StorefrontPages() {
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /** A MoneyV2 map as "USD 89.00". */
    @SuppressWarnings("unchecked")
    static String amount(Object money) {
        Map<String, Object> m = (Map<String, Object>) money;
        return escape(m.get("currencyCode") + " " + new BigDecimal((String) m.get("amount")).setScale(2).toPlainString());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>" + escape(title) + "</title>\n"
                + "<style>body{font-family:sans-serif;margin:16px;color:#222}table{width:100%;border-collapse:collapse}"
                + "td,th{padding:6px 4px;border-bottom:1px solid #ddd;text-align:left;vertical-align:top}.n{text-align:right}"
                + ".total td{font-weight:bold}small{color:#666}"
                + "button{margin-top:16px;width:100%;padding:12px;font-size:16px;background:#222;color:#fff;border:0}</style>\n"
                + "</head>\n<body>\n" + body + "</body>\n</html>\n";
    }
}
