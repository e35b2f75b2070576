/*
 * Checks the settings dialogs in a started main activity: the quality picker with given and
 * default stream lists, the mobile app download dialogs, the child dialog, and the access-code
 * transfer dialog with its back handling. Preferences are written and read as JSON strings through
 * the same json instance the app uses, so the stored values carry JSON quoting.
 */
package com.welvania.iptv.ui.view.settings

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.get
import app.data.defaults.getPrefs
import app.data.defaults.json
import backend.BackendServer
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.api.models.contentlist.Live
import com.welvania.iptv.data.Status
import com.welvania.iptv.network.ApiClient
import com.welvania.iptv.ui.view.login.TransferDialogFragment
import com.welvania.iptv.ui.view.settings.dialog.ChildDialog
import com.welvania.iptv.ui.view.settings.dialog.QualityDialog
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class DialogsTest {

    private fun showQuality(activity: MainActivity, vararg streams: Live): QualityDialog {
        val dialog = QualityDialog()
        // With no streams, no arguments are set, so the dialog falls back to its own list.
        if (streams.isNotEmpty()) dialog.arguments = bundleOf("quality" to arrayListOf(*streams))
        dialog.show(activity.shown.childFragmentManager, null)
        idle()
        return dialog
    }

    @Test
    fun qualityDialogListsTheStreamsWithTheSavedQualitySelectedAndStoresAndAnnouncesAPick() {
        val activity = startMain()
        // commit() writes HD synchronously, before the dialog reads it.
        activity.getPrefs().edit().putString("channelQuality", json.encodeToString("HD")).commit()
        val dialog = showQuality(activity, Live("SD"), Live("HD"), Live("4K"))
        assertEquals(listOf("SD", "HD", "4K"), dialog.qualityAdapter.items)
        // HD sits at index 1 of SD, HD and 4K.
        assertEquals(1, dialog.qualityAdapter.selectedPosition)

        // Picking 4K must store it, publish it on both view models and dismiss the dialog.
        dialog.binding.qualityList.performItemClick(null, 2, 2)
        idle()
        assertEquals("4K", json.decodeFromString<String>(activity.getPrefs().getString("channelQuality", null)!!))
        assertEquals("4K", dialog.settingsVM.quality.value)
        assertEquals("4K", dialog.tvVM.qualityChanged.value)
        assertFalse(dialog.isAdded)

        val defaults = showQuality(activity)
        assertEquals(listOf("KU", "SO", "SD", "HD", "FHD", "4K"), defaults.qualityAdapter.items)
        // With 4K stored, index 5 of the six default qualities is the one selected.
        assertEquals(5, defaults.qualityAdapter.selectedPosition)
    }

    @Test
    fun mobileAppDialogShowsTheStoreBadgeAndAQrCodeForBothStores() {
        val activity = startMain()
        MainActivity.sliderView.menuView[3].performClick()
        // Menu entry 3 plus an explicit navigation with isAndroid true leave two download dialogs,
        // expected with the App Store badge first and Google Play second.
        activity.navController.navigate(R.id.downloadMobileAppFragment, bundleOf("isAndroid" to true))
        idle()
        val dialogs = activity.shown.parentFragmentManager.fragments.filterIsInstance<DownloadMobileAppFragment>()
        assertEquals(listOf(R.drawable.appstore, R.drawable.googleplay), dialogs.map { shadowOf(it.binding.ivBackground.background).createdFromResId })
        dialogs.forEach { assertTrue((it.binding.ivQrCode.drawable as BitmapDrawable).bitmap.width > 0) }
    }

    @Test
    fun childDialogShows() {
        val activity = startMain()
        val dialog = ChildDialog()
        dialog.show(activity.supportFragmentManager, null)
        idle()
        assertTrue(dialog.requireDialog().isShowing)
    }

    @Test
    fun accessCodeGivesItsAccessAndAWrongCodeTheBackEndsError() {
        val activity = startMain()
        MainActivity.sliderView.menuView[4].performClick()
        idle()
        val view = (activity.supportFragmentManager.fragments.last() as TransferDialogFragment).requireView()
        val result = view.findViewById<TextView>(R.id.tvResult)
        // Each code is sent in turn and its result text awaited; the empty code gets the same
        // error with nothing after "for ".
        for ((code, answer) in listOf("4711" to "living-room", "0000" to "No access for 0000", "" to "No access for ")) {
            view.findViewById<EditText>(R.id.etCode).setText(code)
            view.findViewById<TextView>(R.id.btnSend).performClick()
            waitFor { result.text.toString() == answer }
        }
        // After the codes, the adult PIN is expected to be stored as the JSON string 1234.
        assertEquals("1234", json.decodeFromString<String>(activity.getPrefs().getString("adult_pin", "")!!))
    }

    @Test
    fun anAnswerThatCantBeReadIsAnErrorResult() {
        BackendServer.start()
        // An answer that can't be read as AccessInfo must come back as an ERROR result rather than
        // throw.
        assertEquals(Status.ERROR, runBlocking { ApiClient().get<AccessInfo>("films") }.status)
    }

    @Test
    fun twoBackPressesOnSettingsWithTheTransferDialogUpCloseTheApp() {
        val activity = startMain(R.id.settingsFragment2)
        MainActivity.sliderView.menuView[4].performClick()
        idle()
        val dialog = (activity.supportFragmentManager.fragments.last() as TransferDialogFragment).requireDialog()
        // Each press is a key-down and key-up pair sent straight to the dialog.
        val back = { for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        // The first press closes the dialog and moves focus to the main navigation; only the
        // second finishes the activity.
        back()
        assertTrue(activity.findViewById<android.view.View>(R.id.nav_main).isFocused)
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
    }
}
