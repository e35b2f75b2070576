package com.welvania.iptv.utils

/** State that the screens share while the app runs. */
object AppState {
    /** Whether a trailer plays. */
    var trailerPlayback = false
}
