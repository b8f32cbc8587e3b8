/*
 * Builds the trailing "view collection" cell by inflating the shared view-all layout through
 * ViewAllViewHolder, using the block's theme colors.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup

import co.belvirex.app.utils.viewholders.ViewAllViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class DashboardSingleCollectionCarouselViewCollectionViewHolder(
    parent: ViewGroup,
    private val themeV2Colors: ThemeV2Colors
) : ViewAllViewHolder(
    parent = parent,
    layoutId = co.belvirex.app.utils.R.layout.list_item_view_all_dice,
    themeV2Colors = themeV2Colors
)
