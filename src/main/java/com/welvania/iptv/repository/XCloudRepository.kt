package com.welvania.iptv.repository

import app.result.ApiResult
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/** The XCloud part of the back end that its players use. */
@Singleton
class XCloudRepository @Inject constructor(private val client: ApiClient) {

    /** The subtitles of the film or episode [id]. */
    fun getSubtitles(id: Int): Flow<ApiResult<SubTitleListLocal>> = flow {
        emit(client.get("xcloud_subtitles/$id"))
    }
}
