/*
 * Holds one TrustSpot review read from JSON and lets it pass through Android Parcels, writing and
 * reading its three fields in a fixed order.
 */
package co.belvirex.app.productdetails.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrustSpotReview(
        @Expose @SerializedName("rating") val score: Float,
        @Expose @SerializedName("customer_name") val displayName: String,
        @Expose @SerializedName("comments") val content: String
): Parcelable {
    /**
     * The write order of score, displayName and content must match the read order in
     * createFromParcel, or fields would be read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(score)
        parcel.writeString(displayName)
        parcel.writeString(content)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TrustSpotReview> {
        override fun createFromParcel(parcel: Parcel) = TrustSpotReview(
                parcel.readFloat(), // score
                parcel.readString()!!, // displayName
                parcel.readString()!! // content
        )

        /**
         * Called by Parcel for arrays; every slot starts null until it is filled.
         */
        override fun newArray(size: Int): Array<TrustSpotReview?> = arrayOfNulls(size)
    }
}
