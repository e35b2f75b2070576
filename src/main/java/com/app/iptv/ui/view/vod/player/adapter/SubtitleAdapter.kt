/*
 * Lists a film's subtitles, one row per subtitle, and highlights the one whose id matches the
 * stored language. The constructor picks the highlighted position once, from preferences. getView
 * then inflates or reuses a VodLanguageBinding kept in the row's tag, and sets the row's label and
 * background.
 */
package com.app.iptv.ui.view.vod.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseListAdapter
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.databinding.VodLanguageBinding
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList

/**
 * The player's subtitle choices, each under its own name or else its language's, with the
 * subtitle of the stored language ("lastVodLanguage") highlighted.
 */
class SubtitleAdapter(
    private val context: Context,
    @JvmField val subtitles: List<MovieList.Data.Subtitle>,
    private val languages: List<CineflixLanguage>
) : BaseListAdapter<MovieList.Data.Subtitle>(context, subtitles) {

    init {
        // Any failure to read or decode the stored language gives null instead of an exception.
        val stored = runCatching {
            json.decodeFromString<CineflixLanguage>(context.getPrefs().getString("lastVodLanguage", "")!!).id
        }.getOrNull()
        // Subtitle ids are text, so each one is parsed before the comparison. With stored id 3 and
        // subtitle ids "5" and "3", position 1 is highlighted; with no match the position stays
        // -1.
        selectedPosition = subtitles.indexOfFirst { it.id?.toIntOrNull() == stored }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The binding rides in the row's plain tag, so a recycled row skips inflation.
        val binding = convertView?.tag as? VodLanguageBinding ?: DataBindingUtil.inflate<VodLanguageBinding>(
            LayoutInflater.from(context), R.layout.item_vod_language_4myfilms, parent, false
        ).also { it.root.tag = it }
        val subtitle = items[position]
        // With no name and id "2", the row shows the name of the language whose numeric id is 2;
        // with no such language the label is cleared.
        binding.setLanguage(subtitle.name ?: languages.firstOrNull { it.id == subtitle.id?.toIntOrNull() }?.name)
        binding.languageContainer.background = ContextCompat.getDrawable(
            context, if (selectedPosition == position) R.drawable.tv_language_button_selected else R.drawable.tv_language_selector
        )
        return binding.root
    }
}
