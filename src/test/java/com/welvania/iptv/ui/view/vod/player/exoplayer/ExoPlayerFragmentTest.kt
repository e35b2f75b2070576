package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import testing.VideoHosts
import testing.idle
import testing.navController
import testing.openPlayer
import testing.playing
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExoPlayerFragmentTest {

    private fun ExoPlayerFragment.press(keyCode: Int) {
        requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle()
    }

    @Test
    fun playsEachSourceInTurnUntilOnePlays() {
        VideoHosts.pages["/api/streaming/source/get"] =
            """{"sources": [{"file": "http://localhost:8089/media/720.mp4", "label": "720p"}]}"""
        val player = openPlayer(101)
        val played = mutableListOf<String>()
        // The original link fails, the next source's quality links fail, and the third source,
        // whose page is missing, falls back to its original link (the clock runs for the retries).
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            player.playing?.let { if (played.lastOrNull() != it) played += it }
            played.size == 3
        }
        assertEquals(
            listOf("http://localhost:8089/media/101.mp4", "http://localhost:8089/media/720.mp4", "https://fileru.net/e/101"),
            played
        )
        assertEquals("Moving to the next source", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subtitlesPanelsAndKeys() {
        var player = openPlayer(102, CineflixLanguage(2, "French"))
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
        val repository = player.viewModel.repository
        var activity = player.requireActivity() as MainActivity
        player.press(KeyEvent.KEYCODE_BACK)
        waitFor { runBlocking { repository.getWatchHistory(ExoPlayerFragment.FILM, 102) }.isNotEmpty() }
        assertEquals(5000L, runBlocking { repository.getWatchHistory(ExoPlayerFragment.FILM, 102) }[0].position)
        assertEquals(R.id.settingsFragment2, activity.navController.currentDestination?.id)

        // The films key leads to the films.
        player = openPlayer(102)
        waitFor { player.playing != null }
        activity = player.requireActivity() as MainActivity
        player.press(player.vodKeyCode)
        assertEquals(R.id.vodFragment, activity.navController.currentDestination?.id)
    }
}
