/*
 * Runs a leanback series screen with a trailer player. onCreate collects the repository's
 * dataMainListsLig flow into LeanbackListCollector and registers a back-press callback.
 * onViewCreated builds a new ExoPlayer, resets AppState.trailerPlayback, hides menu item 6,
 * triggers the view model loads, creates the trailer timer and wires two observers: favoriteSeries
 * feeds FavoritesObserver, and favoriteIds feeds LeanbackListObserver. startTrailer, from
 * TrailerListener, only starts that timer. releaseAndHide swaps the player view for the backdrop,
 * and onDestroyView releases the player and cancels the timer, so both lateinit fields must be set
 * by onViewCreated first.
 */
package com.welvania.iptv.ui.view.vod.series.leanback

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.vod.leanback.FavoritesObserver
import app.vod.leanback.LeanbackListCollector
import app.vod.leanback.LeanbackListObserver
import app.vod.leanback.PlaybackStartTimer
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.databinding.FragmentXCloudTvSeriesBinding
import com.welvania.iptv.listener.TrailerListener
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment
import com.welvania.iptv.utils.AppState
import com.common.view.extensions.hide
import com.common.view.extensions.show
import com.google.android.exoplayer2.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LeanbackSeriesFragment : Hilt_LeanbackSeriesFragment(), TrailerListener {
    val seriesVM: SeriesVMLocale by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentXCloudTvSeriesBinding

    private var vodIndex: Int = 0
    /**
     * Assigned in onViewCreated. Calling startTrailer or onDestroyView before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trailerTimer: CountDownTimer

    /**
     * Observed by LeanbackListObserver for the life of each view, so whatever fills it drives that
     * observer.
     */
    var favoriteIds = MutableLiveData<List<Long>>()
    var vod: VodListLocal.Vod? = null
    lateinit var exoPlayer: ExoPlayer
    lateinit var listFragment: LeanbackContainerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope follows the fragment, not its view, so collection runs from onCreate
        // until the fragment is destroyed, across view recreations.
        lifecycleScope.launch {
            seriesVM.repository.dataMainListsLig().collect(
                LeanbackListCollector(
                    this@LeanbackSeriesFragment
                )
            )
        }

        // Passing this as owner keeps the callback active only while the fragment is at least
        // STARTED and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, LeanbackBackPressedCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentXCloudTvSeriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each onViewCreated builds a fresh player in initPlayer, so releasing here pairs one
        // player with one view.
        exoPlayer.release()
        trailerTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initPlayer()
        AppState.trailerPlayback = false
        // The get extension throws IndexOutOfBoundsException if menuView has fewer than seven
        // children.
        MainActivity.sliderView.menuView[6].hide()
        seriesVM.getFavSeriesIdsForFavIcon()
        seriesVM.getContentIndex()
        seriesVM.getSeriesList(0, 0)
        seriesVM.getgenreeee()
        trailerTimer = PlaybackStartTimer(this)
        seriesVM.favoriteSeries.observe(viewLifecycleOwner, FavoritesObserver(this))
        favoriteIds.observe(viewLifecycleOwner, LeanbackListObserver(this))
        listFragment = LeanbackContainerFragment()
        setupListeners()
    }

    fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.containerExoPlayer.apply {
            player = exoPlayer
        }
        // playWhenReady makes playback start as soon as a media item is prepared; no media is set
        // here.
        exoPlayer.let { exoPlayer ->
            exoPlayer.setPlayWhenReady(true)
        }
    }

    fun setupListeners() {
        listFragment.setOnItemViewSelectedListener { view, position ->
        }

        listFragment.setOnItemViewClickedListener { view, position ->
        }
    }

    override fun startTrailer() {
        trailerTimer.start()
    }

    companion object {

        /**
         * The player view is hidden before release, and the backdrop is shown in its place. After
         * this, the player cannot play again until initPlayer builds a new one.
         */
        fun releaseAndHide(fragment: LeanbackSeriesFragment) {
            fragment.binding.containerExoPlayer.hide()
            fragment.exoPlayer.release()
            fragment.binding.ivHomeBackdrop.show()
        }
    }
}
