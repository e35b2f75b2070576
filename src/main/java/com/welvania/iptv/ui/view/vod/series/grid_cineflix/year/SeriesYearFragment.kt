/*
 * Shows a dialog listing the years in which series are available. onViewCreated asks SeriesVM to
 * load the years, observes seriesYears through YearDataObserver, and sends item clicks to
 * YearItemClickListener. SeriesVM is scoped to R.id.nav_graph, so the loaded years and any state
 * the click handler sets are shared with other fragments in that graph.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.rednetapp.zeentv.R
import com.welvania.iptv.databinding.FragmentSeriesYearBinding
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import app.year.adapter.YearAdapter
import app.vod.seriesyear.YearDataObserver
import app.vod.seriesyear.YearItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesYearFragment : Hilt_SeriesYearFragment() {
    lateinit var binding: FragmentSeriesYearBinding
    val seriesVM: SeriesVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    @Inject
    lateinit var dependency: YearAdapter

    /** The grid's adapter, which YearDataObserver builds for each list of years. */
    lateinit var seriesYearAdapter: YearAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var rootView = inflater.inflate(R.layout.fragment_series_year, container, false)
        binding = FragmentSeriesYearBinding.bind(rootView)

        // bind wraps rootView, so binding.root is the same view that was inflated.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)
        // The load is requested before observing. A value posted in between still reaches the
        // observer, because LiveData delivers its latest value once the view is active.
        seriesVM.getSeriesYearList()
        seriesVM.seriesYears.observe(viewLifecycleOwner, YearDataObserver(this))
        binding.yearList.setOnItemClickListener(
            YearItemClickListener(this)
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before onCreateDialog runs, which comes after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

}
