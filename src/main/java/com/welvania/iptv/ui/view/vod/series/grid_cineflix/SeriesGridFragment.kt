package com.welvania.iptv.ui.view.vod.series.grid_cineflix

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.common.view.extensions.navigate
import com.common.view.extensions.showMessage
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.data.Status
import com.welvania.iptv.databinding.FragmentSeriesGridBinding
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.adapter.SeriesAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The series grid: the back end's series in the language and year that its dialogs stored (all
 * while none is), with the header's entries that open the language, year and search dialogs.
 */
@AndroidEntryPoint(BaseFragment::class)
class SeriesGridFragment : Hilt_SeriesGridFragment<FragmentSeriesGridBinding>(R.layout.fragment_series_grid) {

    /** The SeriesVM that the dialogs share; a pick there sets refreshLive. */
    private val seriesVM: SeriesVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    @Inject
    lateinit var seriesAdapter: SeriesAdapter

    private var seriesJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.seriesGrid.adapter = seriesAdapter
        binding.llLanguage1.setOnClickListener { navigate(R.id.seriesLanguageFragment) }
        binding.llYear2.setOnClickListener { navigate(R.id.seriesYearFragment) }
        binding.llSearch3.setOnClickListener { navigate(R.id.seriesSearchFragment) }
        binding.seriesGrid.setOnItemClickListener { _, _, position, _ ->
            navigate(R.id.seriesInfoFragment, bundleOf("seriesId" to seriesAdapter.items[position].id))
        }
        seriesVM.refreshLive.observe(viewLifecycleOwner) {
            if (it == true) {
                seriesVM.refreshLive.value = false
                loadSeries()
            }
        }
        loadSeries()
    }

    private fun loadSeries() {
        val prefs = requireContext().getPrefs()
        val language = prefs.getString("lastSeriesLanguage", null)?.let { json.decodeFromString<CineflixLanguage>(it) }
        val year = prefs.getString("lastSeriesYear", null)?.let { json.decodeFromString<CineflixYear>(it).year }?.takeIf { it != "All" }
        binding.headerLanguage.text = language?.name
        binding.headerYear.text = year
        val params = listOfNotNull(language?.let { "language" to it.id.toString() }, year?.let { "year" to it }).toMap()
        // A load still on its way is for the pick before: only the latest one fills the grid.
        seriesJob?.cancel()
        seriesJob = viewLifecycleOwner.lifecycleScope.launch {
            seriesVM.searchSeriesAdapter(params).collect { result ->
                if (result.status != Status.SUCCESS) return@collect showMessage(result.message)
                seriesAdapter.items = result.data!!
                seriesAdapter.notifyDataSetChanged()
            }
        }
    }
}
