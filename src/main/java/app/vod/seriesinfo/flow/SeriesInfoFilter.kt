package app.vod.seriesinfo.flow

import app.model.SeriesInfoModel
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.seriesinfo.SeriesInfoFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands [downstream] only the info of the series that [fragment] was opened for. */
class SeriesInfoFilter<T : SeriesInfoModel>(
    private val downstream: FlowCollector<T>,
    private val fragment: SeriesInfoFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.id == fragment.seriesId) downstream.emit(value)
    }
}
