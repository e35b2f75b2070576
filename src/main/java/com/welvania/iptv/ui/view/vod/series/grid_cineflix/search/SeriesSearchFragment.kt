/*
 * Searches series from a dialog as the user types. Each text change builds a parameter map, with
 * action 1 and category "All", adds the typed text under "query", and passes it to the shared
 * SeriesVM. The resulting flow is turned into LiveData and observed for this view. Only the newest
 * query's LiveData stays observed, and an empty query clears the list instead of searching.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.navGraphViewModels
import com.rednetapp.zeentv.R
import com.welvania.iptv.databinding.FragmentSeriesSearchBinding
import com.welvania.iptv.di.module.AppDependency
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.adapter.SeriesAdapter
import com.welvania.iptv.utils.getSeriesParameters
import com.common.view.extensions.gone
import com.welvania.iptv.utils.text.DebouncingTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesSearchFragment : Hilt_SeriesSearchFragment() {
    lateinit var binding: FragmentSeriesSearchBinding
    private val seriesViewModel: SeriesVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    @Inject
    lateinit var dependency: AppDependency

    @Inject
    lateinit var seriesAdapter: SeriesAdapter

    /** The results of the last query; an earlier query's results no longer reach the list. */
    private var searchResults: LiveData<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var rootView = inflater.inflate(R.layout.fragment_series_search, container, false)
        binding = FragmentSeriesSearchBinding.bind(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)

        // The watcher receives the fragment lifecycle, and its callback does all of the searching
        // and clearing below.
        binding.searchSeriesText.addTextChangedListener(
            DebouncingTextWatcher(lifecycle) { query ->
                val parametersMap = getSeriesParameters(
                    dependency,
                    action = 1,
                    categoryId = "All"
                ).apply {
                    // The typed text is added after getSeriesParameters has built the map, so it
                    // sits alongside the action and category entries.
                    put("query", query!!)
                }

                // The previous results are detached first, even when the new text is empty, so a
                // slow earlier query cannot later refill the list or undo a clear.
                searchResults?.removeObservers(viewLifecycleOwner)
                // Any non-empty text searches, for example "a"; only "" takes the clearing branch.
                if (query.length >= 1) {
                        // asLiveData makes a new LiveData on every call, so it is kept in
                        // searchResults for the next change to detach.
                        searchResults = seriesViewModel.searchSeriesAdapter(parametersMap).asLiveData().also { it.observe(viewLifecycleOwner, loadSeriesObserver(this)) }
                } else {
                    // A null adapter leaves the list showing no rows.
                    binding.seriesList.adapter = null
                    binding.searchSeriesText2.gone()
                }
            }
        )
        binding.seriesList.setOnItemClickListener(onSeriesItemClicked(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is here and not in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

}
