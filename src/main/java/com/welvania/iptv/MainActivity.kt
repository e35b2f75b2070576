package com.welvania.iptv

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.forEachIndexed
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.client.iptv.event.NavigationEvent
import com.rednetapp.zeentv.R
import com.tanasi.navigation.widget.NavigationSlideView
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.event.AppKeyEvent
import com.welvania.iptv.events.RemoteKeys
import com.welvania.iptv.ui.view.login.TransferDialogFragment
import dagger.hilt.android.AndroidEntryPoint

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
        setContentView(R.layout.activity_main)
        sliderView = findViewById(R.id.nav_main)
        val destinations = resources.obtainTypedArray(R.array.menu_destinations)
        val codes = resources.getIntArray(R.array.menu_codes)
        sliderView.menuView.forEachIndexed { index, entry ->
            val destination = destinations.getResourceId(index, 0)
            entry.setOnClickListener {
                // The access-code dialog opens over the shown screen, whose back presses it counts.
                if (destination == R.id.transferDialogFragment) return@setOnClickListener TransferDialogFragment().show(supportFragmentManager, null)
                // The shown screen may lead there itself; where it does not, the menu does.
                val shown = navHost.navController.currentDestination
                shownScreen?.onNavigationEvent(NavigationEvent(codes[index]))
                if (navHost.navController.currentDestination == shown) navHost.navController.navigate(destination)
            }
        }
        destinations.recycle()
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
