/*
 * A language entry with an id and a name, both null when absent.
 */
package com.welvania.iptv.api.models.cineflix.languagelist

import kotlinx.serialization.Serializable

@Serializable
data class CineflixLanguage(@JvmField val id: Int? = null, @JvmField val name: String? = null)
