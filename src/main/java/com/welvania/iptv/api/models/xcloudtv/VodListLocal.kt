package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/** The VOD list of the back end: films, series and the rest, each with its [Vod.type]. */
@Serializable
data class VodListLocal(val vods: List<Vod> = emptyList()) {

    /** One entry; type 3 is a series, [url] its trailer (none when null or empty). */
    @Serializable
    data class Vod(
        val id: Long? = null,
        val title: String? = null,
        val genre: String? = null,
        @JvmField val type: Int? = null,
        @JvmField val url: String? = null
    )
}
