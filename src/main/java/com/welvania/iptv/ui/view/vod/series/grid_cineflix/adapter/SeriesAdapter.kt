/*
 * Shows each series from the shared list as one row with its name.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseListAdapter
import app.model.SeriesInfoModel
import com.rednetapp.zeentv.R

/** The series that a search found, one name a row. */
class SeriesAdapter(private val context: Context, datum: List<SeriesInfoModel>) :
    BaseListAdapter<SeriesInfoModel>(context, datum) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when there is one. It inflates with parent but without
        // attaching, because the ListView adds the row itself.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_series, parent, false)
        // Reads the current items, so a new list shows only after notifyDataSetChanged.
        row.findViewById<TextView>(R.id.seriesName).text = items[position].name
        return row
    }
}
