/*
 * Defines a sort option that carries a display name, a BeyondSortType and a default flag, and is
 * made Parcelable by hand. writeToParcel and createFromParcel must handle the same three fields in
 * the same order: the name, the enum constant's name, then the flag as an int.
 */
package co.belvirex.app.search.modules.search.beyond

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.beyond.models.BeyondSortType

class BeyondSortOption(
    override val sortName: String,
    val sortType: BeyondSortType,
    val isDefault: Boolean = false
) : BaseSortOption(sortName) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortName)
        // The enum is stored by name and restored with valueOf, so renaming a constant breaks
        // reading parcels written before the rename.
        parcel.writeString(sortType.name)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    class Creator : Parcelable.Creator<BeyondSortOption> {
        override fun createFromParcel(parcel: Parcel): BeyondSortOption {
            return BeyondSortOption(
                parcel.readString()!!,
                BeyondSortType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BeyondSortOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeyondSortOption> = Creator()
    }
}
