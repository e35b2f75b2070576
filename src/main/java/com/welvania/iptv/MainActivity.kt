package com.welvania.iptv

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.edit
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.client.iptv.event.NavigationEvent
import app.client.iptv.state.ChildLock
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.rednetapp.zeentv.R
import com.tanasi.navigation.widget.NavigationSlideView
import com.common.view.extensions.hide
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.api.models.oblerel.Languages
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.event.AppKeyEvent
import com.welvania.iptv.events.RemoteKeys
import com.welvania.iptv.ui.view.login.TransferDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.encodeToString

/**
 * Hosts the screens in nav_host_fragment beside the side menu, and hands each key event and each
 * menu choice to the screen that is shown.
 */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val shownScreen get() = navHost.childFragmentManager.primaryNavigationFragment as? BaseFragment<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeDefaults()
        setContentView(R.layout.activity_main)
        sliderView = findViewById(R.id.nav_main)
        val destinations = resources.obtainTypedArray(R.array.menu_destinations)
        val codes = resources.getIntArray(R.array.menu_codes)
        sliderView.menuView.forEachIndexed { index, entry ->
            val destination = destinations.getResourceId(index, 0)
            entry.setOnClickListener {
                // The access-code dialog opens over the shown screen, whose back presses it counts.
                if (destination == R.id.transferDialogFragment) return@setOnClickListener TransferDialogFragment().show(supportFragmentManager, null)
                // The shown screen may lead there itself, told as an event and as a key; where it does not, the menu does.
                val shown = navHost.navController.currentDestination
                shownScreen?.run {
                    onNavigationEvent(NavigationEvent(codes[index]))
                    onRemoteKey(RemoteKeys(codes[index], KeyEvent(KeyEvent.ACTION_DOWN, codes[index])))
                }
                if (navHost.navController.currentDestination == shown) navHost.navController.navigate(destination)
            }
        }
        destinations.recycle()
        // The adult section's entry shows only while the child lock is on, as settings switches it.
        if (!ChildLock.enabled) sliderView.menuView[6].hide()
    }

    /** On a fresh install, stores the "nothing picked" value of each preference that the screens decode. */
    private fun storeDefaults() {
        val prefs = getPrefs()
        val defaults = mapOf(
            // Until a language and a year are picked, the films grid keeps every one.
            "lastVodLanguage" to json.encodeToString(Languages()),
            "lastVodYear" to json.encodeToString(CineflixYear("All")),
            "lastSeriesYearPosition" to json.encodeToString(-1),
            "adult_pin" to json.encodeToString(""),
        )
        prefs.edit { defaults.filterKeys { !prefs.contains(it) }.forEach { (key, value) -> putString(key, value) } }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        shownScreen?.let {
            it.onKeyDown(AppKeyEvent(event.keyCode, event))
            it.onRemoteKey(RemoteKeys(event.keyCode, event))
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        /** The side menu of the activity that was created last. */
        lateinit var sliderView: NavigationSlideView
    }
}
