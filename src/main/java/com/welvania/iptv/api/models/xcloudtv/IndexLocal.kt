package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/** The live TV menu as the back end serves it: the genres, and the countries, languages and categories. */
@Serializable
data class IndexLocal(
    val index: Index = Index(),
    val countryAndLanguage: List<CountryAndLanguage> = emptyList()
) {
    @Serializable
    data class Index(val genres: List<Genres> = emptyList()) {
        @Serializable
        data class Genres(@JvmField val id: Int = 0, @JvmField val name: String? = null)
    }

    /** An entry of the language menu: [type] "1" a country, "2" a language, "3" a category; [code] names it. */
    @Serializable
    data class CountryAndLanguage(
        @JvmField val id: Int = 0,
        @JvmField val type: String? = null,
        @JvmField val code: String? = null
    )
}
