package app.base

import android.content.Context
import android.widget.BaseAdapter

/**
 * A list adapter over [items] that remembers the highlighted row in [selectedPosition]; each
 * subclass draws its rows in getView.
 */
abstract class BaseListAdapter<T>(context: Context, @JvmField var items: List<T>) : BaseAdapter() {

    @JvmField
    var selectedPosition = -1

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
