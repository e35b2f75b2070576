package app.extensions

import com.rednetapp.zeentv.R

/** The icon that a genre row shows in place of the genre's name, or null to show the name. */
fun String.genreIcon(): Int? = when (this) {
    "Favorites" -> R.drawable.xcloudtv_add_icon
    else -> null
}
