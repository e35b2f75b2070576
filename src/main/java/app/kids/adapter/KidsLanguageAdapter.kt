/*
 * Supplies row views for a list of language entries, recycling each row through the data binding
 * stored in its root view's tag. The row at the inherited selectedPosition gets the selected
 * background and every other row the selector background, so the highlight follows
 * selectedPosition on each redraw.
 */
package app.kids.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage

import androidx.core.content.ContextCompat

import app.base.BaseListAdapter
import app.databinding.KidsLanguageBinding

class KidsLanguageAdapter @JvmOverloads constructor(
    private val context: Context,
    datum: List<CineflixLanguage>
) : BaseListAdapter<CineflixLanguage?>(context, datum) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: KidsLanguageBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_kids_language, parent, false)
            // Storing the binding in the tag lets a recycled convertView reuse it instead of
            // inflating again.
            binding.root.tag = binding
        } else {
            binding = convertView.tag as KidsLanguageBinding
        }
        val currentCategory = items.get(position)
        binding.setLanguage(currentCategory)
        // The background is set on every call because a recycled view may still carry the
        // highlight from another position.
        binding.languageContainer.background = if (selectedPosition == position) ContextCompat.getDrawable(context, R.drawable.tv_language_button_selected)
        else ContextCompat.getDrawable(context, R.drawable.tv_language_selector)
        return binding.root
    }
}
