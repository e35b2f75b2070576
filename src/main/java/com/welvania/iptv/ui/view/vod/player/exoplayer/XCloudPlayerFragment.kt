package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.subtitles.XCloudSubtitleAdapter
import com.common.view.extensions.makeGone
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.rednetapp.zeentv.R
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.databinding.FragmentExoPlayerBinding
import com.welvania.iptv.repository.VodRepository
import com.welvania.iptv.repository.XCloudRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * What the XCloud film and series players share: the stream ("url") of the film or episode
 * ("streamId") in a full-screen player, its subtitles from the back end in the subtitle list, the
 * episode list, and the remote's keys (TV 170, films [vodKeyCode], series [seriesKeyCode]).
 */
abstract class XCloudPlayerFragment : DialogFragment() {

    lateinit var binding: FragmentExoPlayerBinding
    lateinit var exoPlayer: ExoPlayer
    lateinit var playerEpissodeButton: ImageButton
    lateinit var subtitleAdapter: XCloudSubtitleAdapter

    @Inject
    lateinit var repository: XCloudRepository

    @Inject
    lateinit var vodRepository: VodRepository

    /** Where playback goes on when a subtitle is applied. */
    @JvmField
    var lastPosition = 0L

    @JvmField
    val vodKeyCode = 10010

    @JvmField
    val seriesKeyCode = 10000

    val streamId get() = requireArguments().getInt("streamId")
    val subtitleButton: View get() = binding.subtitleButton
    /** The panel that holds the subtitle and episode lists. */
    val playerProgress: View get() = binding.listContainer
    val subtitleList: ListView get() = binding.subtitleListView
    val episodeList: ListView get() = binding.episodeListView

    /** The url of the chosen subtitle; empty for none. */
    abstract val subtitle: String

    /** The watch history's type of what is played. */
    abstract val historyType: Int

    /** Shows the subtitle button and binds the buttons once the subtitles are there. */
    abstract fun checkSubtitleButton()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exo_player, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) binding.progressContent.makeGone()
            }
        })
        // The keys show the controller.
        binding.playerView.controllerAutoShow = false
        binding.playerView.player = exoPlayer
        playerEpissodeButton = binding.playerEpissodeButton
        subtitleButton.makeGone()
        applySubtitle()
        checkSubtitleButton()
    }

    /** Plays the stream with the chosen subtitle from [lastPosition]. */
    fun applySubtitle() {
        val item = MediaItem.Builder().setUri(requireArguments().getString("url"))
        if (subtitle.isNotEmpty()) {
            item.setSubtitleConfigurations(listOf(MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle))
                .setMimeType(MimeTypes.TEXT_VTT).build()))
        }
        exoPlayer.setMediaItem(item.build(), lastPosition)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    suspend fun focusSubtitleList() {
        subtitleList.requestFocus()
        subtitleList.setSelection(subtitleAdapter.subtitles.indexOfFirst { it.url == subtitle })
    }

    suspend fun focusEpisodeList() {
        episodeList.requestFocus()
    }

    /** Keeps how far it was watched in the watch history, also when the player closes meanwhile. */
    suspend fun saveLastDuration() {
        val history = WatchHistory.at(historyType, streamId, exoPlayer.currentPosition, exoPlayer.duration)
        withContext(NonCancellable) { vodRepository.saveWatchHistory(history) }
    }

    companion object {
        const val INSTANCE_ID = 0
    }
}
