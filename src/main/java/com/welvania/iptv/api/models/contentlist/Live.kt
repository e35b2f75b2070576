package com.welvania.iptv.api.models.contentlist

import kotlinx.serialization.Serializable

/** One stream of a channel: its quality, its address and whether it is the channel's default ("1"). */
@Serializable
data class Live(
    @JvmField val quality: String? = null,
    @JvmField val url: String? = null,
    @JvmField val defaultFlag: String? = null
)
