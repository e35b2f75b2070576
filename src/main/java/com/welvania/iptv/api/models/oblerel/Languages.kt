/*
 * A content language; the all-null Languages() stands for none picked.
 */
package com.welvania.iptv.api.models.oblerel

import kotlinx.serialization.Serializable

@Serializable
data class Languages(val id: String? = null, val name: String? = null)
