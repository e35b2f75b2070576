package com.welvania.iptv.repository

import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.oblerel.ContentList
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.database.dao.VodDao
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.network.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/** The films from the back end, with the favourites and the watch history of the database. */
@Singleton
class VodRepository @Inject constructor(private val client: ApiClient, private val dao: VodDao) {

    /** The favourite films' ids, null while they load; the contents wait for them. */
    val favVodIds = MutableStateFlow<List<Long>?>(null)

    suspend fun getGenres() = client.get<List<Genres>>("film_genres")

    /** The films of [type], each marked when it is a favourite. */
    fun getContents(type: String): Flow<List<ContentList.Result>> = flow {
        val favIds = favVodIds.filterNotNull().first()
        val contents = client.get<List<ContentList.Result>>("films", mapOf("type" to type)).data.orEmpty()
        emit(contents.onEach { it.favorite = it.id?.toLong() in favIds })
    }

    /** The ids of the films of [type] in the watch history, the latest first. */
    suspend fun getVodIds(type: Int) = dao.watchedIds(type)

    /** Whether the film [id] is a favourite, again on each change; [type] is the contents' type. */
    fun observeVod(id: String, type: String): Flow<Boolean> = dao.observeFav(id.toLong())

    suspend fun getWatchHistory(type: Int, id: Int) = dao.watchHistory(type, id)

    suspend fun deleteWatchHistory(type: Int, id: Int) = dao.deleteWatchHistory(type, id)

    /** Keeps [history] as the film's only entry. */
    suspend fun saveWatchHistory(history: WatchHistory) {
        dao.deleteWatchHistory(history.type, history.vodId)
        dao.insertWatchHistory(history)
    }

    /** The sources of the film [filmId], in the order that the player tries them. */
    suspend fun getSources(filmId: Int) = client.get<List<MovieList.Data.Url>>("film_sources", mapOf("filmId" to filmId))
}
