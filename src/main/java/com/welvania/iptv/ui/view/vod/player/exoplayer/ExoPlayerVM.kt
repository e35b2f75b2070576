package com.welvania.iptv.ui.view.vod.player.exoplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.repository.VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The film player's data: the film's sources, the subtitle languages, the watch history. */
@HiltViewModel
class ExoPlayerVM @Inject constructor(
    val repository: VodRepository,
    cineflixRepository: CineflixRepository
) : BaseVM() {

    /** The film's sources, in the order that they are tried. */
    @JvmField
    var urls: List<MovieList.Data.Url>? = null

    /** Set again on each request: every answer moves the player on to the next source. */
    val sources = MutableLiveData<ApiResult<List<MovieList.Data.Url>>>()

    val languages = cineflixRepository.getSeriesLanguages().asLiveData()

    fun getSources(filmId: Int) {
        viewModelScope.launch {
            val result = repository.getSources(filmId)
            urls = result.data
            sources.value = result
        }
    }
}
