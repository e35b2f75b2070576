package com.welvania.iptv.repository

import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.database.dao.TvDao
import com.welvania.iptv.network.ApiClient
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TvRepository @Inject constructor(val dao: TvDao, private val client: ApiClient) {

    /** The genres and the language menu's entries. */
    suspend fun index() = client.get<IndexLocal>("xcloudtv_index")

    /** The channels whose fields have the values of [filter] (genreId, languageCode …). */
    suspend fun channels(filter: Map<String, Any?>) = client.get<List<LiveItem>>("channels", filter)
}
