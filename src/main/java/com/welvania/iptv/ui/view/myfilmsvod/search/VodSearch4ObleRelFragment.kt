/*
 * Filters the films passed as "movie" on every text change and shows the matches in a grid. A
 * click builds an ObleRelItems from the result's fields and navigates to the details screen.
 */
package com.welvania.iptv.ui.view.myfilmsvod.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import app.oblerel.list.VodMovieAdapter
import com.common.view.extensions.navigateTo
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.oblerel.ContentList
import com.welvania.iptv.api.models.oblerel.ObleRelItems

/** Searches the films handed over as "movie" by their title; a film found opens its details. */
class VodSearch4ObleRelFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vod_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val movies = requireArguments().getSerializable("movie") as List<ContentList.Result>
        val grid = view.findViewById<GridView>(R.id.searchGrid)
        view.findViewById<EditText>(R.id.searchText).doAfterTextChanged { text ->
            val query = text.toString()
            // A fresh adapter is set on each change. An empty query matches nothing, so clearing
            // the box empties the grid. Matching ignores case and treats a missing title as empty;
            // for example, "star" matches "Lone Star".
            grid.adapter = VodMovieAdapter(requireContext(), movies.filter { query.isNotEmpty() && it.title.orEmpty().contains(query, true) })
        }
        grid.setOnItemClickListener { parent, _, position, _ ->
            val film = parent.getItemAtPosition(position) as ContentList.Result
            navigateTo(
                R.id.action_vodSearch4ObleRelFragment_to_obleRelVodInfoFragment,
                bundleOf("movie" to ObleRelItems(film.id, film.title, film.genreIds, film.voteAverage, film.poster, film.backdrop))
            )
        }
    }
}
