package testing

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.rednetapp.zeentv.R
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment
import kotlinx.serialization.encodeToString
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The video hosts' [pages] (by path; "-> /path" redirects) over HTTPS on 127.0.0.1:443, where
 * src/test/resources/hosts maps their names, with the certificate of the test JVM's trust store.
 */
object VideoHosts {
    val pages = mutableMapOf<String, String>()
    private var started = false

    fun start() {
        if (started) return
        started = true
        val store = File(System.getProperty("javax.net.ssl.trustStore"))
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val managers = KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }.keyManagers
        HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(managers, null, null) })
            createContext("/") { exchange ->
                exchange.use {
                    val page = pages[it.requestURI.path]
                    val target = page?.takeIf { p -> p.startsWith("-> ") }?.substring(3)
                    if (target != null) it.responseHeaders.add("Location", target)
                    it.responseHeaders.add("Content-Type", "text/html")
                    it.sendResponseHeaders(if (page == null) 404 else if (target != null) 302 else 200, 0)
                    if (target == null) it.responseBody.write(page.orEmpty().toByteArray())
                }
            }
            start()
        }
    }
}

/** Opens the film player on film [filmId] at 5 s, with [language], if given, stored as the last subtitle language. */
fun openPlayer(filmId: Int, language: CineflixLanguage? = null): ExoPlayerFragment {
    VideoHosts.start()
    if (language != null) ApplicationProvider.getApplicationContext<Context>().getPrefs().edit()
        .putString("lastVodLanguage", json.encodeToString(language)).commit()
    val activity = startMain(R.id.exoPlayerFragment, bundleOf("movie" to ObleRelItems(id = filmId), "position" to 5000L))
    return activity.shown as ExoPlayerFragment
}

/** The link that the player plays. */
val ExoPlayerFragment.playing: String?
    get() = binding.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString()

/** The first [count] links that [player] plays in turn while each fails (the clock runs for the retries). */
fun playedLinks(player: ExoPlayerFragment, count: Int): List<String> {
    val played = mutableListOf<String>()
    waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        player.playing?.let { if (played.lastOrNull() != it) played += it }
        played.size == count
    }
    return played
}
