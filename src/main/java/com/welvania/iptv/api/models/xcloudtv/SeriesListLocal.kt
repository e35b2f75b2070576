/*
 * Decodes a page of series; each entry's favourite flag is a var, so it can be changed after
 * decoding.
 */
package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/** A page of series. */
@Serializable
data class SeriesListLocal(@JvmField val tvseriesList: ArrayList<Tvseries> = ArrayList()) {

    @Serializable
    data class Tvseries(
        @JvmField val id: Int? = null,
        val genre: Int? = null,
        @JvmField var isFavorite: Boolean = false
    )
}
