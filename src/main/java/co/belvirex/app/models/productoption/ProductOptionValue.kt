package co.belvirex.app.models.productoption

/** A value of a [ProductOption]. */
open class ProductOptionValue(val name: String) {
    override fun toString(): String = name
}
