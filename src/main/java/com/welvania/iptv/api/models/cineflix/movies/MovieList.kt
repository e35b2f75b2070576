package com.welvania.iptv.api.models.cineflix.movies

import kotlinx.serialization.Serializable

/** The Cineflix films; [Data] is one film. */
class MovieList {
    @Serializable
    data class Data(@JvmField val id: Int? = null, @JvmField val title: String? = null, @JvmField val poster: String? = null)
}
