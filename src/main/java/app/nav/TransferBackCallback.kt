/*
 * Handles back presses while the dialog fragment is active. It acts only when the navigation
 * host's current destination is the settings screen, and elsewhere the press is consumed with no
 * effect.
 */
package app.nav

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

import com.rednetapp.zeentv.R
import com.welvania.iptv.ui.view.login.TransferDialogFragment
import com.tanasi.navigation.widget.NavigationSlideView

class TransferBackCallback @JvmOverloads constructor(private val fragment: TransferDialogFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navController = (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val navDestination = navController.currentDestination
        if (navDestination?.id == R.id.settingsFragment2) {
            // The count lives on the fragment, so it persists across presses, and the first press
            // only moves focus to the main navigation view.
            fragment.backPressCount += 1
            fragment.activity!!.findViewById<NavigationSlideView>(R.id.nav_main).requestFocus()
            // A second back press on the settings screen closes the activity
            if (fragment.backPressCount > 1) {
                fragment.requireActivity().finish()
            }
        }
    }
}
