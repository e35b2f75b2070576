package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/** The subtitles that the back end offers for a film or an episode. */
@Serializable
data class SubTitleListLocal(@JvmField val subtitles: ArrayList<Subtitles> = ArrayList()) {

    @Serializable
    data class Subtitles(@JvmField val name: String? = null, @JvmField val url: String? = null)
}
