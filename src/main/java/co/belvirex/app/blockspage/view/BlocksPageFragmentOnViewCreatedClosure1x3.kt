/*
 * Forwards each toast message and type pair to the fragment's showToastObserver.
 */
package co.belvirex.app.blockspage.view

import co.belvirex.commondomain.enums.ToastType

internal class BlocksPageFragmentOnViewCreatedClosure1x3(private val receiver: Any?) : Function1<Pair<String, ToastType>, Unit> {
  /**
   * A receiver that is not a BlocksPageFragment makes this cast throw.
   */
  override fun invoke(toastData: Pair<String, ToastType>): Unit = (receiver as BlocksPageFragment).showToastObserver(toastData)
}
