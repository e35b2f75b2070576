package com.welvania.iptv.api.models.contentlist

import kotlinx.serialization.Serializable

/** A channel's streams, one a quality, and its archive address ({time} where the start goes). */
@Serializable
data class Streams(
    @JvmField val lives: List<Live> = emptyList(),
    @JvmField val archiveUrl: String? = null
)
