package com.welvania.iptv.ui.view.adult

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.result.ApiResult
import com.common.view.extensions.gone
import com.common.view.extensions.navigate
import com.common.view.extensions.popBackStack
import com.common.view.extensions.showMessage
import com.common.view.extensions.visible
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.adult.adapter.AdultAdapter
import com.welvania.iptv.ui.view.adult.adapter.AdultGenreAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import timber.log.Timber

private const val POSITION = "lastAdultGenrePosition"

/** The request for the films of [genre]. */
private fun genreFields(genre: CineflixGenreListItem) = mapOf("genre_id" to genre.id.toString())

/** Shows the genre list in place of the folded genre name. */
private fun unfoldGenres(fragment: AdultVodFragment) {
    fragment.binding.adultVerticalText.gone()
    fragment.binding.adultGenres.visible()
}

class GenresCollector(private val vm: AdultVM) : FlowCollector<ApiResult<List<CineflixGenreListItem>?>> {
    override suspend fun emit(value: ApiResult<List<CineflixGenreListItem>?>) {
        vm.genresLiveData.value = value
    }
}

/** Puts the films asked for with [fieldMap] into movieList and moviesLiveData; logs a failure. */
class AdultListCollector(private val vm: AdultVM, private val fieldMap: Map<String, String>) :
    FlowCollector<ApiResult<List<MovieList.Data>>> {
    override suspend fun emit(value: ApiResult<List<MovieList.Data>>) {
        when (value.status) {
            Status.SUCCESS -> {
                vm.movieList.clear()
                vm.movieList.addAll(value.data!!)
                vm.moviesLiveData.value = vm.movieList
            }
            Status.ERROR -> Timber.e(value.error, "Adult films for %s: %s", fieldMap, value.message)
            Status.LOADING -> {}
        }
    }
}

/** Lists the genres with the stored one (else the first) selected, and loads its films. */
class GenresObserver(private val fragment: AdultVodFragment) : Observer<ApiResult<List<CineflixGenreListItem>?>> {
    override fun onChanged(value: ApiResult<List<CineflixGenreListItem>?>) {
        when (value.status) {
            Status.SUCCESS -> {
                val stored = fragment.requireContext().getPrefs().getString(POSITION, null)?.let { json.decodeFromString<Int>(it) }
                val position = stored ?: AdultVodFragment.initialIndex
                val genres = value.data!!
                fragment.adultGenreAdapter = AdultGenreAdapter(fragment.requireContext(), genres)
                fragment.adultGenreAdapter.selectedPosition = position
                fragment.binding.adultGenres.adapter = fragment.adultGenreAdapter
                if (stored != null) fragment.restoreGenrePosition() else fragment.selectGenre(position)
                genres.getOrNull(position)?.let { fragment.adultVM.getAdultList(genreFields(it)) }
            }
            Status.ERROR -> fragment.showMessage(value.message)
            Status.LOADING -> {}
        }
    }
}

class MoviesObserver(private val fragment: AdultVodFragment) : Observer<List<MovieList.Data>> {
    override fun onChanged(value: List<MovieList.Data>) {
        fragment.adultAdapter = AdultAdapter(fragment.requireContext(), value)
        fragment.adultVodAdapter = fragment.adultAdapter
        fragment.binding.adultVodList.adapter = fragment.adultAdapter
    }
}

/** Stores and highlights the genre clicked, loads its films, and folds the list into the genre's name. */
class GenreClickListener(private val fragment: AdultVodFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val genre = fragment.adultGenreAdapter.getItem(position)
        fragment.requireContext().getPrefs().edit().putString(POSITION, json.encodeToString(position)).apply()
        fragment.adultGenreAdapter.selectedPosition = position
        fragment.adultGenreAdapter.notifyDataSetChanged()
        fragment.adultVM.getAdultList(genreFields(genre))
        fragment.binding.adultVerticalText.text = genre.name
        fragment.binding.adultGenres.gone()
        fragment.binding.adultVerticalText.visible()
        fragment.binding.adultVodList.requestFocus()
    }
}

/** Plays the film clicked in the film player, which takes a film as the films screen gives it. */
class MovieClickListener(private val fragment: AdultVodFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val movie = fragment.adultAdapter.getItem(position)
        val film = ObleRelItems(id = movie.id, title = movie.title, poster = movie.poster)
        fragment.navigate(R.id.action_adultVodFragment_to_exoPlayerFragment, bundleOf("movie" to film))
    }
}

/** The folded genre name, when it gets the focus, gives way to the genre list. */
class TextFocusChangeListener(private val fragment: AdultVodFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            unfoldGenres(fragment)
            fragment.focusGenreList()
        }
    }
}

/** A touch on the folded genre name brings the genre list back at the stored genre. */
class VerticalTextTouchListener(private val fragment: AdultVodFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            unfoldGenres(fragment)
            fragment.restoreGenrePosition()
        }
        return true
    }
}

/** The header's back button leaves the screen. */
class HeaderBackClickListener(private val fragment: AdultVodFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.popBackStack()
    }
}

/** Back first brings the folded genre list back; with the list shown, it leaves the screen. */
class AdultBackCallback(private val fragment: AdultVodFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.adultGenres.visibility == View.VISIBLE) {
            fragment.popBackStack()
        } else {
            unfoldGenres(fragment)
            fragment.focusGenreList()
        }
    }
}
