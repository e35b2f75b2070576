/*
 * Renders each adult genre as a row from VodGenreBinding, reusing a recycled row's binding kept in
 * its view tag. The row at BaseListAdapter's selectedPosition gets the selected background, and
 * every other row gets the selector.
 */
package com.welvania.iptv.ui.view.adult.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseListAdapter
import app.databinding.VodGenreBinding
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem

/** The adult genres, the selected one highlighted. */
class AdultGenreAdapter(private val context: Context, items: List<CineflixGenreListItem>) :
    BaseListAdapter<CineflixGenreListItem>(context, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view carries its binding in its tag, so only a new row is inflated. The apply
        // stores the binding on that new row for later reuse.
        val binding = convertView?.tag as VodGenreBinding?
            ?: VodGenreBinding.inflate(LayoutInflater.from(context), parent, false).apply { root.tag = this }
        binding.genreContainer.background = ContextCompat.getDrawable(context,
            if (selectedPosition == position) R.drawable.vod_category_selected else R.drawable.vod_genre_selector)
        binding.setGenre(items[position].name)
        return binding.root
    }
}
