/*
 * Loads the data for the series screen: favourite ids, the content index, pages of series by
 * genre, and genres. Each loader collects a repository flow in viewModelScope into a collector
 * that gets this view model, and that collector fills the public LiveData and lists. Each call
 * starts another collection, and all of them stop when the view model is cleared.
 */
package com.welvania.iptv.ui.view.vod.series.leanback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.vod.leanback.LocaleFavoritesCollector
import app.vod.leanback.LocaleStatusCollector
import app.vod.leanback.SeriesDetailCollector
import app.vod.leanback.SeriesListCollector
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.SeriesLocaleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SeriesVMLocale @Inject constructor(val repository: SeriesLocaleRepository) : BaseVM() {
    /**
     * The mutable source behind favoriteSeries, public so the collector can set it.
     */
    @JvmField
    val favoritesLive = MutableLiveData<List<Long>>()

    /** The ids of the favourite series, for their marks. */
    val favoriteSeries: LiveData<List<Long>> get() = favoritesLive

    /** Each result of loading the content index, loading and failure included. */
    @JvmField
    val statusLive = MutableLiveData<ApiResult<IndexLocal>>()

    /** The series genres once loaded. */
    @JvmField
    val detailLive = MutableLiveData<List<Genres>>()

    /**
     * A val, so the collectors handed this view model change this list in place rather than
     * replacing it.
     */
    @JvmField
    val seriesBuffer = ArrayList<SeriesListLocal.Tvseries>()

    /**
     * A val, changed in place like seriesBuffer.
     */
    @JvmField
    val seriesList = ArrayList<SeriesListLocal.Tvseries>()

    @JvmField
    val seriesListLive = MutableLiveData<List<SeriesListLocal.Tvseries>>()

    @JvmField
    val countLive = MutableLiveData<Int>()

    /**
     * Each call adds another collection of the favourite ids.
     */
    fun getFavSeriesIdsForFavIcon() {
        viewModelScope.launch { repository.getFavoriteSeriesIds().collect(LocaleFavoritesCollector(this@SeriesVMLocale)) }
    }

    fun getContentIndex() {
        viewModelScope.launch { repository.getContentIndex().collect(LocaleStatusCollector(this@SeriesVMLocale)) }
    }

    /**
     * page and genre go to the repository unchanged.
     */
    fun getSeriesList(page: Int, genre: Int) {
        viewModelScope.launch { repository.getSeriesList(page, genre).collect(SeriesListCollector(this@SeriesVMLocale)) }
    }

    /**
     * Collects the genres into a collector that gets this view model.
     */
    fun getgenreeee() {
        viewModelScope.launch { repository.getGenres().collect(SeriesDetailCollector(this@SeriesVMLocale)) }
    }
}
