package co.belvirex.utilities.extensions.kotlin.generics

/** True when this value equals any of [values]. */
fun <T> T.equalsToAny(vararg values: T): Boolean = values.any { it == this }

/** True when this collection holds [value] (the collection-receiver form: `listOf(a, b).equalsToAny(x)`). */
fun <T> Collection<T>.equalsToAny(value: T): Boolean = any { it == value }

/** Calls [block] with both values when neither is null. */
inline fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** Calls [block] with the three values when none is null. */
inline fun <A : Any, B : Any, C : Any, R> safeLet(first: A?, second: B?, third: C?, block: (A, B, C) -> R): R? =
    if (first != null && second != null && third != null) block(first, second, third) else null

/** Calls [block] with the four values when none is null. */
inline fun <A : Any, B : Any, C : Any, D : Any, R> safeLet(
    first: A?,
    second: B?,
    third: C?,
    fourth: D?,
    block: (A, B, C, D) -> R
): R? = if (first != null && second != null && third != null && fourth != null) {
    block(first, second, third, fourth)
} else {
    null
}

/** Receiver form: `a.safeLet(b) { a, b -> }`. */
@JvmName("safeLetWith")
inline fun <A : Any, B : Any, R> A?.safeLet(second: B?, block: (A, B) -> R): R? =
    if (this != null && second != null) block(this, second) else null

/** Suspending variant of [safeLet]. */
suspend fun <A : Any, B : Any, R> suspendingSafeLet(first: A?, second: B?, block: suspend (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** Suspending variant of [safeLet] for three values. */
suspend fun <A : Any, B : Any, C : Any, R> suspendingSafeLet(
    first: A?,
    second: B?,
    third: C?,
    block: suspend (A, B, C) -> R
): R? = if (first != null && second != null && third != null) block(first, second, third) else null
