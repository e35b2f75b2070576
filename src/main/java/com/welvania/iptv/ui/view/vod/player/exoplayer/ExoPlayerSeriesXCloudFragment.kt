package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.exoplayer.listeners.SeriesKeyListener
import app.exoplayer.listeners.SeriesPlayerStateListener
import app.exoplayer.listeners.SeriesSubtitleCollector
import app.exoplayer.listeners.SeriesSubtitleItemListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The XCloud player of a series' episode. */
@AndroidEntryPoint(XCloudPlayerFragment::class)
class ExoPlayerSeriesXCloudFragment : Hilt_ExoPlayerSeriesXCloudFragment() {

    /**
     * Empty at first, so the episode plays without subtitles until one is picked.
     */
    @JvmField
    var selectedSubtitle = ""

    /**
     * applySubtitle reads this each time it rebuilds the media item.
     */
    override val subtitle get() = selectedSubtitle
    /**
     * Saves episodes under their own type, apart from both film types.
     */
    override val historyType get() = EPISODE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, because the binding and playerView exist only from there
        // on.
        binding.playerView.setControllerVisibilityListener(SeriesPlayerStateListener(this))
        subtitleList.onItemClickListener = SeriesSubtitleItemListener(this)
        // Replaces any key listener the dialog had until now.
        requireDialog().setOnKeyListener(SeriesKeyListener(this))
    }

    override fun checkSubtitleButton() {
        // Collection runs in this fragment's scope and stops when it is destroyed. The collector
        // gets this fragment to update.
        lifecycleScope.launch { repository.getSubtitles(streamId).collect(SeriesSubtitleCollector<Any>(this@ExoPlayerSeriesXCloudFragment)) }
    }

    companion object {
        /** The watch history's type for episodes. */
        const val EPISODE = 22
    }
}
