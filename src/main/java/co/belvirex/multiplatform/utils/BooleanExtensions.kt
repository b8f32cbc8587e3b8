/*
 * A Kotlin extension that treats a null Boolean as false.
 */
package co.belvirex.multiplatform.utils

fun Boolean?.orFalse(): Boolean = this ?: false
