package com.welvania.iptv.api.models.cineflix.movies

import kotlinx.serialization.Serializable

/** The Cineflix films. */
class MovieList {
    /** A film. */
    class Data {
        /** One source of a film: the link to play and the subtitles that go with it. */
        @Serializable
        data class Url(@JvmField val link: String? = null, @JvmField val subtitles: List<Subtitle>? = null)

        /** A subtitle, named after its language; [id] is the language's id ("-2121" is "Off"). */
        @Serializable
        data class Subtitle(@JvmField val id: String? = null, @JvmField val name: String? = null)
    }
}
