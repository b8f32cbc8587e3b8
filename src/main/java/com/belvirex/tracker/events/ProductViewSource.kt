/*
 * Analytics values naming the screen, block or search input a product was opened from. The
 * constants are in alphabetical order, so prefixes such as dashboard_, pdp_ and search_ group
 * together, and name gives their snake_case text.
 */
package com.belvirex.tracker.events

/** Where a product was opened from (analytics). */
enum class ProductViewSource {
    account_recently_viewed_block,
    blocks_page,
    cart_custom_block,
    collections_page,
    dashboard_custom_block,
    dashboard_featured_products,
    dashboard_four_sixty_block,
    dashboard_image_banner,
    dashboard_product_recommendations_block,
    dashboard_recently_viewed_block,
    dashboard_single_collection_carousel,
    dashboard_single_collection_grid,
    dashboard_video_block,
    pdp_colored_product_selected,
    pdp_custom_block,
    pdp_four_sixty_block,
    pdp_image_banner,
    pdp_recently_viewed_block,
    pdp_related_products_block,
    pdp_sister_products_block,
    push_notification_page,
    search_barcode,
    search_image_select,
    search_image_shop_similar,
    search_image_upload,
    search_text
}
