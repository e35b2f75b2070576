/*
 * Builds GET URLs from BuildConfig.BASE_URL, a path and query parameters, runs them with OkHttp on
 * the IO dispatcher, and turns each answer into an ApiResult. A success decodes the body with the
 * shared lenient Json. An HTTP error takes the body's "message" field or else the status text.
 * Network and decoding failures come back as ERROR results, not exceptions.
 */
package com.welvania.iptv.network

import app.result.ApiResult
import com.rednetapp.zeentv.BuildConfig
import com.welvania.iptv.data.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The one client that the repositories share: GET requests to the back end, answers as JSON. */
@Singleton
class ApiClient @Inject constructor() {

    private val http = OkHttpClient()

    /**
     * Unknown keys are skipped, and coerceInputValues turns a null for a non-null field with a
     * default into that default.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    suspend fun <T> get(serializer: KSerializer<T>, path: String, params: Map<String, Any?> = emptyMap()): ApiResult<T> =
        withContext(Dispatchers.IO) {
            val url = (BuildConfig.BASE_URL + path).toHttpUrl().newBuilder().apply {
                // Null values are left out of the query, so passing null drops a filter, and other
                // values go through toString, e.g. page 2 gives page=2.
                params.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
            }.build()
            try {
                http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body!!.string()
                    if (response.isSuccessful) {
                        ApiResult(Status.SUCCESS, json.decodeFromString(serializer, body), null)
                    } else {
                        // runCatching keeps a non-JSON or message-less error body from failing
                        // here.
                        val message = runCatching { json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content }.getOrNull()
                        ApiResult(Status.ERROR, null, message ?: response.message, IOException("HTTP ${response.code} $url"))
                    }
                }
            } catch (e: IOException) {
                ApiResult(Status.ERROR, null, e.message, e)
            } catch (e: SerializationException) {
                ApiResult(Status.ERROR, null, e.message, e)
            }
        }

    /**
     * The reified overload looks up T's serializer, so callers write get<List<Genres>>(path).
     */
    suspend inline fun <reified T> get(path: String, params: Map<String, Any?> = emptyMap()): ApiResult<T> =
        get(serializer<T>(), path, params)
}
