package co.belvirex.utilities.extensions.kotlin

/** True when this collection holds at least one of [elements]. */
fun <T> Collection<T>.containsAny(vararg elements: T): Boolean = elements.any { it in this }

/** Elements of this list that are in [other], compared ignoring case; keeps this list's order and spelling. */
fun Iterable<String>.intersectIgnoreCase(other: Iterable<String>): List<String> =
    filter { element -> other.any { it.equals(element, ignoreCase = true) } }.distinctBy { it.lowercase() }
