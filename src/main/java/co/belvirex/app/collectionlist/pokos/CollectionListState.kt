/*
 * Holds a collection list's items and whether barcode scanning and photo search show.
 */
package co.belvirex.app.collectionlist.pokos

import co.belvirex.app.collectionlist.CollectionItem

data class CollectionListState(
    val collectionItems: List<CollectionItem>,
    val showBarcodeScanner: Boolean,
    val showPhotoSearch: Boolean
)
