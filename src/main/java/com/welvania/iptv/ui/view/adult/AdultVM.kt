/*
 * Holds the genre and movie state for the adult section and starts repository loads in
 * viewModelScope, so a running fetch is cancelled when this view model is cleared. Each load
 * collects a repository flow into a collector object built with this view model, and for movie
 * lists also with the request's field map.
 */
package com.welvania.iptv.ui.view.adult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.repository.TvRepository
import app.result.ApiResult
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AdultVM @Inject constructor(var cineflixRepository: CineflixRepository, tvRepository: TvRepository) : BaseVM() {
    /**
     * The fragment checks value?.data to skip a second genre fetch, so anything stored here is
     * reused by later views while this view model lives.
     */
    val genresLiveData: MutableLiveData<ApiResult<List<CineflixGenreListItem>?>> = MutableLiveData()
    val moviesLiveData: MutableLiveData<List<MovieList.Data>> = MutableLiveData()
    var movieList: ArrayList<MovieList.Data> = arrayListOf()
    val selectedPosition: MutableLiveData<Int> = MutableLiveData()

    fun getAdultGenres() {
        viewModelScope.launch {
            cineflixRepository.getCineflixAdultGenres().collect(GenresCollector(this@AdultVM))
        }
    }

    /**
     * The same fieldMap goes to both the repository request and the collector.
     */
    fun getAdultList(fieldMap: Map<String, String>) {
        viewModelScope.launch {
            cineflixRepository.getAdultList(fieldMap).collect(AdultListCollector(this@AdultVM,fieldMap))
        }
    }
}
