package com.welvania.iptv.repository

import app.data.defaults.DefaultIndexHolder
import app.data.defaults.DefaultVodListHolder
import app.result.ApiResult
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/** The series browse screen's part of the back end: the main lists, favourite series, series and genres. */
@Singleton
class SeriesLocaleRepository @Inject constructor(private val client: ApiClient) {

    /**
     * Loads the main lists, the content index and the VOD list, into DefaultIndexHolder and
     * DefaultVodListHolder, then gives the favourite series ids; gives nothing when a list fails.
     */
    fun dataMainListsLig(): Flow<List<Long>> = flow {
        val index = client.get<IndexLocal>("xcloudtv_index").data?.index ?: return@flow
        val vods = client.get<VodListLocal>("xcloudtv_vodlist").data ?: return@flow
        DefaultIndexHolder.index = index
        DefaultVodListHolder.vodList = vods.vods
        emitAll(getFavoriteSeriesIds())
    }

    fun getFavoriteSeriesIds(): Flow<List<Long>> = flow {
        emit(client.get<List<VodListLocal.Vod>>("xcloudtv_favorite_series").data.orEmpty().mapNotNull { it.id })
    }

    fun getContentIndex(): Flow<ApiResult<IndexLocal>> = flow {
        emit(ApiResult.loading())
        emit(client.get("xcloudtv_index"))
    }

    /** The series of [genre] (all of them for 0); the back end has one page. */
    fun getSeriesList(page: Int, genre: Int): Flow<ApiResult<SeriesListLocal>> = flow {
        val result = client.get<ArrayList<SeriesListLocal.Tvseries>>("xcloudtv_series", mapOf("page" to page, "genre" to genre.takeIf { it != 0 }))
        emit(ApiResult(result.status, result.data?.let { SeriesListLocal(it) }, result.message, result.error))
    }

    fun getGenres(): Flow<ApiResult<List<Genres>>> = flow {
        emit(client.get("xcloudtv_series_genres"))
    }
}
