/*
 * Inflates one order row and fills it from an order: setting order stores it and at once rewrites
 * the row's texts, so each bind needs only that assignment. Dates show both as elapsed time and as
 * date-hour, and the description is just the first line-item title.
 */
package co.belvirex.app.order.utils.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.order.R
import co.belvirex.app.order.databinding.ItemOrderBinding
import co.belvirex.app.utils.extensions.elapsedTime
import co.belvirex.app.utils.extensions.getAsString
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.utilities.extensions.kotlin.strings.toUserFriendlyDateAndHourFormat

class OrderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.item_order)) {

    private val binding = ItemOrderBinding.bind(itemView)

    var order: BelvirexOrder? = null
        set(value) {
            field = value
            setupView()
        }

    private fun setupView() {

        // A null order returns early, so the row keeps its previous texts.
        order?.let { order ->

            val itemsCount = order.lineItemTitles.size

            with(binding) {

                orderDays.text = order.processedAt.elapsedTime(itemView.context) ?: ""
                orderDescription.text = order.lineItemTitles.firstOrNull().orEmpty()
                orderTotal.text = MultiCurrencyRepository.formatCurrency(order.totalPrice, order.currencyIsoCode)
                orderDate.text = order.processedAt.getAsString().toUserFriendlyDateAndHourFormat()
                // Count of items beyond the first one shown in the description
                orderOthers.text = itemView.context.resources.getQuantityString(R.plurals.others,itemsCount - 1,itemsCount - 1)
                // Three titles give 2 and show the label; one gives 0 and hides it; none passes -1
                // yet stays hidden.
                orderOthers.setVisible(itemsCount > 1)
            }
        }
    }
}
