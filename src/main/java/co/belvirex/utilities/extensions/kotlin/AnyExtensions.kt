package co.belvirex.utilities.extensions.kotlin

import java.io.InputStream

fun Any?.isNotNull(): Boolean = this != null

val Any?.isNotNull: Boolean
    @JvmName("getIsNotNull")
    get() = this != null

/** Reads the whole stream as UTF-8 text (e.g. a raw JSON resource) and closes it. */
fun InputStream.toJSONString(): String = bufferedReader(Charsets.UTF_8).use { it.readText() }
