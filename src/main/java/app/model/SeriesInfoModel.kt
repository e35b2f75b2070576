package app.model

import kotlinx.serialization.Serializable

/** A series as the back end describes it: the search lists these, the info screen shows one. */
@Serializable
data class SeriesInfoModel(
    @JvmField val id: Int? = null,
    @JvmField val name: String? = null,
    val year: String? = null,
    val plot: String? = null
)
