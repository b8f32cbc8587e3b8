package co.belvirex.app.utils.repositories.multicurrency

/** The currency the shopper buys in. */
interface MultiCurrencyRepositoryInterface {

    /** The ISO 4217 code of the currency prices are shown and charged in. */
    fun getCurrentSelectedCurrency(): String
}
