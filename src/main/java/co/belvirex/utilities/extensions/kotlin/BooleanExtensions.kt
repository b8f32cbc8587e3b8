/*
 * Null-defaulting helpers: a null Boolean becomes false or true.
 */
package co.belvirex.utilities.extensions.kotlin

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true
