package com.welvania.iptv.repository

import app.result.ApiResult
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RedIptvRepository @Inject constructor(private val client: ApiClient) {

    /** The access that [code] gives, or the back end's error for an unknown code. */
    fun getAccessInfo(code: String): Flow<ApiResult<AccessInfo>> = flow { emit(client.get<AccessInfo>("access/$code")) }
}
