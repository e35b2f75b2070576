/*
 * Lets the film travel as JSON text or inside a Bundle as a Parcelable, so it can reach the
 * details dialog either way.
 */
package com.welvania.iptv.api.models.oblerel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** The film that the details dialog shows; [genreIds] is a comma-separated list of genre ids. */
@Serializable
data class ObleRelItems(
    val id: Int? = null,
    val title: String? = null,
    val genreIds: String? = null,
    val voteAverage: Double? = null,
    val poster: String? = null,
    val backdrop: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id apart from 0, which writeInt could not do.
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(genreIds)
        parcel.writeValue(voteAverage)
        parcel.writeString(poster)
        parcel.writeString(backdrop)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that Android finds it as the Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<ObleRelItems> {
        override fun createFromParcel(parcel: Parcel) = ObleRelItems(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ObleRelItems>(size)
    }
}
