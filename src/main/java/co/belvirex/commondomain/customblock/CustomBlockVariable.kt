package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.StateFlow

/**
 * One variable that custom blocks can read (the device's state, the customer, the cart, the product shown...):
 * its [key] in the variables map and the flow of its current value. A null value leaves the key out of the map.
 */
interface CustomBlockVariable {

    val key: String

    val value: StateFlow<Any?>
}
