/*
 * Shows the adult genre list and movie list, driven by remote-control keys. The view model is
 * shared through the navigation graph, so loaded genres outlive this fragment's view.
 * onViewCreated picks the header variant, attaches listener objects built with this fragment,
 * observes the view model and starts a genre load only when no genre data is cached. The selection
 * listener records the highlighted genre in selectedGenrePosition, and focusGenreList later
 * scrolls back to it.
 */
package com.welvania.iptv.ui.view.adult

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.rednetapp.zeentv.BuildConfig
import com.rednetapp.zeentv.R
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.databinding.FragmentAdultVodBinding
import com.welvania.iptv.event.AppKeyEvent
import com.welvania.iptv.media.adapter.VodAdapter
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.welvania.iptv.ui.view.adult.adapter.AdultAdapter
import com.welvania.iptv.ui.view.adult.adapter.AdultGenreAdapter
import com.common.view.extensions.gone
import com.common.view.extensions.hide
import com.common.view.extensions.navigate
import com.common.view.extensions.show
import com.common.view.extensions.visible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint(BaseFragment::class)
class AdultVodFragment : Hilt_AdultVodFragment<FragmentAdultVodBinding>(R.layout.fragment_adult_vod) {
    lateinit var adultAdapter: AdultAdapter
    lateinit var adultGenreAdapter: AdultGenreAdapter
    var adultVodAdapter: VodAdapter?=null
    private var selectedGenrePosition = -1
    /**
     * navGraphViewModels scopes this to the nav_graph back stack entry, so other fragments in that
     * graph get the same instance and it survives this fragment's view being destroyed.
     */
    val adultVM: AdultVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    /**
     * The keys are handled only on ACTION_DOWN, so one press does not act again on key release;
     * the !! throws if the event carries no KeyEvent.
     */
    override fun onKeyDown(event: AppKeyEvent) {
        val keyEvent = event.keyEvent!!
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // The number key 1 and the red remote button lead to the same live screen.
                KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PROG_RED -> {
                    navigate(R.id.action_adultVodFragment_to_adultLiveFragment)
                }
                // Right is handled only while the genre list has focus: the vertical text is
                // hidden, the genres stay visible and focus moves to the movie list.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (binding.adultGenres.hasFocus()){
                        binding.adultVerticalText.gone()
                        binding.adultGenres.visible()
                        // Dispatchers.Main posts the focus request to the main looper, so it runs
                        // after the current key event has been dispatched.
                        lifecycleScope.launch(Dispatchers.Main){
                            binding.adultVodList.requestFocus()
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {}
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    adultGenreAdapter.count
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The build flavor decides which of the two header category text views is shown; the other
        // is hidden.
        if (BuildConfig.FLAVOR == "redflixtv"){
            binding.adultFragmentHeader.headerCategoryTextviewDef.show()
            binding.adultFragmentHeader.headerCategoryTextview.hide()
        }else{
            binding.adultFragmentHeader.headerCategoryTextviewDef.hide()
            binding.adultFragmentHeader.headerCategoryTextview.show()
        }
        binding.adultGenres.onItemClickListener=onGenreClickListener
        binding.adultGenres.onItemSelectedListener = onGenreSelectedListener
        binding.adultVerticalText.onFocusChangeListener = textViewOnFocusChangeListener

        binding.adultVodList.onItemClickListener = onMovieClickListener

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, even
        // though the fragment itself may remain on the back stack.
        adultVM.moviesLiveData.observe(viewLifecycleOwner, MoviesObserver(this))

        // When the user comes back to this screen, the shared view model already holds genre data,
        // so no new request is made.
        adultVM.let {viewModel->
            if (viewModel.genresLiveData.value?.data == null) {
                viewModel.getAdultGenres()
            }
        }
        adultVM.genresLiveData.observe(viewLifecycleOwner, GenresObserver(this));

        binding.adultVerticalText.setOnTouchListener(VerticalTextTouchListener(this))
        binding.adultFragmentHeader.headerBackButton.setOnClickListener(HeaderBackClickListener(this))
    }

    fun selectGenre(position: Int) {
        binding.adultGenres.setSelection(position)
    }

    // Moves the genre list back to the position saved in the preferences
    fun restoreGenrePosition() {
        binding.adultGenres.requestFocus(json.decodeFromString<Int>(requireContext().getPrefs().getString("lastAdultGenrePosition", "")!!))
        binding.adultGenres.setSelection(json.decodeFromString<Int>(requireContext().getPrefs().getString("lastAdultGenrePosition", "")!!))
        binding.adultGenres.smoothScrollToPosition(json.decodeFromString<Int>(requireContext().getPrefs().getString("lastAdultGenrePosition", "")!!))
    }

    /**
     * selectedGenrePosition starts at -1 and changes only in the selection listener below.
     */
    fun focusGenreList() {
        binding.adultGenres.requestFocus()
        binding.adultGenres.smoothScrollToPosition(selectedGenrePosition)
    }
    companion object {
        const val initialIndex = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner, the callback handles back presses only while the fragment
        // is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, AdultBackCallback(this))
    }
    /**
     * These listener properties are set during construction, so they already exist when
     * onViewCreated attaches them.
     */
    private val onGenreClickListener: AdapterView.OnItemClickListener = GenreClickListener(this)

    private val onGenreSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedGenrePosition = position
        }
        // When nothing is selected, the last recorded genre position is kept.
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
    private val textViewOnFocusChangeListener: View.OnFocusChangeListener = TextFocusChangeListener(this)
    private val onMovieClickListener: AdapterView.OnItemClickListener = MovieClickListener(this)
}
