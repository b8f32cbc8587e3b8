package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection

class GetCollectionUseCase(
    private val collectionRepository: CollectionRepositoryInterface
) {
    /**
     * @return [collection] (after fetching it from the API if needed).
     *
     * Note: the returned collection is non-nullable, but we might need to fetch it on-demand
     * from the API i.e. using [collectionGlobalId] or [collectionHandle], depending.
     * Thus, the user needs to provide some identifying value.
     */
    suspend operator fun invoke(
        collectionGlobalId: String?,
        collectionHandle: String?,
        collection: BelvirexCollection?
    ): BelvirexCollection {
        // Precedence: a supplied collection is returned without any fetch. Otherwise the ID is
        // tried before the handle. If none of these yields a collection, NullDataException is
        // thrown instead of returning null.
        return collection
            ?: collectionGlobalId?.let { collectionRepository.fetchCollectionById(it) }
            ?: collectionHandle?.let { collectionRepository.fetchCollectionByHandle(it) }
            ?: throw AsyncException.NullDataException(
                "Must provide one of collection ID, collection handle, or collection object"
            )
    }
}
