package com.welvania.iptv.event

import android.view.KeyEvent

/** A key press that MainActivity hands to the shown screen. */
data class AppKeyEvent(val keyCode: Int, val keyEvent: KeyEvent?)
