package com.welvania.iptv.api.models.contentlist

import android.os.Parcel
import android.os.Parcelable

/** One stream of a channel; the quality dialog gets a channel's streams as a parcelled list. */
class Live(@JvmField var quality: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(quality)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Live> {
            override fun createFromParcel(source: Parcel): Live = Live(source.readString())

            override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
        }
    }
}
