package com.welvania.iptv.ui.leanback_helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.listener.TrailerListener
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment

/**
 * The rows of the series browse screen: one row a genre, one card a series, the favourites marked.
 * Selecting a card makes its series the one whose trailer the hosting screen plays, and starts the
 * trailer timer; then the listener set here hears of it.
 */
class LeanbackContainerFragment : RowsSupportFragment() {

    private var onSelected: (View?, Int) -> Unit = { _, _ -> }
    private var onClicked: (View?, Int) -> Unit = { _, _ -> }

    init {
        super.setOnItemViewSelectedListener(OnItemViewSelectedListener { holder, item, _, row ->
            val vod = item as? VodListLocal.Vod ?: return@OnItemViewSelectedListener
            (parentFragment as? LeanbackSeriesFragment)?.vod = vod
            (parentFragment as? TrailerListener)?.startTrailer()
            onSelected(holder?.view, positionOf(item, row))
        })
        super.setOnItemViewClickedListener(OnItemViewClickedListener { holder, item, _, row ->
            onClicked(holder?.view, positionOf(item, row))
        })
    }

    fun setOnItemViewSelectedListener(listener: (View?, Int) -> Unit) {
        onSelected = listener
    }

    fun setOnItemViewClickedListener(listener: (View?, Int) -> Unit) {
        onClicked = listener
    }

    /**
     * Shows [vods] in one row a genre, in the order of the genres' first series. The index's
     * layout, card, row and title types and [flag] leave this one plain layout as it is.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showList(
        vods: List<VodListLocal.Vod>, favoriteIds: List<Long>?, layoutType: Int?, cardType: Int?,
        rowType: Int?, titleType: Int?, flag: Boolean
    ) {
        val cards = SeriesCardPresenter(favoriteIds.orEmpty())
        adapter = ArrayObjectAdapter(ListRowPresenter()).apply {
            vods.groupBy { it.genre }.entries.forEachIndexed { index, (genre, series) ->
                add(ListRow(HeaderItem(index.toLong(), genre), ArrayObjectAdapter(cards).apply { addAll(0, series) }))
            }
        }
    }

    /** Leanback's views need its theme attributes, which the app's theme lacks. */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(requireContext(), androidx.leanback.R.style.Theme_Leanback))

    private fun positionOf(item: Any, row: Row?) = ((row as? ListRow)?.adapter as? ArrayObjectAdapter)?.indexOf(item) ?: -1

    private class SeriesCardPresenter(private val favoriteIds: List<Long>) : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leanback_series, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
            val vod = item as VodListLocal.Vod
            holder.view.findViewById<TextView>(R.id.seriesTitle).text = vod.title
            holder.view.findViewById<View>(R.id.seriesFavorite).visibility =
                if (vod.id in favoriteIds) View.VISIBLE else View.GONE
        }

        override fun onUnbindViewHolder(holder: ViewHolder) {}
    }
}
