package com.welvania.iptv.events

import android.view.KeyEvent

/** A remote control key that MainActivity hands to the shown screen. */
data class RemoteKeys(val keyCode: Int, val event: KeyEvent?)
