package com.welvania.iptv.api.models.contentlist

import kotlinx.serialization.Serializable

/** A live TV channel, with the genre, language, country and category that the menu narrows by. */
@Serializable
data class LiveItem(
    @JvmField val id: Int = 0,
    @JvmField val name: String? = null,
    @JvmField val genreId: String? = null,
    @JvmField val languageCode: String? = null,
    @JvmField val countryCode: String? = null,
    @JvmField val categoryCode: String? = null,
    @JvmField val streams: Streams? = null
)
