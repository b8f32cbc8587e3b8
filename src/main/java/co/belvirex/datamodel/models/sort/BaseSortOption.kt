package co.belvirex.datamodel.models.sort

import android.os.Parcelable

/**
 * A sort a product list offers, shown by its [sortName]. Each search provider has its own option type
 * (a Parcelable subclass).
 */
abstract class BaseSortOption(open val sortName: String) : Parcelable
