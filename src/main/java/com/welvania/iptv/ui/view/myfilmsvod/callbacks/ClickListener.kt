package com.welvania.iptv.ui.view.myfilmsvod.callbacks

import android.view.View
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodInfoFragment

/** Restart: the film's watch history goes, so it plays from the beginning. */
class ClickListener(private val fragment: ObleRelVodInfoFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.clearWatchHistory()
}
