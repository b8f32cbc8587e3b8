/*
 * Holds Yotpo's bottomline summary, a review count and an average score, and lets it be passed
 * between Android components as a Parcelable.
 */
package co.belvirex.app.productdetails.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoProductReview(
        @Expose @SerializedName("total_review") val total: Int,
        @Expose @SerializedName("average_score") val averageRating: Float
): Parcelable {
    /**
     * The Int is written before the Float; createFromParcel reads them in the same order, so
     * changing only one side would misread both values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeFloat(averageRating)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<YotpoProductReview> {
        override fun createFromParcel(parcel: Parcel) = YotpoProductReview(
                parcel.readInt(), // total
                parcel.readFloat() // averageRating
        )

        /**
         * Returns an all-null array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<YotpoProductReview?> = arrayOfNulls(size)
    }
}
