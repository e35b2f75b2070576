package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/**
 * The content index of the back end: how the screens lay out the lists, and the live TV menu's
 * genres and its countries, languages and categories.
 */
@Serializable
data class IndexLocal(
    val index: Index? = null,
    val countryAndLanguage: List<CountryAndLanguage> = emptyList()
) {

    @Serializable
    data class Index(
        @JvmField val layoutType: Int? = null,
        @JvmField val cardType: Int? = null,
        @JvmField val rowType: Int? = null,
        @JvmField val titleType: Int? = null,
        val genres: List<Genres> = emptyList()
    ) {
        @Serializable
        data class Genres(@JvmField val id: Int = 0, @JvmField val name: String? = null)

        /** A content language, as stored under "lastVodLanguage". */
        @Serializable
        data class Languages(@JvmField val id: Int? = null)
    }

    /** An entry of the language menu: [type] "1" a country, "2" a language, "3" a category; [code] names it. */
    @Serializable
    data class CountryAndLanguage(
        @JvmField val id: Int = 0,
        @JvmField val type: String? = null,
        @JvmField val code: String? = null
    )
}
