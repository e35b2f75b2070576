package com.welvania.iptv.api.models.contentlist

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One stream of a channel: its quality, its address and whether it is the channel's default ("1");
 * the quality dialog gets a channel's streams as a parcelled list.
 */
@Serializable
class Live(
    @JvmField var quality: String? = null,
    @JvmField val url: String? = null,
    @JvmField val defaultFlag: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(quality)
        dest.writeString(url)
        dest.writeString(defaultFlag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Live> {
            override fun createFromParcel(source: Parcel): Live = Live(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
        }
    }
}
