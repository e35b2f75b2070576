package com.welvania.iptv.api.models.cineflix.movies

import kotlinx.serialization.Serializable

/** The Cineflix films; [Data] is one film. */
class MovieList {
    @Serializable
    data class Data(@JvmField val id: Int? = null, @JvmField val title: String? = null, @JvmField val poster: String? = null) {
        /** One source of a film: the link to play and the subtitles that go with it. */
        @Serializable
        data class Url(@JvmField val link: String? = null, @JvmField val subtitles: List<Subtitle>? = null)

        /** A subtitle, named after its language; [id] is the language's id ("-2121" is "Off"). */
        @Serializable
        data class Subtitle(@JvmField val id: String? = null, @JvmField val name: String? = null)
    }
}
