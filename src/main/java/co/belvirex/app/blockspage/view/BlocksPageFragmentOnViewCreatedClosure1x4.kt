/*
 * Passes a collection id string to the fragment's showCollectionObserver; the receiver must be a
 * BlocksPageFragment.
 */
package co.belvirex.app.blockspage.view

internal class BlocksPageFragmentOnViewCreatedClosure1x4(private val receiver: Any?) : Function1<String, Unit> {
    override fun invoke(collectionRawId: String) =
        (receiver as BlocksPageFragment).showCollectionObserver(collectionRawId)
}
