package testing

import android.content.Context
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
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The video hosts' pages, served over HTTPS on 127.0.0.1:443 (src/test/resources/hosts maps their
 * names there) with a certificate made for them that the test JVM trusts. [pages]: path to page;
 * a page "-> /path" redirects there; any other path is not found.
 */
object VideoHosts {
    val pages = mutableMapOf<String, String>()
    private var started = false

    fun start() {
        if (started) return
        started = true
        val store = File("target/video-hosts.p12").apply { delete() }
        ProcessBuilder(
            File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", store.path,
            "-storepass", "secret", "-keyalg", "EC", "-alias", "hosts", "-dname", "CN=hosts",
            "-ext", "SAN=dns:localhost,dns:fileru.net,dns:uptostream.com,dns:delivery.vidhost.com"
        ).inheritIO().start().waitFor()
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory)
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
                    val body = (if (target == null) page.orEmpty() else "").toByteArray()
                    it.sendResponseHeaders(if (page == null) 404 else if (target != null) 302 else 200, body.size.toLong())
                    it.responseBody.write(body)
                }
            }
            start()
        }
    }
}

/** Opens the film player on film [filmId] at 5 s, with [language] stored as the last subtitle language. */
fun openPlayer(filmId: Int, language: CineflixLanguage = CineflixLanguage()): ExoPlayerFragment {
    VideoHosts.start()
    ApplicationProvider.getApplicationContext<Context>().getPrefs().edit()
        .putString("lastVodLanguage", json.encodeToString(language)).commit()
    val activity = startMain(R.id.exoPlayerFragment, bundleOf("movie" to ObleRelItems(id = filmId), "position" to 5000L))
    return activity.shown as ExoPlayerFragment
}

/** The link that the player plays. */
val ExoPlayerFragment.playing: String?
    get() = binding.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString()
