package co.belvirex.app.models.productoption

/** An option of a product ("Size") with its values ("S", "M", "L"). */
open class ProductOption(
    val name: String,
    open val values: List<ProductOptionValue>
) {
    override fun toString(): String = "${javaClass.simpleName}(name=$name, values=${values.map { it.name }})"
}
