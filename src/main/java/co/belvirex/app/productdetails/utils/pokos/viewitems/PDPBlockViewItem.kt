package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

/**
 * Base of every PDP block view item: [id] identifies the block (stable across state updates) and
 * [viewType] is the [PDPViewType.value] the adapter renders it with.
 *
 * Subclasses pass the view type as `type =` or as `viewType =` (or positionally); both
 * names are parameters of this one constructor and [viewType] takes whichever was given.
 */
abstract class PDPBlockViewItem(
    open val id: String,
    type: Int = PDPViewType.UNKNOWN.value,
    viewType: Int = type
) {
    val viewType: Int = viewType
}
