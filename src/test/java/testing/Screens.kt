package testing

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the back-end replacement and MainActivity, and opens [destination] when one is given. */
fun startMain(destination: Int? = null, args: Bundle? = null): MainActivity {
    BackendServer.start()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    if (destination != null) activity.navController.navigate(destination, args)
    idle()
    return activity
}

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The screen or dialog that nav_host_fragment shows last. */
val MainActivity.shown: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (answers from the back end come on other threads). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(10)
    }
    idle()
}
