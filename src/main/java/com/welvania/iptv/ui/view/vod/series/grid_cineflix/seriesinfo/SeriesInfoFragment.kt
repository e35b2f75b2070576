/*
 * Shows one series' details, using the nav-graph SeriesVM shared with the grid and the search. The
 * id comes from the arguments, and SeriesInfoCollector wraps the view model's flow with this
 * fragment before each emitted model is bound to the layout.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.seriesinfo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.model.SeriesInfoModel
import app.vod.seriesinfo.flow.SeriesInfoCollector
import com.rednetapp.zeentv.R
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.databinding.FragmentSeriesInfoBinding
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The info of the series picked in the search: argument "seriesId". */
@AndroidEntryPoint(BaseFragment::class)
class SeriesInfoFragment : Hilt_SeriesInfoFragment<FragmentSeriesInfoBinding>(R.layout.fragment_series_info) {
    /**
     * The same instance the grid and the dialogs use while the nav graph is on the stack.
     */
    private val seriesVM: SeriesVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    /**
     * If "seriesId" is missing, getInt gives 0.
     */
    val seriesId: Int get() = requireArguments().getInt("seriesId")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val info: Flow<SeriesInfoModel> = SeriesInfoCollector(seriesVM.getSeriesInfo(seriesId), this@SeriesInfoFragment)
            // Each emitted model is bound again, so later emissions replace what is shown.
            info.collect { binding.setInfo(it) }
        }
    }
}
