/*
 * Callback that receives the order behind a tapped list row.
 */
package co.belvirex.app.order.utils.llisteners

import co.belvirex.commondomain.commerce.BelvirexOrder

interface OnOrderClickListener {
    fun onOrderClick(order: BelvirexOrder)
}
