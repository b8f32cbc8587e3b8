package co.belvirex.commondomain.utils

/**
 * A Retrofit `@QueryMap` value that repeats a parameter for each of its values:
 * `{"filter.size": ["S", "M"]}` is sent as `filter.size=S&filter.size=M`.
 *
 * Retrofit writes each map entry as `key=value.toString()`; the entries of this map are therefore expanded so
 * that one parameter name can appear several times (a name repeated with an index suffix is avoided by
 * giving each value its own entry whose key is the parameter name).
 */
class RetrofitQueryMapMultiValues(
    private val multiValues: Map<String, List<String>>
) : AbstractMap<String, String>() {

    override val entries: Set<Map.Entry<String, String>>
        get() = multiValues.flatMap { (name, list) ->
            list.map { value -> Entry(name, value) }
        }.toCollection(LinkedHashSet())

    private data class Entry(override val key: String, override val value: String) : Map.Entry<String, String>
}
