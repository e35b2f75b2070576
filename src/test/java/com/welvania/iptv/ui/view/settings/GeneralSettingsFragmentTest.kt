/*
 * Tests the general settings screen: the side menu, the child lock behind the PIN dialog, a PIN
 * change, and the quality button. ChildLock.enabled keeps its value across tests, so each test
 * first clears it. Each test then starts on settings and stores PIN 1234 as JSON, so no test sees
 * a lock or PIN that another left behind.
 */
package com.welvania.iptv.ui.view.settings

import android.view.View
import android.widget.EditText
import androidx.core.content.edit
import androidx.core.view.get
import app.client.iptv.state.ChildLock
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.idle
import testing.navController
import testing.shown
import testing.startMain

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsFragmentTest {

    private lateinit var activity: MainActivity
    private val screen get() = activity.shown as GeneralSettingsFragment
    /**
     * Entry 6 of the side menu is expected to show only while the lock is on.
     */
    private val adultEntry get() = MainActivity.sliderView.menuView[6]

    @Before
    fun start() {
        ChildLock.enabled = false
        activity = startMain(R.id.settingsFragment2)
        activity.getPrefs().edit(commit = true) { putString("adult_pin", json.encodeToString("1234")) }
    }

    /** Opens the PIN dialog with [button] and types [pin] into it. */
    private fun enterPin(button: View?, pin: String) {
        // A null button types into the dialog already open, as the second step of a PIN change
        // does.
        button?.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etPin).setText(pin)
        idle()
    }

    @Test
    fun menuShowsItsEntriesAndOpensSettings() {
        val menu = MainActivity.sliderView.menuView
        assertEquals(8, menu.childCount)
        assertEquals(View.GONE, adultEntry.visibility)
        val first = screen
        // Entry 5 opens settings again, which must give a new fragment on the same destination.
        menu[5].performClick()
        idle()
        assertNotSame(first, screen)
        assertEquals(R.id.settingsFragment2, activity.navController.currentDestination!!.id)
    }

    @Test
    fun childLockGoesOnAndOffBehindThePin() {
        assertEquals("OFF", screen.binding.statusText)
        // A wrong PIN must leave the lock off and show a toast.
        enterPin(screen.binding.childLockButton, "9999")
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        assertEquals("OFF", screen.binding.statusText)

        enterPin(screen.binding.childLockButton, "1234")
        assertEquals("ON", screen.binding.statusText)
        assertTrue(ChildLock.enabled)
        assertEquals(View.VISIBLE, adultEntry.visibility)

        enterPin(screen.binding.childLockButton, "1234")
        assertEquals("OFF", screen.binding.statusText)
        assertEquals(View.GONE, adultEntry.visibility)

        // A new PIN, after the old one, switches the lock on and is the one that counts from then on.
        enterPin(screen.binding.pinButton, "1234")
        // The second dialog takes the new PIN 5678, which switches the lock on, is stored and
        // closes the dialog.
        enterPin(null, "5678")
        assertEquals("ON", screen.binding.statusText)
        assertEquals(json.encodeToString("5678"), activity.getPrefs().getString("adult_pin", ""))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun qualityButtonCyclesAndTheLabelFollows() {
        assertEquals("FHD", screen.binding.quality)
        // Four clicks from FHD step through 4K, SD and HD and back to FHD, and the last value is
        // stored.
        val labels = (1..4).map {
            screen.binding.qualityButton.performClick()
            screen.binding.quality
        }
        assertEquals(listOf("4K", "SD", "HD", "FHD"), labels)
        assertEquals(json.encodeToString("FHD"), activity.getPrefs().getString("channelQuality", ""))
    }
}
