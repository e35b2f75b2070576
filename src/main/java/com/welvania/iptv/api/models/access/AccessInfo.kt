package com.welvania.iptv.api.models.access

import kotlinx.serialization.Serializable

/** What the back end answers for an access code: the account, and its PIN for the child lock. */
@Serializable
data class AccessInfo(val code: String, val username: String? = null, val adultPin: String = "")
