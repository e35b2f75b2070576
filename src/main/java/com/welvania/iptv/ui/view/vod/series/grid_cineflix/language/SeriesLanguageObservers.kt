/*
 * Binds the series language dialog. One function fills the list and marks the stored choice; the
 * other saves a new pick to preferences and tells the grid through refreshLive. The row index is
 * kept as JSON under one key and the language under "lastSeriesLanguage", and the grid reads the
 * language when it loads.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.language

import android.content.SharedPreferences
import android.widget.AdapterView
import androidx.lifecycle.Observer
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.result.ApiResult
import com.common.view.extensions.showMessage
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.data.Status
import kotlinx.serialization.encodeToString

/**
 * The key where the picked row index is kept as a JSON-encoded Int.
 */
private const val POSITION = "lastSeriesLanguagePosition"

/**
 * Gives -1 when nothing is stored, so no row index matches on the first pick.
 */
private fun storedPosition(prefs: SharedPreferences) = prefs.getString(POSITION, null)?.let { json.decodeFromString<Int>(it) } ?: -1

/** Lists the languages in the dialog with the stored one selected. */
fun getLanguageCatList(fragment: SeriesLanguageFragment) = Observer<ApiResult<List<CineflixLanguage>>> { result ->
    when (result.status) {
        Status.SUCCESS -> {
            // Items are set before the selection, so the stored index refers to this list.
            fragment.dependency.items = result.data!!
            fragment.dependency.selectedPosition = storedPosition(fragment.requireContext().getPrefs())
            fragment.binding.languageList.adapter = fragment.dependency
            // Puts focus on the list so the remote can move through it at once.
            fragment.binding.languageList.requestFocus()
        }
        Status.ERROR -> fragment.showMessage(result.message)
        // Loading results are ignored and the list stays as it was.
        Status.LOADING -> {}
    }
}

/** Stores a language other than the stored one and asks for the series again; closes the dialog either way. */
fun onLanguageItemClicked(fragment: SeriesLanguageFragment) = AdapterView.OnItemClickListener { _, _, position, _ ->
    val prefs = fragment.requireContext().getPrefs()
    // Picking the stored row again, for example 2 when 2 is stored, saves nothing and does not
    // reload.
    if (position != storedPosition(prefs)) {
        // Both keys go in one apply, so the index and the language stay in step.
        prefs.edit().putString(POSITION, json.encodeToString(position))
            .putString("lastSeriesLanguage", json.encodeToString(fragment.dependency.items[position])).apply()
        // The grid's observer sees true, sets it back to false and loads with the new language.
        fragment.seriesVM.refreshLive.value = true
    }
    fragment.dismiss()
}
