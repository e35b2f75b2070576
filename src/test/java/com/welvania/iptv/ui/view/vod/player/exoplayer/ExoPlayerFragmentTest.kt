/*
 * Robolectric tests for the film player dialog opened through `openPlayer`. The first test checks
 * the order in which links are tried while playback keeps failing. The second walks through the
 * subtitle panel, the layers that back closes one by one, the saved watch position and the keys
 * that lead to the TV, films and series screens. `press` sends a key down and a key up through the
 * dialog, then idles, so a handler that acts on either event has run before the asserts.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.view.KeyEvent
import android.view.View
import com.app.iptv.ui.view.vod.player.adapter.SubtitleAdapter
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.VideoHosts
import testing.idle
import testing.navController
import testing.openPlayer
import testing.playedLinks
import testing.playing
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ExoPlayerFragmentTest {

    private fun ExoPlayerFragment.press(keyCode: Int) {
        requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle()
    }

    @Test
    fun playsTheSourcesInTurnWhilePlayingFails() {
        // This page body is registered before the player opens, so the second source's quality
        // lookup returns the single 720p file.
        VideoHosts.pages["/api/streaming/source/get"] =
            """{"sources": [{"file": "http://localhost:8089/media/720.mp4", "label": "720p"}]}"""
        // The original link fails, the next source's quality links fail, and the third source,
        // whose page is missing, falls back to its original link.
        assertEquals(
            listOf("http://localhost:8089/media/101.mp4", "http://localhost:8089/media/720.mp4", "https://fileru.net/e/101"),
            playedLinks(openPlayer(101), 3)
        )
        // The toast from the last switch between sources is the one read here.
        assertEquals("Moving to the next source", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subtitlesPanelsAndKeys() {
        // French, language id 2, is passed in, so the adapter preselects position 2 of OFF,
        // English and French.
        var player = openPlayer(102, CineflixLanguage(2, "French"))
        // The wait covers both a started stream and a listener on the button, since a click before
        // then would do nothing.
        waitFor { player.playing != null && player.subtitleButton.hasOnClickListeners() }
        player.subtitleButton.performClick()
        idle()
        val adapter = player.subtitleListView.adapter as SubtitleAdapter
        assertEquals(listOf("OFF", "English", "French"), adapter.subtitles.map(MovieList.Data.Subtitle::name))
        assertEquals(2, adapter.selectedPosition)

        // Back closes the subtitle list, then the episode list, then the controller, then the player.
        player.press(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, player.subtitleListView.visibility)
        assertEquals(View.GONE, player.listContainer.visibility)
        player.playerEpissodeButton.performClick()
        assertEquals(View.VISIBLE, player.episodeListView.visibility)
        player.press(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, player.episodeListView.visibility)
        player.binding.playerView.showController()
        player.press(KeyEvent.KEYCODE_BACK)
        assertFalse(player.binding.playerView.isControllerVisible)
        // The repository and the activity are taken before the last back, because after the dialog
        // closes `requireActivity` would throw on the detached fragment.
        val repository = player.viewModel.repository
        var activity = player.requireActivity() as MainActivity
        player.press(KeyEvent.KEYCODE_BACK)
        // The position is saved for the details dialog to continue from.
        waitFor { runBlocking { repository.getWatchHistory(ExoPlayerFragment.FILM, 102) }.firstOrNull()?.position == 5000L }
        // Closing the player returns to the graph's start destination.
        assertEquals(activity.navController.graph.startDestinationId, activity.navController.currentDestination?.id)

        // The TV, films and series keys lead to their screens.
        val keys = mapOf(KeyEvent.KEYCODE_TV to R.id.tvFragment, player.vodKeyCode to R.id.vodFragment, player.seriesKeyCode to R.id.seriesFragment)
        for ((key, screen) in keys) {
            // A new player is opened on each round, because every key press navigates away from
            // the last one.
            player = openPlayer(102)
            waitFor { player.playing != null }
            activity = player.requireActivity() as MainActivity
            player.press(key)
            assertEquals(screen, activity.navController.currentDestination?.id)
        }
    }
}
