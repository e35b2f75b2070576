package app.tv.listeners.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseListAdapter
import com.rednetapp.zeentv.R

/** The live TV screen's lists: a text row for each item, as [label] words it, the selected one highlighted. */
open class TvListAdapter<T>(
    private val context: Context,
    items: List<T>,
    private val label: (T) -> String?
) : BaseListAdapter<T>(context, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_tv_row, parent, false)) as TextView
        row.text = label(items[position])
        row.background = ContextCompat.getDrawable(
            context, if (position == selectedPosition) R.drawable.vod_category_selected else R.drawable.vod_genre_selector
        )
        return row
    }
}
