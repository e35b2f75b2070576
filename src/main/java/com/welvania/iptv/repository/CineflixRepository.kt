package com.welvania.iptv.repository

import app.model.SeriesInfoModel
import app.result.ApiResult
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/** The Cineflix part of the back end: the series with their languages and years, the adult films and their genres. */
@Singleton
class CineflixRepository @Inject constructor(private val client: ApiClient) {

    fun getSeriesLanguages(): Flow<ApiResult<List<CineflixLanguage>>> = flow {
        emit(ApiResult.loading())
        emit(client.get("cineflix_languages"))
    }

    fun getSeriesYears(): Flow<ApiResult<List<CineflixYear>>> = flow {
        emit(ApiResult.loading())
        emit(client.get("cineflix_years"))
    }

    /** The series whose texts hold the "query" of [params]. */
    fun searchSeries(params: Map<String, String>): Flow<ApiResult<List<SeriesInfoModel>>> = flow {
        emit(client.get("cineflix_series", params + ("search" to params["query"])))
    }

    fun getSeriesInfo(id: Int): Flow<SeriesInfoModel> = flow {
        client.get<SeriesInfoModel>("cineflix_series/$id").data?.let { emit(it) }
    }

    fun getCineflixAdultGenres(): Flow<ApiResult<List<CineflixGenreListItem>>> = flow {
        emit(ApiResult.loading())
        emit(client.get("cineflix_adult_genres"))
    }

    /** The adult films whose fields have the values of [fieldMap]. */
    fun getAdultList(fieldMap: Map<String, String>): Flow<ApiResult<List<MovieList.Data>>> = flow {
        emit(ApiResult.loading())
        emit(client.get("cineflix_adult_movies", fieldMap))
    }
}
