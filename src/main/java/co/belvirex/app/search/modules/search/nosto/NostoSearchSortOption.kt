/*
 * Holds one Nosto sort choice (field, order and display label) and makes it Parcelable so it can
 * be passed through an Android Parcel, with CREATOR rebuilding it via the parcel constructor.
 */
package co.belvirex.app.search.modules.search.nosto

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.datamodel.models.sort.BaseSortOption

data class NostoSearchSortOption(
    val field: String,
    val order: String,
    val label: String
): BaseSortOption(label), Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them (field, order, label); a
     * null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeString(order)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NostoSearchSortOption> {
        override fun createFromParcel(parcel: Parcel): NostoSearchSortOption {
            return NostoSearchSortOption(parcel)
        }

        override fun newArray(size: Int): Array<NostoSearchSortOption?> {
            return arrayOfNulls(size)
        }
    }


}
