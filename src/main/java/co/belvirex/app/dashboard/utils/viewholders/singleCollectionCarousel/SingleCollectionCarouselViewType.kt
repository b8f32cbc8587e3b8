/*
 * Maps carousel view-type integers to ITEM or MORE, treating any unknown integer as MORE.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

enum class SingleCollectionCarouselViewType(val value: Int) {
    ITEM(0),
    MORE(1);

    companion object {
        private val map = values().associateBy(SingleCollectionCarouselViewType::value)

        fun fromInt(type: Int) = map[type] ?: MORE
    }
}
