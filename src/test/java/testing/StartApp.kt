package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): MainActivity with the back-end replacement running, on the
 * destination that -Dscreen names (an id in nav_graph, e.g. settingsFragment2) if one is given,
 * and a picture of the screen in target/screen.png. Only run when selected with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartApp {

    @Test
    fun start() {
        val name = System.getProperty("screen")
        val activity = startMain()
        if (!name.isNullOrEmpty()) {
            activity.navController.navigate(activity.resources.getIdentifier(name, "id", activity.packageName))
            idle()
        }
        // The back end's answers come on other threads: give them a moment to arrive.
        repeat(20) { Thread.sleep(50); idle() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png of ${activity.shown.javaClass.simpleName}")
    }
}
