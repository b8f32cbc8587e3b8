package co.belvirex.app.productdetailsmodels.models.blocks

/** How a text block opens: in a screen of its own ([MODAL]) or expanding in place ([ACCORDION]). */
enum class DisplayMethod {
    MODAL,
    ACCORDION;

    companion object {
        fun fromString(value: String?): DisplayMethod? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** What a link block shows: a web page at its url. */
enum class LinkSourceType {
    URL;

    companion object {
        fun fromString(value: String?): LinkSourceType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** Where an image banner leads: nowhere ([Static]), to a product, a collection or a web page. */
enum class ImageBannerDestination {
    Static,
    Product,
    Collection,
    Url;

    companion object {
        fun fromString(value: String?): ImageBannerDestination? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** The installment payment providers a product page can advertise. */
enum class InstallmentProviderVendor {
    QUADPAY,
    AFTERPAY,
    KLARNA,
    SEZZLE,
    AFFIRM;

    companion object {
        fun fromString(value: String?): InstallmentProviderVendor? =
            entries.firstOrNull { it.name.equals(value?.replace("_", ""), ignoreCase = true) }
    }
}
