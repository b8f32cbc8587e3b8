/*
 * Relays each ScrollEvent to the fragment's scrollEventObserver, casting the stored receiver to
 * BlocksPageFragment on every call.
 */
package co.belvirex.app.blockspage.view

import co.belvirex.commondomain.customblock.ScrollEvent

internal class BlocksPageFragmentOnViewCreatedClosure1x6(private val receiver: Any?) : Function1<ScrollEvent, Unit> {
    override fun invoke(scrollEvent: ScrollEvent) =
        (receiver as BlocksPageFragment).scrollEventObserver(scrollEvent)
}
