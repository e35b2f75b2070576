package com.welvania.iptv.api.models.oblerel

import kotlinx.serialization.Serializable

@Serializable
data class ContentList(val results: List<Result> = emptyList()) {

    /** A film: [genreIds] is a comma-separated list of genre ids. */
    @Serializable
    data class Result(
        val id: Int? = null,
        val title: String? = null,
        val poster: String? = null,
        var favorite: Boolean = false,
        val genreIds: String? = null,
        val languageId: Int? = null,
        val year: Int? = null,
        val voteAverage: Double? = null,
        val backdrop: String? = null
    ) : java.io.Serializable {
        /** [favorite] under the name that the films screen uses. */
        var isFav: Boolean
            get() = favorite
            set(value) {
                favorite = value
            }
    }
}
