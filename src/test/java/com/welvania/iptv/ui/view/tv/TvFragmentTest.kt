/*
 * Robolectric tests drive the live TV screen through its real views and check the resulting URI on
 * the player, the saved preferences, the favourites in the DAO and the visibility of views. Each
 * test starts the activity, waits for a bound channel and then clicks the genre list, the channel
 * list, the last-watched list, the quality dialog or a side menu entry. `screen`, `binding`,
 * `menu` and `playing` are getters, so they are read again on each access and follow whichever
 * fragment `activity.shown` returns at that moment. The only state the tests share is `activity`,
 * which `start()` sets again before every test.
 */
package com.welvania.iptv.ui.view.tv

import android.view.View
import android.widget.ListView
import androidx.core.view.get
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.ui.view.settings.GeneralSettingsFragment
import com.welvania.iptv.ui.view.settings.dialog.QualityDialog
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TvFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * The cast throws ClassCastException while another screen is shown, so after opening settings
     * the binding is only touched again once back has returned here.
     */
    private val screen get() = activity.shown as TvFragment
    private val binding get() = screen.binding
    private val menu get() = binding.channelMenuLayout
    /**
     * Each `!!` throws if there is no player, no current media item or no local configuration yet,
     * so read this only after a channel has started.
     */
    private val playing get() = binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /**
     * A LiveItemWatched is unwrapped to its liveItem's name; any other item is cast to LiveItem,
     * and an item of another type throws.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map {
        when (val item = list.adapter.getItem(it)) {
            is LiveItemWatched -> item.liveItem.name
            else -> (item as LiveItem).name
        }
    }

    /**
     * Runs the DAO's suspending query on the test thread; after the genre list's add button the
     * result is the genre's name, e.g. listOf("News").
     */
    private fun favorites() = runBlocking { screen.tvVm.repository.dao.favorites() }

    @Before
    fun start() {
        activity = startMain()
        // Every test starts only after a channel is bound, so `playing` and the info bar already
        // have content.
        waitFor { binding.channel != null }
    }

    @Test
    fun opensOnLiveTvWithChannelsFromTheBackEnd() {
        assertEquals(R.id.tvFragment, activity.navController.currentDestination!!.id)
        assertEquals(3, menu.tvGenreList.adapter.count)
        assertEquals(listOf("News 24", "Le Journal"), names(menu.tvChannelList))
        // No quality saved ("FHD") among its streams: the channel's default stream plays.
        assertEquals("http://127.0.0.1:8089/live/1/hd.ts", playing)
    }

    @Test
    fun lastWatchedPickPlaysItInItsQualityAndRestoresGenreAndLanguage() {
        // Genre position 1 is Sport; the click's position and id are both 1.
        menu.tvGenreList.performItemClick(null, 1, 1)
        waitFor { names(menu.tvChannelList) == listOf("Sport One", "Sport France") }
        menu.tvChannelList.performItemClick(null, 0, 0)
        // Going back to genre 0 after Sport One played makes News 24 and Sport One both watched,
        // in that order.
        menu.tvGenreList.performItemClick(null, 0, 0)
        waitFor { names(menu.tvChannelList).size == 2 }

        binding.dialogInfo.root.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.clLastWatchedChannels.visibility)
        // The most recent pick comes first: Sport One was played after News 24, which had started
        // when the screen opened.
        assertEquals(listOf("Sport One", "News 24"), names(binding.lastWatchedList))

        binding.lastWatchedList.performItemClick(null, 0, 0)
        assertEquals("http://127.0.0.1:8089/live/3/sd.ts", playing)
        // The quality is stored as a JSON string, so the expected value is the encoded "SD" with
        // its quotes, not the bare text.
        assertEquals(json.encodeToString("SD"), activity.getPrefs().getString("channelQuality", ""))
        assertEquals("Sport", binding.genre!!.name)
        // Sport One matches the country US (12) and the language en (21); the later entry's code stays.
        assertEquals("en", binding.languageName)
        assertEquals(View.GONE, binding.clLastWatchedChannels.visibility)
        // The channel list follows: Sport in English, and again when live TV is opened anew.
        waitFor { names(menu.tvChannelList) == listOf("Sport One") }
        // Side menu entry 0 reopens live TV; the genre and language picked through the
        // last-watched list must come back with it.
        MainActivity.sliderView.menuView[0].performClick()
        idle()
        waitFor { names(menu.tvChannelList) == listOf("Sport One") }
        assertEquals("en", binding.languageName)
    }

    @Test
    fun lastWatchedChannelWithNoDefaultStreamPlaysItsFirst() {
        // Genre position 2 holds only Cartoons.
        menu.tvGenreList.performItemClick(null, 2, 2)
        waitFor { names(menu.tvChannelList) == listOf("Cartoons") }
        menu.tvChannelList.performItemClick(null, 0, 0)
        binding.dialogInfo.root.performClick()
        idle()
        binding.lastWatchedList.performItemClick(null, 0, 0)
        // The first stream, sd.ts, plays.
        assertEquals("http://127.0.0.1:8089/live/4/sd.ts", playing)
        assertEquals(View.GONE, binding.clLastWatchedChannels.visibility)
    }

    @Test
    fun theGenrePickedInTheMenuShowsInTheInfoBar() {
        menu.tvGenreList.performItemClick(null, 1, 1)
        // The info bar takes the genre name at once, with no idle between click and check.
        assertEquals("Sport", binding.infoBarChannel.infoGenreName.text.toString())
    }

    @Test
    fun backFromSettingsPlaysTheChannelInTheQualitySavedThere() {
        binding.infoBarChannel.infoChannelStreams.performClick()
        idle()
        (screen.childFragmentManager.fragments.single() as QualityDialog).binding.qualityList.performItemClick(null, 1, 1)
        // Side menu entry 5 opens GeneralSettingsFragment, as the cast below requires.
        MainActivity.sliderView.menuView[5].performClick()
        idle()
        // The settings' quality cycle goes on from the HD picked: FHD, 4K, SD.
        repeat(3) { (activity.shown as GeneralSettingsFragment).binding.qualityButton.performClick() }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The wait is for the channel to be bound again after back, before the played URI is read.
        waitFor { binding.channel?.name == "News 24" }
        assertEquals("http://127.0.0.1:8089/live/1/sd.ts", playing)
    }

    @Test
    fun longPressOpensTheChannelList() {
        val list = binding.infoBarChannel.infoChannelList
        assertEquals(View.GONE, list.visibility)
        // performLongClick returns true only if a listener handled the press.
        assertTrue(list.performLongClick())
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(list.hasFocus() && screen.openedByLongClick)
    }

    @Test
    fun streamOptionsOfferTheChannelsStreamsAndAPickPlaysIt() {
        binding.infoBarChannel.infoChannelStreams.performClick()
        idle()
        val dialog = screen.childFragmentManager.fragments.single() as QualityDialog
        // The dialog offers the streams in the channel's order, so position 0 is SD and plays
        // sd.ts.
        assertEquals(listOf("SD", "HD"), dialog.qualityAdapter.items)
        dialog.binding.qualityList.performItemClick(null, 0, 0)
        idle()
        assertEquals("http://127.0.0.1:8089/live/1/sd.ts", playing)
    }

    @Test
    fun addingAndRemovingAFavouriteSwapsTheInfoBarButtons() {
        val bar = binding.infoBarChannel
        // The favourite tab shows while the genre list has focus.
        assertTrue(menu.tvGenreList.requestFocus())
        assertEquals(View.VISIBLE, menu.tabNLayout.root.visibility)
        menu.tabNLayout.addFav.performClick()
        // Adding is awaited, because the unfavourite button turns visible only some time after the
        // click.
        waitFor { bar.ibUnfav.visibility == View.VISIBLE }
        assertEquals(View.GONE, bar.ibFav.visibility)
        assertEquals(listOf("News"), favorites())

        menu.tabNLayout.removeFav.performClick()
        // On removal the buttons swap at once, while the DAO row is awaited below.
        assertEquals(View.VISIBLE, bar.ibFav.visibility)
        assertEquals(View.GONE, bar.ibUnfav.visibility)
        waitFor { favorites().isEmpty() }
    }

    @Test
    fun infoBarTimerStopsOnClick() {
        val bar = binding.infoBarChannel.root
        // After a click the bar is still visible once 10 s of main-looper time have passed.
        bar.performClick()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, bar.visibility)

        // Picking the channel at position 1 leaves a bar that is hidden within the next 10 s.
        menu.tvChannelList.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(View.GONE, bar.visibility)
    }
}
