package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/** The content index of the back end: how the screens lay out the lists. */
@Serializable
data class IndexLocal(val index: Index? = null) {

    @Serializable
    data class Index(
        @JvmField val layoutType: Int? = null,
        @JvmField val cardType: Int? = null,
        @JvmField val rowType: Int? = null,
        @JvmField val titleType: Int? = null
    )
}
