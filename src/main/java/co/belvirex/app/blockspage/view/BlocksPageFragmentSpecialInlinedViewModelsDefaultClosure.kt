/*
 * Returns the captured fragment on every call, acting as a zero-argument fragment supplier.
 */
package co.belvirex.app.blockspage.view

import androidx.fragment.app.Fragment

class BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
