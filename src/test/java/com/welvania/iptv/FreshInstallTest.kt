/*
 * Walks through three screens in one freshly started activity: settings with the child-lock PIN
 * dialog, the series year list, and the adult film list that leads into the player. Before each
 * click, the test waits for the list's adapter to be set and then clicks the first item. It passes
 * if no step throws and the player finally appears.
 */
package com.welvania.iptv

import android.widget.EditText
import com.rednetapp.zeentv.R
import com.welvania.iptv.ui.view.adult.AdultVodFragment
import com.welvania.iptv.ui.view.settings.GeneralSettingsFragment
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor

/** With nothing stored yet, the screens that decode a stored pick open from the start in any order. */
@RunWith(RobolectricTestRunner::class)
class FreshInstallTest {

    @Test
    fun screensOpenWithNothingStored() {
        val activity = startMain(R.id.settingsFragment2)
        (activity.shown as GeneralSettingsFragment).binding.childLockButton.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etPin).setText("1234")
        idle()
        // With no PIN stored, the typed 1234 is expected to be refused.
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())

        activity.navController.navigate(R.id.seriesYearFragment)
        idle()
        val years = (activity.shown as SeriesYearFragment).binding.yearList
        waitFor { years.adapter != null }
        // Clicking position 0 makes the screen use whatever pick it finds stored, which is none
        // here.
        years.performItemClick(null, 0, 0)
        idle()

        activity.navController.navigate(R.id.adultVodFragment)
        idle()
        val films = (activity.shown as AdultVodFragment).binding.adultVodList
        waitFor { films.adapter != null }
        films.performItemClick(null, 0, 0)
        idle()
        val player = activity.shown as ExoPlayerFragment
        // The player counts as open once its subtitle button has a click listener.
        waitFor { player.subtitleButton.hasOnClickListeners() }
    }
}
