/*
 * Binds the series search screen: the observer puts the found series into the fragment's adapter,
 * and the click listener opens a series' info by its id.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.search

import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.model.SeriesInfoModel
import app.result.ApiResult
import com.common.view.extensions.navigate
import com.common.view.extensions.showMessage
import com.common.view.extensions.visible
import com.rednetapp.zeentv.R
import com.welvania.iptv.data.Status

/** Lists the series that the search found. */
fun loadSeriesObserver(fragment: SeriesSearchFragment) = Observer<ApiResult<List<SeriesInfoModel>>> { result ->
    when (result.status) {
        Status.SUCCESS -> {
            // The data must not be null on success, or the !! throws.
            fragment.seriesAdapter.items = result.data!!
            fragment.seriesAdapter.notifyDataSetChanged()
            // Sets the adapter on each success, and the list rebinds to it.
            fragment.binding.seriesList.adapter = fragment.seriesAdapter
            // Shown only after a successful search.
            fragment.binding.searchSeriesText2.visible()
        }
        Status.ERROR -> fragment.showMessage(result.message)
        // Loading results are ignored and the list stays as it was.
        Status.LOADING -> {}
    }
}

/** Opens the info of the series picked. */
fun onSeriesItemClicked(fragment: SeriesSearchFragment) = AdapterView.OnItemClickListener { _, _, position, _ ->
    fragment.navigate(R.id.seriesInfoFragment, bundleOf("seriesId" to fragment.seriesAdapter.items[position].id))
}
