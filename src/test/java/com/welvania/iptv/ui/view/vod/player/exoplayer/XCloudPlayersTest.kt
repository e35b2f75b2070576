/*
 * Robolectric tests for the two XCloud players, for films and for series. `open` navigates with
 * streamId, url and skipSavingDuration and waits until the subtitle button shows. `key`, `click`
 * and `pick` each idle after acting, and `history` reads watch history under the player's own
 * `historyType`. The tests check the subtitle lists, that a subtitle pick keeps the playback
 * position, the order in which back closes lists, then the controller, then the player, and which
 * positions are saved.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.oblerel.Languages
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class XCloudPlayersTest {

    private val subtitleUrl = "http://localhost:8089/xcloud_subtitles/"

    private fun open(destination: Int, streamId: Int, skip: Boolean = false): XCloudPlayerFragment {
        activity.navController.navigate(destination, bundleOf("streamId" to streamId, "url" to "http://localhost:8089/films/$streamId.mp4", "skipSavingDuration" to skip))
        idle()
        return (activity.shown as XCloudPlayerFragment).also { player -> waitFor { player.subtitleButton.visibility == View.VISIBLE } }
    }

    /**
     * Sends one event, key up by default, and returns whether the dialog consumed it.
     */
    private fun XCloudPlayerFragment.key(code: Int, action: Int = KeyEvent.ACTION_UP) =
        requireDialog().dispatchKeyEvent(KeyEvent(action, code)).also { idle() }

    private fun XCloudPlayerFragment.click(view: View) = view.performClick().also { idle() }

    /**
     * The id passed is always 0L; only the position chooses the subtitle.
     */
    private fun XCloudPlayerFragment.pick(position: Int) = subtitleList.performItemClick(null, position, 0L).also { idle() }

    private fun names(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as SubTitleListLocal.Subtitles).name }

    private fun shown(vararg views: View) = views.map { it.visibility }

    private lateinit var activity: MainActivity

    /**
     * Uses the player's `historyType`, so these rows are kept apart from FILM history, as the last
     * check of the second test shows.
     */
    private fun history(player: XCloudPlayerFragment, id: Int) = runBlocking { player.vodRepository.getWatchHistory(player.historyType, id) }

    @Test
    fun filmPlayerShowsTheSubtitlesAndAppliesThePickAtTheCurrentPosition() {
        activity = startMain()
        val player = open(R.id.exoPlayerMoviesXCloudFragment, 1) as ExoPlayerMoviesXCloudFragment
        player.click(player.subtitleButton)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown(player.listContainer, player.subtitleListView))
        assertEquals(listOf("English", "French"), names(player.subtitleListView))

        // Seeking to 5000 before the pick shows that the subtitle swap records and restores the
        // position.
        player.exoPlayer.seekTo(5000)
        player.pick(1)
        assertEquals(5000, player.lastPosition)
        assertEquals(listOf(View.GONE, View.GONE), shown(player.listContainer, player.subtitleListView))
        val applied = player.exoPlayer.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single()
        // The single subtitle configuration is built from subtitleUrl, the streamId and the
        // language: 1/fr.vtt for position 1.
        assertEquals(subtitleUrl + "1/fr.vtt", applied.uri.toString())
        assertEquals(5000, player.exoPlayer.currentPosition)
    }

    @Test
    fun filmPlayerKeysAndControllerCloseTheListsThenTheControllerThenLeave() {
        activity = startMain()
        // With skip true, an immediate back leaves to tvFragment, and stream 2 later shows no
        // history.
        var player = open(R.id.exoPlayerMoviesXCloudFragment, 2, skip = true) as ExoPlayerMoviesXCloudFragment
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(R.id.tvFragment, activity.navController.currentDestination?.id)

        player = open(R.id.exoPlayerMoviesXCloudFragment, 1) as ExoPlayerMoviesXCloudFragment
        player.click(player.subtitleButton)
        player.binding.playerView.showController()
        // Showing the controller turns the container INVISIBLE and the subtitle list GONE.
        assertEquals(listOf(View.INVISIBLE, View.GONE), shown(player.listContainer, player.subtitleListView))

        player.click(player.playerEpissodeButton)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown(player.listContainer, player.episodeListView))
        // Key down for back is consumed; the key up that follows closes the episode list while the
        // controller stays visible.
        assertTrue(player.key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN))
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(listOf(View.GONE, View.GONE), shown(player.listContainer, player.episodeListView))
        assertTrue(player.binding.playerView.isControllerVisible)
        player.key(KeyEvent.KEYCODE_BACK)
        assertFalse(player.binding.playerView.isControllerVisible)
        // Enter brings the hidden controller back.
        player.key(KeyEvent.KEYCODE_ENTER)
        assertTrue(player.binding.playerView.isControllerVisible)
        player.binding.playerView.hideController()

        player.exoPlayer.seekTo(7000)
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(R.id.tvFragment, activity.navController.currentDestination?.id)
        // The playback thread must have ended and the row must be written before the saved
        // position is checked.
        waitFor { !player.exoPlayer.playbackLooper.thread.isAlive && history(player, 1).isNotEmpty() }
        assertEquals(7000, history(player, 1).single().position)
        assertTrue(history(player, 2).isEmpty())
        // Apart from the films' history: film 1 has none.
        assertTrue(runBlocking { player.vodRepository.getWatchHistory(ExoPlayerFragment.FILM, 1) }.isEmpty())
    }

    @Test
    fun seriesPlayerOpensAndClosesItsListsAndAppliesThePick() {
        activity = startMain()
        // With a language picked for the films, the subtitles still come.
        activity.getPrefs().edit(commit = true) { putString("lastVodLanguage", json.encodeToString(Languages("2", "EN"))) }
        val player = open(R.id.exoPlayerSeriesXCloudFragment, 2) as ExoPlayerSeriesXCloudFragment
        player.click(player.subtitleButton)
        // The series player uses playerProgress as its list container, and its list starts with
        // OFF.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown(player.playerProgress, player.subtitleList))
        assertEquals(listOf("OFF", "German"), names(player.subtitleList))
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(listOf(View.GONE, View.GONE), shown(player.playerProgress, player.subtitleList))
        // Closing the list moves focus back to the subtitle button.
        assertTrue(player.subtitleButton.isFocused)

        player.click(player.playerEpissodeButton)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown(player.playerProgress, player.episodeList))
        player.binding.playerView.showController()
        // The controller turns the container INVISIBLE while the episode list stays visible.
        assertEquals(View.INVISIBLE, player.playerProgress.visibility)
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(listOf(View.GONE, View.GONE), shown(player.playerProgress, player.episodeList))

        player.click(player.subtitleButton)
        player.exoPlayer.seekTo(3000)
        player.pick(1)
        // `selectedSubtitle` holds the URL: stream 2 with German gives 2/de.vtt.
        assertEquals(subtitleUrl + "2/de.vtt", player.selectedSubtitle)
        assertEquals(listOf(View.GONE, View.GONE), shown(player.playerProgress, player.subtitleList))
        assertEquals(3000, player.exoPlayer.currentPosition)

        player.key(KeyEvent.KEYCODE_BACK)
        assertFalse(player.binding.playerView.isControllerVisible)
        player.key(KeyEvent.KEYCODE_BACK)
        assertEquals(R.id.tvFragment, activity.navController.currentDestination?.id)
        waitFor { history(player, 2).isNotEmpty() }
        assertEquals(3000, history(player, 2).single().position)
    }
}
