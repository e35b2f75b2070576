/*
 * Robolectric tests run with TV qualifiers (960x540 dp, landscape, television) on the Leanback
 * series screen that side menu entry 2 opens. `cards` walks the view tree into a map from title to
 * whether the favourite mark is visible. `advance` moves the main-looper clock to drive the
 * trailer delay. The tests check the rows and their favourites, a second page load, when a trailer
 * starts and stops, and that back sends focus to the side menu.
 */
package com.welvania.iptv.ui.view.vod.series.leanback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import app.data.defaults.DefaultVodListHolder
import app.vod.leanback.PlayerStateListener
import com.google.android.exoplayer2.Player
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.idle
import testing.shown
import testing.startMain
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LeanbackSeriesTest {

    private lateinit var activity: MainActivity

    /** Opens the series screen from the side menu and waits for its rows. */
    private fun openSeries(): LeanbackSeriesFragment {
        activity = startMain()
        MainActivity.sliderView.menuView[2].performClick()
        idle()
        val fragment = activity.shown as LeanbackSeriesFragment
        // The rows are read only after the loading view is gone.
        waitFor { fragment.binding.loadingView.visibility == View.GONE }
        return fragment
    }

    /** Each card's title, and whether it carries the favourite mark. */
    private fun cards(view: View): Map<String, Boolean> =
        if (view.id == R.id.seriesTitle) {
            mapOf((view as TextView).text.toString() to ((view.parent as View).findViewById<View>(R.id.seriesFavorite).visibility == View.VISIBLE))
        } else {
            (view as? ViewGroup)?.children?.fold(emptyMap()) { all, child -> all + cards(child) } ?: emptyMap()
        }

    /**
     * Moves the main-looper clock by the given time and runs the tasks that come due.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun showsTheSeriesRowsWithTheFavouritesMarked() {
        val fragment = openSeries()
        assertEquals(mapOf("Harbour Lights" to false, "Night Shift" to true, "Laugh Track" to true), cards(fragment.listFragment.requireView()))

        // A further load adds its series once.
        val vm = fragment.seriesVM
        waitFor { vm.seriesList.size == 3 }
        // The load appends rather than replaces, so 303, the last series of the first page, is
        // listed again after it.
        vm.getSeriesList(0, 2)
        waitFor { vm.seriesList.size > 3 }
        assertEquals(listOf(301, 302, 303, 303), vm.seriesList.map { it.id })
    }

    @Test
    fun aSelectedSeriesWithATrailerPlaysItAfterThreeSecondsUntilItEnds() {
        val fragment = openSeries()
        // Calls the row's selection listener directly with the item that has the title; `first`
        // throws if no item matches.
        fun select(title: String) = fragment.listFragment.onItemViewSelectedListener
            .onItemSelected(null, DefaultVodListHolder.vodList.first { it.title == title }, null, null)

        select("Night Shift")
        // Night Shift gets no media item even after 3000 ms.
        advance(3000)
        assertNull(fragment.exoPlayer.currentMediaItem)
        assertEquals(View.GONE, fragment.binding.containerExoPlayer.visibility)

        select("Harbour Lights")
        // At 2900 ms Harbour Lights has no media item yet; the next 100 ms reach 3000, and
        // trailers/301.mp4 loads.
        advance(2900)
        assertNull(fragment.exoPlayer.currentMediaItem)
        advance(100)
        assertEquals("http://localhost:8089/trailers/301.mp4", fragment.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertSame(fragment.exoPlayer, fragment.binding.containerExoPlayer.player)
        assertEquals(View.VISIBLE, fragment.binding.containerExoPlayer.visibility)
        assertEquals(View.INVISIBLE, fragment.binding.ivHomeBackdrop.visibility)

        // A new listener for the fragment is fed STATE_ENDED, which hides the player and brings
        // the backdrop back.
        PlayerStateListener(fragment).onPlayerStateChanged(true, Player.STATE_ENDED)
        assertEquals(View.GONE, fragment.binding.containerExoPlayer.visibility)
        assertEquals(View.VISIBLE, fragment.binding.ivHomeBackdrop.visibility)
    }

    @Test
    fun backReturnsFocusToTheSideMenu() {
        val fragment = openSeries()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back keeps this fragment shown and moves focus to the side menu instead.
        assertSame(fragment, activity.shown)
        assertTrue(MainActivity.sliderView.hasFocus())
    }
}
