/*
 * Shows the passed years in a YearAdapter grid, with the stored year selected. A click saves the
 * chosen year as JSON under "lastVodYear" and dismisses the dialog.
 */
package com.welvania.iptv.ui.view.myfilmsvod.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.year.adapter.YearAdapter
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import kotlinx.serialization.encodeToString

/**
 * The films' year filter: the years handed over as "yearList", the stored one selected. A pick is
 * stored under "lastVodYear", which the films grid keeps from then on.
 */
class VodYear4MyListFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vod_year, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val years = requireArguments().getSerializable("yearList") as List<CineflixYear>
        val prefs = requireContext().getPrefs()
        val adapter = YearAdapter(requireContext(), years)
        // indexOf relies on CineflixYear equality. A stored year missing from the list yields -1,
        // which marks no row.
        adapter.selectedPosition = years.indexOf(json.decodeFromString<CineflixYear>(prefs.getString("lastVodYear", "")!!))
        // The dialog layout's root view must be the GridView itself; otherwise this cast fails.
        val grid = view as GridView
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ ->
            prefs.edit().putString("lastVodYear", json.encodeToString(years[position])).apply()
            dismiss()
        }
    }
}
