/*
 * Builds row views for a list of years, which may contain null entries that are passed straight to
 * the binding. Rows recycle their binding through the root tag, and the inherited selectedPosition
 * picks the selected background.
 */
package app.year.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.year.CineflixYear

import androidx.core.content.ContextCompat

import app.base.BaseListAdapter
import app.databinding.YearBinding

class YearAdapter @JvmOverloads constructor(
    private val context: Context,
    datum: List<CineflixYear?>
) :
    BaseListAdapter<CineflixYear?>(context, datum) {
    /**
     * Each getView call overwrites this with the binding of the row just drawn, so after a call it
     * refers to that row only.
     */
    lateinit var binding: YearBinding

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        binding = if (convertView == null) {
            YearBinding.inflate(LayoutInflater.from(context), parent, false).apply {
                root.tag = this
            }
        } else {
            convertView.tag as YearBinding
        }
        binding.yearContainer.background = if (selectedPosition == position) ContextCompat.getDrawable(context, R.drawable.tv_language_button_selected)
        else ContextCompat.getDrawable(context, R.drawable.tv_language_selector)
        binding.setYear(items.get(position))
        return binding.root
    }
}
