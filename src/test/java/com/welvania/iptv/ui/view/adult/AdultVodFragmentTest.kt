/*
 * Drives the adult films screen through the real activity. Before each test, the main activity
 * starts, the start destination is remembered, and the screen is opened from the side menu. Genre
 * clicks are checked against the film list, the stored genre position and the folded genre column
 * whose name shows as vertical text. Back presses, the header button and key 1 are checked against
 * the navigation destination.
 */
package com.welvania.iptv.ui.view.adult

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import app.data.defaults.getPrefs
import com.rednetapp.zeentv.R
import com.welvania.iptv.ui.view.tv.TvFragment
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AdultVodFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * Read again on each access, because navigation replaces the shown fragment.
     */
    private val screen get() = activity.shown as AdultVodFragment
    private val currentId get() = activity.navController.currentDestination?.id
    private var startId: Int? = null

    private fun items(list: AdapterView<*>) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    private fun films() = items(screen.binding.adultVodList).map { (it as MovieList.Data).title }

    /** Opens the adult films from the side menu, and waits for the genres and films. */
    private fun open() {
        // Entry 6 of the side menu is the one that opens the adult films.
        MainActivity.sliderView.menuView.getChildAt(6).performClick()
        idle()
        waitFor { screen.binding.adultGenres.adapter != null && screen.binding.adultVodList.adapter != null }
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Before
    fun start() {
        activity = startMain()
        // Kept so that leaving the screen can be checked as a return to this destination.
        startId = currentId
        open()
    }

    @Test
    fun showsGenresAndTheFirstGenresFilmsAndAGenreClickLoadsItsFilms() {
        assertEquals(listOf("Romance", "Drama", "Classics"), items(screen.binding.adultGenres).map { (it as CineflixGenreListItem).name })
        assertEquals(listOf("Velvet Nights", "Midnight Letters"), films())

        // Picking position 1 (Drama) must replace the films, store "1" as the last genre position
        // and fold the genre column away.
        screen.binding.adultGenres.performItemClick(null, 1, 1)
        waitFor { films() == listOf("Silk Road Hotel") }
        assertEquals("1", activity.getPrefs().getString("lastAdultGenrePosition", null))
        assertEquals(View.GONE, screen.binding.adultGenres.visibility)
        assertEquals("Drama", screen.binding.adultVerticalText.text.toString())
    }

    @Test
    fun backUnfoldsTheGenresThenLeavesAndTheStoredGenreComesBack() {
        screen.binding.adultGenres.performItemClick(null, 2, 2)
        idle()
        // The first back press only unfolds the genres, and the second one leaves the screen.
        back()
        assertEquals(View.VISIBLE, screen.binding.adultGenres.visibility)
        assertEquals(View.GONE, screen.binding.adultVerticalText.visibility)
        assertEquals(R.id.adultVodFragment, currentId)
        back()
        assertEquals(startId, currentId)

        open()
        waitFor { films() == listOf("Crimson Hour") }
        // Reopening restores position 2 from the stored pick, so the Classics film comes back.
        assertEquals(2, screen.adultGenreAdapter.selectedPosition)
    }

    @Test
    fun headerBackButtonLeaves() {
        screen.binding.adultFragmentHeader.headerBackButton.performClick()
        idle()
        assertEquals(startId, currentId)
    }

    @Test
    fun key1LeadsToTheAdultLiveChannels() {
        // A key-down of 1 must open the live channels with the adult argument set to true, showing
        // Velvet TV.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))
        idle()
        assertEquals(R.id.tvFragment, currentId)
        assertEquals(true, activity.navController.currentBackStackEntry?.arguments?.getBoolean("adult"))
        waitFor { (activity.shown as TvFragment).currentLiveItem.value?.name == "Velvet TV" }
    }
}
