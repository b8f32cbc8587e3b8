/*
 * Null-defaulting helpers: orZero turns null into the type's zero, and isNotZero is false for null
 * as well as for zero.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

import java.math.BigDecimal

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Short?.orZero(): Short = this ?: 0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun Int?.isNotZero(): Boolean = this != null && this != 0

fun Long?.isNotZero(): Boolean = this != null && this != 0L

fun Float?.isNotZero(): Boolean = this != null && this != 0f

fun Double?.isNotZero(): Boolean = this != null && this != 0.0

/**
 * signum ignores scale, so 0.00 also counts as zero.
 */
fun BigDecimal?.isNotZero(): Boolean = this != null && this.signum() != 0
