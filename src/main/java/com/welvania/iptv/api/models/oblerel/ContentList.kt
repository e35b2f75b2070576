package com.welvania.iptv.api.models.oblerel

import kotlinx.serialization.Serializable

@Serializable
data class ContentList(val results: List<Result> = emptyList()) {

    @Serializable
    data class Result(
        val id: Int? = null,
        val title: String? = null,
        val poster: String? = null,
        var favorite: Boolean = false
    )
}
