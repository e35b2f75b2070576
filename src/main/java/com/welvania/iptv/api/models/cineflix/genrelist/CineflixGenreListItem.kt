/*
 * A genre entry with an id and a name, both null when absent.
 */
package com.welvania.iptv.api.models.cineflix.genrelist

import kotlinx.serialization.Serializable

@Serializable
data class CineflixGenreListItem(@JvmField val id: Int? = null, @JvmField val name: String? = null)
