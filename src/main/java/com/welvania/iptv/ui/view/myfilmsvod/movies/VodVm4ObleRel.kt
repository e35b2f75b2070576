/*
 * Loads the film genres once, when the view model is created. They go both into the genreList
 * LiveData and into the file-level genreList that the details dialog reads. A failed load is only
 * logged and leaves both unset. getFavVodIdsForFavIcon refreshes the repository's favourite ids.
 */
package com.welvania.iptv.ui.view.myfilmsvod.movies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.data.Status
import com.welvania.iptv.repository.FavoritesRepository
import com.welvania.iptv.repository.VodRepository
import com.welvania.iptv.ui.view.myfilmsvod.data.genreList as knownGenres
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/** The films screen and its details dialog: the genres, the films and the favourites. */
@HiltViewModel
class VodVm4ObleRel @Inject constructor(
    val repository: VodRepository,
    val favoritesRepository: FavoritesRepository
) : BaseVM() {

    val genreList = MutableLiveData<List<Genres>>()

    init {
        viewModelScope.launch {
            val result = repository.getGenres()
            if (result.status == Status.SUCCESS) {
                // The shared list is set before the LiveData, so observers of genreList find it
                // already filled.
                knownGenres = result.data
                genreList.value = result.data!!
            } else {
                Timber.e(result.error, result.message)
            }
        }
    }

    /** Loads the favourites' ids, which mark the films that getContents loads next. */
    fun getFavVodIdsForFavIcon() {
        // The ids are cleared first, so observers see null while the new ids load rather than
        // stale ones.
        repository.favVodIds.value = null
        viewModelScope.launch { repository.favVodIds.value = favoritesRepository.ids() }
    }
}
