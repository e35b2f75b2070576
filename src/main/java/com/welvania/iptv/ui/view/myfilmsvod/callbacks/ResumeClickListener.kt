package com.welvania.iptv.ui.view.myfilmsvod.callbacks

import android.view.View
import androidx.core.os.bundleOf
import com.common.view.extensions.navigateTo
import com.rednetapp.zeentv.R
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodInfoFragment

/**
 * Play or continue: opens the player on the film, at the position of its watch history (0 without
 * one). A second click within the fragment's click delay is ignored.
 */
class ResumeClickListener(private val fragment: ObleRelVodInfoFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.clickBlocked) return
        fragment.clickBlocked = true
        fragment.releaseClickBlock()
        val position = fragment.watchHistory.firstOrNull()?.position ?: 0L
        fragment.navigateTo(
            R.id.action_obleRelVodInfoFragment_to_exoPlayerFragment,
            bundleOf("movie" to fragment.movie, "position" to position)
        )
    }
}
