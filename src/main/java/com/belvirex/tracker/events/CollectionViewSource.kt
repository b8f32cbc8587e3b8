/*
 * Analytics values naming the screen or block a collection was opened from; through name, the
 * lowercase constants read as snake_case text.
 */
package com.belvirex.tracker.events

/** Where a collection was opened from (analytics). */
enum class CollectionViewSource {
    advanced_search,
    blocks_page,
    cart_custom_block,
    dashboard_collections_carousel,
    dashboard_custom_block,
    dashboard_image_banner,
    dashboard_single_collection_carousel,
    dashboard_single_collection_circle,
    dashboard_video_block,
    pdp_custom_block,
    pdp_image_banner,
    plp_subcollection_header,
    push_notification_page,
    subcollections_list
}
