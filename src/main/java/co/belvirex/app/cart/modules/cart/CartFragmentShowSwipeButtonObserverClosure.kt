/*
 * Builds the swipe actions for cart rows. For product and gift-with-purchase rows it appends a
 * delete button to the buffer supplied by SwipeHelper and then, when enabled, a favorite toggle.
 * The favorite button's icon and tint come from the favorited state of the cart item at the
 * holder's position in the fragment's adapter. Clicks are handed to separate closure objects built
 * with the fragment.
 */
package co.belvirex.app.cart.modules.cart

import android.content.res.ColorStateList
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.commonui.customviews.SwipeButton
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * activity and view are force-unwrapped before SwipeHelper is constructed, so creating this with a
 * null activity or RecyclerView throws immediately.
 */
class CartFragmentShowSwipeButtonObserverClosure internal constructor(
    private val fragment: CartFragment,
    private val showFavoriteSwipeButton: Boolean,
    activity: FragmentActivity?,
    view: RecyclerView?,
    buttonWidth: Float,
) : SwipeHelper(activity!!, view!!, buttonWidth) {

    override fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is unbound.
        // getOrNull then yields null, and the favorite state falls to false.
        val position = viewHolder.bindingAdapterPosition
        // Item view types are matched by CartAdapterEnum ordinal; every other row type gets no
        // buttons.
        val viewType = viewHolder.itemViewType

        // Only do something for viewType PRODUCT and GWP
        if (viewType == CartAdapterEnum.PRODUCT.ordinal || viewType == CartAdapterEnum.GWP_ITEM.ordinal) {

            // Get the cart item that is swiping
            val cartViewItem = fragment.adapter.items().getOrNull(position)

            // Add the delete button
            buffer.add(
                SwipeButton(
                    fragment.requireContext(),
                    R.drawable.ic_delete,
                    fragment.themeV2Colors,
                    onClick = CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x1(fragment)
                )
            )

            if (showFavoriteSwipeButton) {
                // Check if cart item is favorited or not
                val isFavorited = when (cartViewItem) {
                    is CartViewItem.Product -> {
                        // A null isFavorited counts as not favorited.
                        cartViewItem.cartItem.isFavorited.orFalse()
                    }
                    is CartViewItem.GWPItem -> {
                        cartViewItem.cartItem.isFavorited.orFalse()
                    }
                    else -> false
                }

                // Add the favorite button
                buffer.add(
                    SwipeButton(
                        fragment.requireContext(),
                        if (isFavorited) {
                            // Favorited items get the filled heart in the favorites color; others
                            // get the outline heart in the primary icon color.
                            R.drawable.ic_heart_small
                        } else {
                            R.drawable.ic_heart_outline_small
                        },
                        fragment.themeV2Colors,
                        iconColor = if (isFavorited) {
                            ColorStateList.valueOf(
                                fragment.themeV2Colors.favoritesColor(
                                    fragment.requireContext()
                                )
                            )
                        } else {
                            ColorStateList.valueOf(
                                fragment.themeV2Colors.iconsPrimaryColor(
                                    fragment.requireContext()
                                )
                            )
                        },
                        onClick = CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(fragment)
                    )
                )
            }

        }


    }
}
