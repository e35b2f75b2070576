/*
 * Stand-in for the IPTV service's back end, which can't be had here: a JDK HTTP server on the
 * loopback address, at the port of BuildConfig.BASE_URL, that answers from the catalog files in
 * stubs/backend/catalog (one JSON file a collection, or the folder that the system property
 * backend.catalog names).
 *
 *   GET /<collection>            the collection; each query parameter keeps the items whose field of
 *                                that name has that value (or holds it, in a list or a comma-separated
 *                                text; a parameter that names no field of the item is passed over);
 *                                "search" keeps the items with a text field that contains it
 *   GET /<collection>/<key>      the item whose id or code is <key>, else 404 {"message": …}
 */
package backend

import com.rednetapp.zeentv.BuildConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.Executors

object BackendServer {

    private var server: HttpServer? = null

    private val catalog get() = File(System.getProperty("backend.catalog", "stubs/backend/catalog"))

    /** Starts the server once; later calls find it running. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        val port = URI(BuildConfig.BASE_URL).port
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            start()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/').split('/')
        val file = File(catalog, path[0] + ".json")
        if (path[0].isEmpty() || !file.isFile) return send(exchange, 404, message("No such request: /${path[0]}"))
        val items = Json.parseToJsonElement(file.readText())
        if (items !is JsonArray) return send(exchange, 200, items)
        if (path.size > 1) {
            val item = items.firstOrNull { text(it, "id") == path[1] || text(it, "code") == path[1] }
            return if (item != null) send(exchange, 200, item) else send(exchange, 404, message("No ${path[0]} for ${path[1]}"))
        }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.map {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        send(exchange, 200, JsonArray(items.filter { item -> query.all { (name, value) -> matches(item, name, value) } }))
    }

    private fun matches(item: JsonElement, name: String, value: String): Boolean {
        val fields = (item as? JsonObject) ?: return false
        if (name == "search") {
            return fields.values.any { it is JsonPrimitive && it.isString && it.content.contains(value, ignoreCase = true) }
        }
        return when (val field = fields[name]) {
            null -> true
            is JsonArray -> field.any { (it as? JsonPrimitive)?.content == value }
            is JsonPrimitive -> field.content == value || field.content.split(',').map { it.trim() }.contains(value)
            else -> false
        }
    }

    private fun text(item: JsonElement, name: String) = ((item as? JsonObject)?.get(name) as? JsonPrimitive)?.content

    private fun message(text: String) = buildJsonObject { put("message", text) }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
