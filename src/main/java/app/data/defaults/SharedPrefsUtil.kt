package app.data.defaults

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/** The app's preferences, where every value is stored as JSON text written with [json]. */
object SharedPrefsUtil {

    @JvmField
    val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true }

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getPrefs(context)
}

fun Context.getPrefs(): SharedPreferences = SharedPrefsUtil.getPrefs(this)

val json: Json get() = SharedPrefsUtil.json
