package com.welvania.iptv.api.models.cineflix.year

import kotlinx.serialization.Serializable

/** A year to filter by: [year] as the films carry it, [title] as the back end names it. */
@Serializable
data class CineflixYear(val year: String? = null, @JvmField val title: String? = null) : java.io.Serializable
