/*
 * Passes the customer-auth-required flag to the fragment's authObserver, casting the receiver on
 * each call.
 */
package co.belvirex.app.blockspage.view

internal class BlocksPageFragmentOnViewCreatedClosure1x8(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(customerAuthRequired: Boolean) =
        (receiver as BlocksPageFragment).authObserver(customerAuthRequired)
}
