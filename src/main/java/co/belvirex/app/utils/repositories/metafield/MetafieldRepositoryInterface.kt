package co.belvirex.app.utils.repositories.metafield

import co.belvirex.commondomain.models.Metafield

/** The metafields the store's settings name for app features. */
interface MetafieldRepositoryInterface {

    /** The collection metafield holding a collection's Beyond Search id, or null. */
    fun getBeyondSearchCollectionMetafield(): Metafield.CustomizationMetafield?

    /** The customer metafield that stores the customer's data opt-out, or null when the store has none. */
    fun getDataOptOutMetafield(): Metafield.CustomizationMetafield?
}
