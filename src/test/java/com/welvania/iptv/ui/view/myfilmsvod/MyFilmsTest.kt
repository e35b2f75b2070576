/*
 * Exercises the My films screen end to end. Each test starts the main activity, opens entry 1 of
 * the side menu, and waits until the genres and the grid's adapter exist. Language and year
 * filters are set by writing the stored pick into the preferences or picking a year, and they show
 * up on the next genre click, when the grid is rebuilt. Favourites and watch history are checked
 * through the view model's repositories and the iptv.db table. The details and player screens are
 * checked through their bindings after navigating to them.
 */
package com.welvania.iptv.ui.view.myfilmsvod

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.bumptech.glide.request.Request
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.oblerel.ContentList
import com.welvania.iptv.api.models.oblerel.Languages
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodFragment
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodInfoFragment
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4ObleRel
import com.welvania.iptv.ui.view.myfilmsvod.search.VodSearch4ObleRelFragment
import com.welvania.iptv.ui.view.myfilmsvod.year.VodYear4MyListFragment
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MyFilmsTest {

    private lateinit var activity: MainActivity
    private lateinit var screen: ObleRelVodFragment
    /**
     * The view model is taken from the nav graph's back stack entry, so the test reads the
     * instance the screens share, not a new one.
     */
    private val vm get() = ViewModelProvider(activity.navController.getBackStackEntry(R.id.nav_graph))[VodVm4ObleRel::class.java]

    /** Opens My films from the side menu and waits for its genres and films. */
    @Before
    fun openFilms() {
        activity = startMain()
        MainActivity.sliderView.menuView[1].performClick()
        idle()
        screen = activity.shown as ObleRelVodFragment
        // vodAdapter4myFilms can throw before it is set, so runCatching turns that into a
        // condition to wait on.
        waitFor { screen.binding.vodGenres.count > 0 && runCatching { screen.vodAdapter4myFilms }.isSuccess }
    }

    private fun clickGenre(name: String) {
        val genres = screen.binding.vodGenres
        // Finds the genre's position by name; first() throws if no genre has that name.
        val position = (0 until genres.count).first { screen.vodGenreAdapter4ObleRel.genres[it].name == name }
        genres.performItemClick(null, position, 0)
        waitFor { screen.binding.vodGridView.adapter != null }
    }

    private fun gridIds() = screen.vodAdapter4myFilms.items.map { it.id }

    private fun key(code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        idle()
    }

    private fun click(list: AdapterView<*>, position: Int) {
        // Passes a real row view, so the click handler gets the same kind of view a tap would
        // give.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        idle()
    }

    private fun text(id: Int) = activity.window.decorView.findViewById<TextView>(id).text.toString()

    /**
     * True if any view in the window shows the message, such as a snackbar's text.
     */
    private fun shows(message: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, message, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /**
     * One history row for film 101 of type 21, with position 60000 and progress 40, which the
     * later checks read back.
     */
    private fun writeHistory() = activity.openOrCreateDatabase("iptv.db", 0, null)
        .execSQL("INSERT INTO watch_history (type, vodId, position, progress) VALUES (21, 101, 60000, 40)")

    @Test
    fun gridFiltersByGenreLanguageAndYear() {
        assertEquals(listOf("All", "Favorites", "Continue watching", "Action", "Comedy", "Drama"), screen.vodGenreAdapter4ObleRel.genres.map { it.name })
        // All five films show before any genre is picked.
        assertEquals(5, screen.binding.vodGridView.count)
        // Quiet Pines (105) has no genres.
        clickGenre("Drama")
        // Films 101, 103 and 104 are the Drama ones; 102 and film 105, which has no genres, are
        // left out.
        assertEquals(listOf(101, 103, 104), gridIds())
        assertEquals("Drama", screen.binding.vodVerticalText.text.toString())

        // The stored language takes effect on the next genre click and limits All to film 102.
        activity.getPrefs().edit(commit = true) { putString("lastVodLanguage", json.encodeToString(Languages("2", "EN"))) }
        clickGenre("All")
        assertEquals(listOf(102), gridIds())
        assertEquals("EN", text(R.id.headerLanguage))

        // The year filter offers the films' years, "All" first and stored; a pick is stored for the grid.
        activity.getPrefs().edit(commit = true) { putString("lastVodLanguage", json.encodeToString(Languages())) }
        // The green key opens the year filter.
        key(KeyEvent.KEYCODE_PROG_GREEN)
        val years = (activity.shown as VodYear4MyListFragment).requireView() as AdapterView<*>
        val adapter = years.adapter as app.year.adapter.YearAdapter
        // The years come from the films, newest first, after All at position 0.
        assertEquals(listOf("All", "2021", "2020", "2019"), adapter.items.map { it!!.year })
        assertEquals(0, adapter.selectedPosition)
        // Picking 2021 returns to the grid, where Drama then narrows to film 101 alone.
        click(years, 1)
        assertTrue(activity.shown is ObleRelVodFragment)
        clickGenre("Drama")
        assertEquals(listOf(101), gridIds())
        assertEquals("2021", text(R.id.headerYear))

        // With one history row for film 101, Continue watching is expected to list only that film.
        writeHistory()
        clickGenre("Continue watching")
        waitFor { gridIds().isNotEmpty() }
        assertEquals(listOf(101), gridIds())
    }

    @Test
    fun gridClickTogglesTheFavouriteWithItsSnackbar() {
        clickGenre("All")
        val grid = screen.binding.vodGridView
        click(grid, 1)
        // Clicking the second tile (film 102) makes it a favourite; the repository is polled until
        // it holds exactly 102.
        waitFor { runBlocking { vm.favoritesRepository.ids() } == listOf(102L) }
        assertTrue(shows("added to My list"))
        assertEquals(View.VISIBLE, grid.adapter.getView(1, null, grid).findViewById<View>(R.id.vodFavIcon).visibility)
        clickGenre("Favorites")
        assertEquals(listOf(102), gridIds())

        // Key 4 is expected to remove 102 again, which empties the favourites and shows the
        // removal snackbar.
        key(KeyEvent.KEYCODE_4)
        waitFor { runBlocking { vm.favoritesRepository.ids() }.isEmpty() }
        assertTrue(shows("removed from My list"))
    }

    @Test
    fun remoteKeysWrapTheGenresAndOpenSearch() {
        val genres = screen.binding.vodGenres
        genres.requestFocus()
        genres.setSelection(0)
        idle()
        key(KeyEvent.KEYCODE_DPAD_UP)
        // Up from the first of the six genres wraps to the last (position 5), and down wraps back
        // to 0.
        assertEquals(5, genres.selectedItemPosition)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(0, genres.selectedItemPosition)

        // Key 3 opens search; "harbour" is expected to match only film 101, whose details open on
        // click.
        key(KeyEvent.KEYCODE_3)
        val search = (activity.shown as VodSearch4ObleRelFragment).requireView()
        search.findViewById<EditText>(R.id.searchText).setText("harbour")
        val found = search.findViewById<AdapterView<*>>(R.id.searchGrid)
        assertEquals(listOf(101), (0 until found.count).map { (found.adapter.getItem(it) as ContentList.Result).id })
        click(found, 0)
        assertEquals(101, (activity.shown as ObleRelVodInfoFragment).movie.id)
    }

    @Test
    fun keysBeforeTheGenresAndFilmsArriveDoNothing() {
        // Starts a second activity and sends keys and a favourite click before anything has
        // loaded. The test passes if these throw nothing and the grid still reaches its five
        // films.
        activity = startMain()
        MainActivity.sliderView.menuView[1].performClick()
        idle()
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        key(KeyEvent.KEYCODE_4)
        activity.window.decorView.findViewById<View>(R.id.ll_fav_4).performClick()
        screen = activity.shown as ObleRelVodFragment
        waitFor { screen.binding.vodGridView.count == 5 }
    }

    @Test
    fun menuSeriesLeavesTheFilmsOffTheBackStack() {
        MainActivity.sliderView.menuView[2].performClick()
        idle()
        assertEquals(R.id.seriesFragment, activity.navController.currentDestination?.id)
        // After going from films to series, the entry below series is the live TV screen, not the
        // films.
        assertEquals(R.id.tvFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun closingThePlayerShowsContinueInTheDetails() {
        // Film 102 has no history yet, so playing it and backing out should switch the play button
        // to Continue.
        activity.navController.navigate(R.id.obleRelVodInfoFragment, bundleOf("movie" to ObleRelItems(102, "The Old Mill", "18")))
        idle()
        val info = activity.shown as ObleRelVodInfoFragment
        waitFor { runCatching { info.watchHistory }.isSuccess }
        info.binding!!.playVod.performClick()
        idle()
        val player = activity.shown as ExoPlayerFragment
        waitFor { player.binding.playerView.player?.currentMediaItem != null }
        player.binding.playerView.hideController()
        // Sends a full key-down and key-up pair to the player's dialog.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) player.requireDialog().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        waitFor { info.binding!!.playVod.text == "Continue" }
    }

    @Test
    fun detailsShowTheFilmItsHistoryAndTheFavourite() {
        writeHistory()
        // Genre ids 18 and 35 are expected to show as Drama · Comedy, and the rating 7.46 as 7.5.
        activity.navController.navigate(R.id.obleRelVodInfoFragment, bundleOf("movie" to ObleRelItems(101, "Harbour Lights", "18,35", 7.46, "http://localhost:8089/posters/101.jpg")))
        idle()
        val info = activity.shown as ObleRelVodInfoFragment
        val binding = info.binding!!
        waitFor { binding.continueBar.visibility == View.VISIBLE && binding.favBtn.text == "My list" }
        assertEquals("Drama · Comedy", binding.genres.text.toString())
        assertEquals("7.5", binding.voteAverage.text.toString())
        // Glide tags the target view with its request, so a Request tag shows that the poster load
        // started.
        assertTrue(binding.vodImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) is Request)
        assertEquals("Continue", binding.playVod.text.toString())
        // 40 is the progress written by writeHistory().
        assertEquals(40, binding.continueBar.progress)

        binding.favBtn.performClick()
        waitFor { binding.favBtn.isSelected }
        assertEquals("Remove", binding.favBtn.text.toString())
        assertEquals(R.drawable.xcloudtv_ok_icon_black, shadowOf(binding.favBtn.compoundDrawables[0]).createdFromResId)
        assertEquals(listOf(101L), runBlocking { vm.favoritesRepository.ids() })
        binding.favBtn.performClick()
        waitFor { !binding.favBtn.isSelected }
        assertEquals("My list", binding.favBtn.text.toString())

        // Restart must delete the film's history, hide the bar and turn the button back to Watch.
        binding.restartVod.performClick()
        waitFor { binding.continueBar.visibility == View.GONE }
        assertEquals("Watch", binding.playVod.text.toString())
        assertEquals(emptyList<Any>(), runBlocking { vm.repository.getWatchHistory(21, 101) })
    }
}
