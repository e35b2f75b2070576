/*
 * Shows a film in a full-screen ExoPlayer dialog and works through the film's sources one by one.
 * It asks the view model for the sources; on each answer NextSourceObserver calls playSources,
 * which hands the link to the task for its host or plays it directly, and every route ends in
 * play. When the player fails and untried sources remain, it asks for the sources again, which
 * moves it on by one. Key handling changes from DialogBackKeyListener to PlayerKeyListener when
 * play starts. saveLastDuration keeps a job that onDestroyView waits for before it tells the
 * dialog beneath that the player closed.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.exoplayer.listeners.ControlsItemClickListener
import app.exoplayer.listeners.DialogBackKeyListener
import app.exoplayer.listeners.FragmentPlaybackCallback
import app.exoplayer.listeners.NextSourceObserver
import app.exoplayer.listeners.PlayerKeyListener
import app.exoplayer.listeners.SubtitleListObserver
import app.video.scraper.CallbackRegistry
import app.video.scraper.model.VideoItem
import com.app.iptv.ui.view.vod.player.adapter.SubtitleAdapter
import com.common.view.extensions.makeGone
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.databinding.FragmentExoPlayerBinding
import com.welvania.iptv.listeners.DialogCloseListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import video.source.AltSourceTask
import video.source.FileUrlTask
import video.source.FileruSourceTask
import video.source.HlsSourceTask
import video.source.PageTextTask
import video.source.SingleSourceTask
import video.source.SourceListTask
import video.source.SourceUrlTask
import video.source.UptoStreamLoader
import video.source.VideoSourceTask

/**
 * The film player, a full-screen dialog for the film "movie" that starts at "position" (ms). It
 * plays the film's sources in turn: each link goes to the extraction task of its host (a link
 * that no task names plays as it is), and when playing fails, the next source follows.
 */
@AndroidEntryPoint(DialogFragment::class)
class ExoPlayerFragment : Hilt_ExoPlayerFragment() {

    /**
     * Set in onCreateView, so every view getter below works only after that.
     */
    lateinit var binding: FragmentExoPlayerBinding
    /**
     * Scoped to this fragment, so the sources and urls do not outlive the dialog.
     */
    val viewModel: ExoPlayerVM by viewModels()

    /**
     * Public and mutable so the listeners that get this fragment can read and set it.
     */
    @JvmField
    var currentUrl: MovieList.Data.Url? = null

    /** How many sources were taken so far; the one playing is sourceIndex - 1. */
    @JvmField
    var sourceIndex = 0

    /**
     * Lateinit: reading it before it is set throws, so it must be filled before the subtitle list
     * is built.
     */
    lateinit var languages: List<CineflixLanguage>
    lateinit var subtitleAdapter: SubtitleAdapter
    /**
     * Taken from the binding in onViewCreated for the listeners that get this fragment.
     */
    lateinit var playerEpissodeButton: ImageButton

    @JvmField
    var vodKeyCode = 10010

    @JvmField
    var seriesKeyCode = 10000

    /**
     * Built in onViewCreated and released in onDestroyView; calls made outside that span fail.
     */
    private lateinit var player: ExoPlayer

    /**
     * The latest watch-history save. onDestroyView joins it, so a newer call to saveLastDuration
     * replaces the job that is waited for.
     */
    private var historySaved: Job? = null

    /**
     * The arguments must hold a parcelable "movie", or the !! throws. Each read unparcels it
     * again.
     */
    private val movie get() = requireArguments().getParcelable<ObleRelItems>("movie")!!

    /**
     * Read through binding, so it is valid only while the view exists.
     */
    val subtitleListView: ListView get() = binding.subtitleListView
    val episodeListView: ListView get() = binding.episodeListView
    val listContainer: FrameLayout get() = binding.listContainer
    val subtitleButton: Button get() = binding.subtitleButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to come before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exo_player, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new player for each view; it is released in onDestroyView.
        player = ExoPlayer.Builder(requireContext()).build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Hides the loading indicator at the first READY state. Buffering later does not
                // bring it back.
                if (playbackState == Player.STATE_READY) binding.progressContent.makeGone()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Fetches the sources again and does not pick one itself: each answer makes
                // NextSourceObserver take the next one. With 3 urls, after the third fails
                // sourceIndex is 3, which is not below 3, so nothing more is tried. While urls is
                // still null, orEmpty gives 0 and nothing happens.
                if (sourceIndex < viewModel.urls.orEmpty().size) viewModel.getSources(movie.id!!)
            }
        })
        // The view shows this player and its controls from here on.
        binding.playerView.player = player
        playerEpissodeButton = binding.playerEpissodeButton
        // Picks in the subtitle list go to the controls listener, which gets this fragment.
        subtitleListView.onItemClickListener = ControlsItemClickListener(this)
        // Until a link plays, back only closes the player.
        requireDialog().setOnKeyListener(DialogBackKeyListener(this))
        // The start position comes from the arguments. If "position" is missing, getLong gives 0
        // and playback starts from the beginning.
        viewModel.sources.observe(viewLifecycleOwner, NextSourceObserver(this, requireArguments().getLong("position")))
        // The first request. The observer registered just above receives its answer.
        viewModel.getSources(movie.id!!)
    }

    /** Tells the dialog beneath (the film's details), once the position is kept, that the player closed. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the decoders at once; the player must not be used after this.
        player.release()
        // The last fragment in the parent's manager that can be told about the close. If there is
        // none, nothing is told.
        val beneath = parentFragmentManager.fragments.filterIsInstance<DialogCloseListener>().lastOrNull() ?: return
        // Uses the activity's scope because this fragment's own scope is cancelled as the view
        // goes away.
        requireActivity().lifecycleScope.launch {
            // Waits for the position save, so the dialog beneath reads the new watch history. If
            // nothing was saved, the job is null and this line is skipped.
            historySaved?.join()
            beneath.onDialogClosed()
        }
    }

    /** Plays the source that NextSourceObserver took from [sources], through its host's task. */
    fun playSources(sources: List<MovieList.Data.Url>, position: Long) {
        // Registers the subtitle observer again for this source before playback starts.
        checkSubtitleButton()
        // sourceIndex is already one past the source to play, so the observer must have advanced
        // it to at least 1. The link must not be null.
        val link = sources[sourceIndex - 1].link!!
        // Set before any task starts, so results for this source come back to this fragment with
        // this start position.
        CallbackRegistry.callback = FragmentPlaybackCallback(this, position)
        // Only the host picks the task. A link with an unknown host, or one that does not parse to
        // a host, falls through to else and plays as it is.
        when (Uri.parse(link).host) {
            "fileru.net" -> FileruSourceTask().execute(link)
            "uptostream.com" -> UptoStreamLoader.loadSources(requireContext(), link, CallbackRegistry.callback)
            "alt.example" -> AltSourceTask().execute(link)
            "file.example" -> FileUrlTask().execute(link)
            "hls.example" -> HlsSourceTask().execute(link)
            "text.example" -> PageTextTask().execute(link)
            "single.example" -> SingleSourceTask().execute(link)
            "list.example" -> SourceListTask().execute(link)
            "source.example" -> SourceUrlTask().execute(link)
            "video.example" -> VideoSourceTask().execute(link)
            else -> playOriginalLink(link, position)
        }
    }

    /**
     * Called with a stream URL that a task pulled out of a page; it plays from the given position.
     */
    fun playExtractedLink(url: String, position: Long) = play(url, position)

    /** Plays the first of the qualities that a task found. */
    fun playQualityLinks(items: ArrayList<VideoItem>, position: Long) = play(items[0].url, position)

    /**
     * The branch for links that no task handles.
     */
    fun playOriginalLink(url: String, position: Long) = play(url, position)

    private fun play(url: String, position: Long) {
        // From now on the remote's keys control playback rather than only closing the dialog.
        // dialog is null-checked here.
        dialog?.setOnKeyListener(PlayerKeyListener(this))
        // Replaces whatever played before and seeks to the position in ms, so a source that fails
        // and is replaced starts where the film was asked to start.
        player.setMediaItem(MediaItem.fromUri(url), position)
        // prepare must come before play, or the player stays idle.
        player.prepare()
        player.play()
    }

    /** Builds the subtitle choices of the current source once the languages are there. */
    fun checkSubtitleButton() {
        // Dropping earlier observers first keeps later sources from stacking a second
        // SubtitleListObserver. Observing again delivers the current languages again.
        viewModel.languages.removeObservers(viewLifecycleOwner)
        viewModel.languages.observe(viewLifecycleOwner, SubtitleListObserver(this))
    }

    fun focusEpisodeList() {
        // Dispatchers.Main dispatches rather than running inline, so the focus request runs after
        // the current key event has been handled.
        lifecycleScope.launch(Dispatchers.Main) { episodeListView.requestFocus() }
    }

    fun focusSubtitleList() {
        lifecycleScope.launch(Dispatchers.Main) { subtitleListView.requestFocus() }
    }

    /** Keeps how far the film was watched, for the details dialog to continue from. */
    fun saveLastDuration() {
        // Type FILM with the film id, the position and the total duration in ms.
        val history = WatchHistory.at(FILM, movie.id!!, player.currentPosition, player.duration)
        // Runs in the activity's scope so the save finishes even if the fragment closes. The job
        // is kept for onDestroyView to wait on.
        historySaved = requireActivity().lifecycleScope.launch { viewModel.repository.saveWatchHistory(history) }
    }

    companion object {
        const val INSTANCE_ID = 0

        /** The watch history's type for films. */
        const val FILM = 21
    }
}
