/*
 * Plays an XCloud film on top of the shared XCloud player, adding its own controller,
 * subtitle-click and key listeners. It loads the stream's subtitles from the repository, replaces
 * the adapter, and sends the list into a LiveData that MoviesSubtitlesObserver renders. The chosen
 * subtitleUrl goes back to the base class through subtitle, which applySubtitle reads when it
 * rebuilds the media item.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.exoplayer.listeners.ControllerVisibilityListener
import app.exoplayer.listeners.MoviesSubtitlesObserver
import app.exoplayer.listeners.XCloudPlayerKeyListener
import app.exoplayer.listeners.XCloudSubtitleItemClickListener
import app.ui.subtitles.XCloudSubtitleAdapter
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The XCloud film player; with "skipSavingDuration" it leaves without keeping the position. */
@AndroidEntryPoint(XCloudPlayerFragment::class)
class ExoPlayerMoviesXCloudFragment : Hilt_ExoPlayerMoviesXCloudFragment() {

    /**
     * Empty at first, so the first play has no subtitle track.
     */
    @JvmField
    var subtitleUrl = ""

    /** Set when the film has no subtitles: the subtitle button stays hidden. */
    @JvmField
    var subtitlesDisabled = false

    /**
     * Public so the listeners that get this fragment can read it.
     */
    @JvmField
    var skipSavingDuration = false

    /**
     * Private: it is filled only by checkSubtitleButton and read only by the observer registered
     * there.
     */
    private val subtitles = MutableLiveData<List<SubTitleListLocal.Subtitles>>()

    /**
     * The same views as playerProgress, subtitleList and episodeList, under the names that
     * ExoPlayerFragment uses.
     */
    val listContainer get() = playerProgress
    val subtitleListView get() = subtitleList
    val episodeListView get() = episodeList

    override val subtitle get() = subtitleUrl
    /**
     * Keeps XCloud films apart from the other film player's FILM entries in the watch history.
     */
    override val historyType get() = XCLOUD_FILM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated, which starts playback and calls checkSubtitleButton, so
        // the flag holds from the start. If the argument is missing it is false.
        skipSavingDuration = requireArguments().getBoolean("skipSavingDuration")
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        subtitleListView.onItemClickListener = XCloudSubtitleItemClickListener(this)
        // Replaces any key listener the dialog had until now.
        requireDialog().setOnKeyListener(XCloudPlayerKeyListener(this))
    }

    override fun checkSubtitleButton() {
        // Registered before the load starts, so the first list that arrives is delivered.
        subtitles.observe(viewLifecycleOwner, MoviesSubtitlesObserver(this))
        lifecycleScope.launch {
            // Each emission is handled. A result with no data or no subtitle list changes nothing.
            repository.getSubtitles(streamId).collect { result ->
                result.data?.subtitles?.let {
                    // The adapter is replaced before the value is set, so the observer sees the
                    // list that matches it.
                    subtitleAdapter = XCloudSubtitleAdapter(requireContext(), it)
                    // An empty list sets the flag; a later list with entries clears it again.
                    subtitlesDisabled = it.isEmpty()
                    subtitles.value = it
                }
            }
        }
    }

    companion object {
        /** The watch history's type for XCloud films, apart from the films' own. */
        const val XCLOUD_FILM = 23
    }
}
