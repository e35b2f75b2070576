package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

class IndexLocal {

    class Index {

        /** A content language, as stored under "lastVodLanguage". */
        @Serializable
        data class Languages(@JvmField val id: Int? = null)
    }
}
