package co.belvirex.app.blockspage.view

import co.belvirex.commondomain.enums.ToastType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x3(fragment: Any?) : FunctionReferenceImpl(1, fragment, BlocksPageFragment::class.java, "showToastObserver", "showToastObserver(Lkotlin/Pair;)V", 0), Function1<Pair<String, ToastType>, Unit> {
  override fun invoke(p0: Pair<String, ToastType>): Unit = (receiver as BlocksPageFragment).showToastObserver(p0)
}
