/*
 * Holds the Cineflix series data that the series screens share through the navigation graph,
 * including the grid, its dialogs and the info page. Language and year lists come from the
 * repository; searches and series info are returned as flows for the caller to collect.
 * refreshLive carries a dialog's pick to the grid, which resets it to false and loads again.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.SeriesInfoModel
import app.result.ApiResult
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.CineflixRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SeriesVM @Inject constructor(val repository: CineflixRepository) : BaseVM() {
    /**
     * Filled only by getSeriesYearList. It holds the latest result, including loading and error
     * results.
     */
    val seriesYears = MutableLiveData<ApiResult<List<CineflixYear>>>()

    /** Set when the language or year picked changes, so the series shown are loaded again. */
    @JvmField
    val refreshLive = MutableLiveData<Boolean>()

    /**
     * Each call builds a new LiveData on a new flow, so every caller loads the list again.
     */
    fun getLanguageCatList(): LiveData<ApiResult<List<CineflixLanguage>>> = repository.getSeriesLanguages().asLiveData()

    fun getSeriesYearList() {
        // Each call starts another collection in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            repository.getSeriesYears().collect { seriesYears.value = it }
        }
    }

    /**
     * Keys as the grid sends them: "language" with the language id, "year" with the year. An empty
     * map asks for all series.
     */
    fun searchSeriesAdapter(params: Map<String, String>): Flow<ApiResult<List<SeriesInfoModel>>> = repository.searchSeries(params)

    /**
     * Returns the flow as it is; nothing loads until someone collects it.
     */
    fun getSeriesInfo(id: Int): Flow<SeriesInfoModel> = repository.getSeriesInfo(id)
}
