/*
 * Shows a detail dialog for one vod item passed in the "movie" argument. It binds the item to the
 * layout, builds a genre line from genreList, loads the poster and backdrop, and switches the play
 * button into resume mode when saved watch history exists. The three buttons get listener objects
 * built with this fragment, and the public methods below change its favourite and history state on
 * lifecycleScope. Watch history is read with key 21 and the movie id, both when the view is
 * created and again in onDialogClosed.
 */
package com.welvania.iptv.ui.view.myfilmsvod.movies

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.rednetapp.oblerel.fragments.player.NewPlayerViewModel
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.database.entity.vod.VodEntity
import com.welvania.iptv.databinding.FragmentObleRelVodInfoBinding
import com.welvania.iptv.listeners.DialogCloseListener
import com.welvania.iptv.ui.view.myfilmsvod.callbacks.ClickListener
import com.welvania.iptv.ui.view.myfilmsvod.callbacks.FavClickListener
import com.welvania.iptv.ui.view.myfilmsvod.callbacks.ResumeClickListener
import com.welvania.iptv.ui.view.myfilmsvod.callbacks.VodFlowCollector
import com.welvania.iptv.ui.view.myfilmsvod.data.genreList
import com.common.view.extensions.roundToOneDecimal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

@AndroidEntryPoint(DialogFragment::class)
class ObleRelVodInfoFragment : Hilt_ObleRelVodInfoFragment(), DialogCloseListener {
    /**
     * Set in onCreateView and force-unwrapped everywhere else, so every method that touches it
     * must run after the view exists.
     */
    var binding: FragmentObleRelVodInfoBinding? = null
    /**
     * Holds the same "movie" argument as movie; vod is read in onViewCreated, movie in
     * onCreateView.
     */
    lateinit var vod: ObleRelItems
    lateinit var movie: ObleRelItems
    /**
     * An empty list means no saved progress; clearWatchHistory resets it to empty.
     */
    lateinit var watchHistory: List<WatchHistory>
    var viewCreated = false
    /**
     * Scoped to nav_graph, so fragments in the same graph share this instance.
     */
    private val vodViewModel: VodVm4ObleRel by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    val playerViewModel: NewPlayerViewModel by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    /**
     * Cleared by releaseClickBlock two seconds after that method is called.
     */
    var clickBlocked = false
    var lastTime: Long = 0
    val clickDelay: Long = 2000 // 2 segundos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObleRelVodInfoBinding.inflate(inflater, container, false)
        try {
            // A missing argument throws inside the try and is only printed, which leaves movie
            // unassigned.
            movie = requireArguments().getParcelable<ObleRelItems>("movie")!!
            Log.e("ITEM DETAIL", movie.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window1 = requireDialog().window
        window1?.setWindowAnimations(R.style.DialogAnimation)
        vod = requireArguments().getParcelable<ObleRelItems>("movie")!!
        binding!!.movie = vod
        var genres: String? = ""
        // LinkedHashSet drops repeated ids but keeps their order, so "28,12,28" becomes [28, 12].
        val genreSet: MutableSet<String> = LinkedHashSet()
        genreSet.addAll(movie.genreIds!!.split(","))
        if (genreList != null) {
            // For each id, the name of every matching genreList entry is appended, and a separator
            // follows every index but the last. For ids "28,99" where only 28 matches a name A,
            // the text is "A · ".
            genreSet.forEachIndexed { index, genre ->
                for (info in genreList!!) {
                    if (info?.id.toString() == genre) {
                        genres += info!!.name!!
                    }
                }
                if (index < genreSet.size - 1) {
                    genres += " · "
                }
            }
        }
        binding!!.genres.text = genres
        // Below API N the rounded value is not set, so the text the layout binding gave the view
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding!!.voteAverage.text =
            vod.voteAverage?.roundToOneDecimal()

        playerViewModel.getMovie(movie.id.toString())

        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the fragment's lifecycle ends.
            vodViewModel.repository.observeVod(vod.id!!.toString(), "1").collect(VodFlowCollector(this@ObleRelVodInfoFragment))
        }

        Glide.with(this).load(vod.poster).centerCrop().into(binding!!.vodImage)

        Glide.with(this).load(vod.backdrop).into(binding!!.vodBg)

        lifecycleScope.launch {
            // A non-empty history switches the button to the continue label, shows the restart
            // button, and fills the bar from the first entry's progress.
            watchHistory = vodViewModel.repository.getWatchHistory(21, movie.id!!)
            if (watchHistory.isNotEmpty()) {
                binding!!.playVod.text = getString(R.string.detail_continue)
                binding!!.continueBar.visibility = View.VISIBLE
                binding!!.continueBar.progress = watchHistory[0].progress
                binding!!.restartVod.visibility = View.VISIBLE
            }
        }

        // Gives the play button initial focus.
        binding!!.playVod.requestFocus()
        binding!!.playVod.setOnClickListener(ResumeClickListener(this@ObleRelVodInfoFragment))
        binding!!.favBtn.setOnClickListener(FavClickListener(this@ObleRelVodInfoFragment))
        binding!!.restartVod.setOnClickListener(ClickListener(this@ObleRelVodInfoFragment))
        viewCreated = true
    }

    // Re-enables clicks once the delay has passed
    fun releaseClickBlock() {
        // The coroutine waits 2000 ms before it clears the flag.
        lifecycleScope.launch {
            delay(2000L)
            clickBlocked = false
        }
    }

    // Adds the vod to favourites when it is not there yet, otherwise removes it
    fun addToFav(inFav: Boolean) {
        lifecycleScope.launch {
            // Works as a toggle: false inserts the vod id and relabels the button "remove"; true
            // deletes it and restores the my-list label and icon.
            if (!inFav) {
                vodViewModel.favoritesRepository.insert(VodEntity(null, vod.id?.toLong()!!))
                binding!!.favBtn.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.drawable.xcloudtv_ok_icon_black), null, null, null)
                binding!!.favBtn.text = getString(R.string.remove)
            } else {
                vodViewModel.favoritesRepository.delete(vod.id!!.toLong())
                binding!!.favBtn.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.drawable.xcloudtv_add_icon), null, null, null)
                binding!!.favBtn.text = getString(R.string.my_list)
            }
        }
    }

    // Drops the saved progress so the vod starts from the beginning
    fun clearWatchHistory() {
        lifecycleScope.launch {
            // Once the row is deleted, the UI goes back to watch mode. Focus moves to favBtn
            // because restartVod becomes GONE.
            vodViewModel.repository.deleteWatchHistory(21, movie.id!!)
            binding!!.restartVod.visibility = View.GONE
            binding!!.playVod.text = getString(R.string.detail_watch)
            binding!!.continueBar.visibility = View.GONE
            watchHistory = emptyList()
            binding!!.favBtn.requestFocus()
        }
    }

    /**
     * Repeats the history check from onViewCreated. It only turns continue mode on and never hides
     * it when the list is empty.
     */
    override fun onDialogClosed() {
        lifecycleScope.launch {
            watchHistory = vodViewModel.repository.getWatchHistory(21, movie.id!!)
            if (watchHistory.isNotEmpty()) {
                binding!!.playVod.text = getString(R.string.detail_continue)
                binding!!.continueBar.visibility = View.VISIBLE
                binding!!.continueBar.progress = watchHistory[0].progress
                binding!!.restartVod.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing beyond the default dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

}
