/*
 * Shows each quality string as one TextView row. The row at BaseListAdapter's selectedPosition
 * gets the selected background, and every other row gets the selector.
 */
package com.welvania.iptv.ui.view.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseListAdapter
import com.rednetapp.zeentv.R

/** The stream qualities, one row each, the selected one highlighted. */
class QualityAdapter(
    private val context: Context,
    qualities: List<String>,
    listener: OnQualityClickListener
) : BaseListAdapter<String>(context, qualities) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused as is; item_quality's root must be a TextView or the cast
        // fails.
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_quality, parent, false)) as TextView
        // The background is reset on every bind, so a recycled row that was highlighted loses the
        // highlight.
        row.background = if (selectedPosition == position) ContextCompat.getDrawable(context, R.drawable.tv_language_button_selected)
        else ContextCompat.getDrawable(context, R.drawable.tv_language_selector)
        row.text = items[position]
        return row
    }
}
