package com.welvania.iptv.listener

/** A screen that plays the trailer of the item selected in its list. */
interface TrailerListener {
    fun startTrailer()
}
