package com.welvania.iptv.api.models.access

import kotlinx.serialization.Serializable

/** What the back end answers for an access code. */
@Serializable
data class AccessInfo(val code: String, val username: String? = null)
