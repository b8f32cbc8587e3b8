package co.belvirex.multiplatform.services.nosto.models

/** A GraphQL operation the Nosto client sends: its text, variables and the type its `data` is read into. */
interface NostoOperation<D> {
    val name: String
    val document: String
    val dataClass: Class<D>
    fun variables(): Map<String, Any?>
}
