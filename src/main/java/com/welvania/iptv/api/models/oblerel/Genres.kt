/*
 * A genre with an id and a name, both defaulting to null.
 */
package com.welvania.iptv.api.models.oblerel

import kotlinx.serialization.Serializable

@Serializable
data class Genres(val id: Int? = null, val name: String? = null)
