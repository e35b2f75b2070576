/*
 * Runs a movie catalogue screen with a genre list beside a grid of titles, filtered by genre and
 * by the language and year choices kept in shared preferences. Titles come from a repository flow
 * collected in onViewCreated, which replaces allContents and the grid adapter on each emission;
 * genres come from the view model's LiveData. List listeners record selection and focus in fields
 * that onRemoteKey reads to wrap the genre list and show or hide it. Remote keys and header clicks
 * open the year filter and search or toggle a favourite, and clickGenre rebuilds the grid from
 * allContents each time a genre is picked.
 */
package com.welvania.iptv.ui.view.myfilmsvod.movies

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isNotEmpty
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.google.android.material.snackbar.Snackbar
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.api.models.oblerel.ContentList
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.api.models.oblerel.Index
import com.welvania.iptv.api.models.oblerel.Languages
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.database.entity.vod.VodEntity
import com.welvania.iptv.databinding.FragmentObleRelVodBinding
import com.welvania.iptv.databinding.VodSnackbarLayout4ObleRelBinding
import com.welvania.iptv.events.RemoteKeys
import com.common.view.extensions.clearBackStack
import com.common.view.extensions.gone
import com.common.view.extensions.hide
import com.common.view.extensions.navigateTo
import com.common.view.extensions.selectPosition
import com.common.view.extensions.setupView
import com.common.view.extensions.show
import com.common.view.extensions.visible
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.oblerel.list.VodGenreAdapter
import app.oblerel.list.VodMovieAdapter
import com.rednetapp.zeentv.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class ObleRelVodFragment : Hilt_ObleRelVodFragment<FragmentObleRelVodBinding>(R.layout.fragment_my_films_vod) {

    /**
     * Scoped to the nav_graph back stack entry, so the same instance is shared with other
     * destinations of that graph while the graph stays on the back stack.
     */
    private val vodVMLocal: VodVm4ObleRel by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    /**
     * Replaced with a new adapter on every content emission and every genre click, so references
     * held elsewhere can go stale.
     */
    lateinit var vodAdapter4myFilms: VodMovieAdapter
    lateinit var vodGenreAdapter4ObleRel: VodGenreAdapter
    private lateinit var selectLanguageLinearLayout: LinearLayout
    private lateinit var selectYearLinearLayout: LinearLayout
    private lateinit var selectSearchLinearLayout: LinearLayout
    private lateinit var selectFavLinearLayout: LinearLayout

    private var paginationIndex = Index()
    /**
     * The unfiltered titles from the latest repository emission; every genre filter starts from
     * it, and openSearch hands all of it to the search screen.
     */
    private var allContents: ArrayList<ContentList.Result> = ArrayList()
    /**
     * Stays -1 until the genre list reports a selection; the up and down wrap-around in
     * onRemoteKey compares against it.
     */
    private var selectedGenrePosition = -1
    /**
     * -1 means no title chosen yet; addToFav ignores any value outside the current adapter's
     * range.
     */
    private var selectedContentPosition = -1
    private var genreListFocused = false
    /**
     * Set when the grid gains focus and cleared when the left key brings the genre list back, so
     * that reveal happens at most once per focus gain.
     */
    private var genresShown = false
    private var pageNumber = 1

    /**
     * Key code matched in onRemoteKey to go to the series screen.
     */
    private val menuKeyCode = 10000

    private val loadCounter = AtomicInteger()

    private val genres: MutableList<Genres> = ArrayList()

    private var lastEventTime: Long = 0
    private val scrollDelayMs = 1500L

    private val genreClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
        clickGenre(i)
    }

    private val genreSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedGenrePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private val genreFocusListener = View.OnFocusChangeListener { _, has ->
        genreListFocused = has
    }

    /**
     * Focus landing on the vertical label is passed on to the genre list.
     */
    private val textViewOnFocusChangeListener = View.OnFocusChangeListener { _, has ->
        if (has) {
            lifecycleScope.launch {
                binding.vodGenres.requestFocus()
            }
        }
    }

    /**
     * Clicking a title selects it and toggles its favourite state.
     */
    private val contentClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        selectedContentPosition = position
        addToFav()
    }

    class NoOpScrollListener: AbsListView.OnScrollListener {
        override fun onScrollStateChanged(p0: AbsListView?, p1: Int) {}
        override fun onScroll(p0: AbsListView?, p1: Int, p2: Int, p3: Int) {}

    }

    private val scrollListener = NoOpScrollListener()

    /**
     * Persists the selected grid index as JSON under lastVodPosition and shows it 1-based as the
     * page label, so position 0 shows "1"; the label only changes once the grid has child views.
     */
    private val contentSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectedContentPosition = position
            requireContext().getPrefs()
                .edit().putString("lastVodPosition", json.encodeToString(position)).apply()
            val currentPage = pageNumber / 20
            if (binding.vodGridView.isNotEmpty()) {
                binding.pageNo = (position + 1).toString()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            if (Timber.treeCount>0) Timber.d("Nothing Selected")
        }
    }

    private val contentFocusListener = View.OnFocusChangeListener { _, has ->
        if (has) genresShown = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner and enabled, so while this screen is
        // active a back press only moves focus to the grid instead of leaving.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    binding.vodGridView.requestFocus()
                }
            }
        })
        // Each creation resets the stored genre index to 0.
        requireContext().getPrefs()
            .edit().putString("lastVodGenrePosition", json.encodeToString(0)).apply()
    }

    /**
     * Only key-down events count, and keyEvent.event must be non-null. Only the menu and TV
     * branches fall through to navigateTo; all other branches return.
     */
    override fun onRemoteKey(keyEvent: RemoteKeys) {
        val action = keyEvent.event!!.action

        if (action == KeyEvent.ACTION_DOWN) {
            val keyCode = keyEvent.keyCode
            val directions: Int

            when (keyCode) {
                menuKeyCode -> {
                    clearBackStack()
                    directions = R.id.action_menuFragment_to_seriesFragment
                }
                KeyEvent.KEYCODE_TV -> {
                    clearBackStack()
                    directions = R.id.action_menuFragment_to_tvFragment
                }
                // DPAD_UP on the first genre, while the genre list holds focus, wraps to the last
                // genre.
                19 -> {
                    if (selectedGenrePosition == 0 && genreListFocused)
                        uiScope.selectPosition(binding.vodGenres, vodGenreAdapter4ObleRel.count - 1)
                    return
                }
                // DPAD_DOWN on the last genre wraps to the first; the adapter check covers key
                // presses before any genre emission.
                20 -> {
                    if (::vodGenreAdapter4ObleRel.isInitialized && selectedGenrePosition == vodGenreAdapter4ObleRel.count.minus(
                            1
                        ) && genreListFocused
                    )
                        uiScope.selectPosition(binding.vodGenres, 0)
                    return
                }
                KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PROG_GREEN -> {
                    openYearFilter()
                    return
                }
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_PROG_YELLOW -> {
                    openSearch()
                    return
                }
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_PROG_BLUE -> {
                    addToFav()
                    return
                }
                // DPAD_RIGHT hides the genre list, shows the vertical label and moves focus to the
                // grid, but only if the label is still hidden.
                22 -> {
                    if (!binding.vodVerticalText.isVisible) {
                        binding.vodVerticalText.visible()
                        binding.vodGenres.gone()
                        binding.vodGridView.requestFocus()
                    }
                    return
                }
                // DPAD_LEFT shows the genre list only after the grid has had focus, and only while
                // loading is shown or the grid is hidden.
                21 -> {
                    if (genresShown) {
                        if (binding.progress.isVisible || !binding.vodGridView.isVisible) {
                            genresShown = false
                            binding.vodGenres.visible()
                        }
                    }
                    return
                }
                // HOME closes this activity and all below it in the same task affinity.
                3 -> {
                    requireActivity().finishAffinity()
                    return
                }
                else -> return
            }
            // Reached only from the menu and TV branches, after the back stack was cleared.
            navigateTo(directions)
        }

    }

    /**
     * Acts on the last grid item selected or clicked, if any. The flag is flipped in
     * memory and the grid redrawn before the repository write runs. item.id must be non-null.
     */
    private fun addToFav() {
        if (!::vodAdapter4myFilms.isInitialized || selectedContentPosition !in 0 until vodAdapter4myFilms.count) return
        val item = vodAdapter4myFilms.getItem(selectedContentPosition)
        // The old state is kept so the coroutine acts on it after the in-memory flag has been
        // flipped: false leads to an insert and the "added" message.
        val isFav = item.isFav

        item.isFav = !isFav
        vodAdapter4myFilms.notifyDataSetChanged()

        // The snackbar appears only after the repository call returns.
        uiScope.launch {
            if (!isFav) {
                vodVMLocal.favoritesRepository.insert(VodEntity(vodId = item.id?.toLong()!!))
                showFavSnackbar(this@ObleRelVodFragment, item, getString(R.string.added_to_fav))
            } else {
                vodVMLocal.favoritesRepository.delete(item.id!!.toLong())
                showFavSnackbar(this@ObleRelVodFragment, item, getString(R.string.removed_from_fav))
            }
        }
    }

    /**
     * Marks the genre as selected, detaches the grid adapter, collects matching titles, narrows
     * them by the stored language and then the stored year, and installs a new adapter. It also
     * updates the header labels and persists the genre index.
     */
    private fun clickGenre(i: Int) {
        vodGenreAdapter4ObleRel.selectedPosition = i
        vodGenreAdapter4ObleRel.notifyDataSetChanged()
        binding.vodGridView.adapter = null

        val genre = vodGenreAdapter4ObleRel.genres[i]

        val result = ArrayList<ContentList.Result>()
        // -21 lists every content, -20 only the favourites
        when (genre.id) {
            -21 -> {
                result.addAll(allContents)
            }
            -20 -> {
                val x = allContents.filter { it.isFav }
                result.addAll(x)
            }
            -3 -> {
                // Ids from getVodIds(21) are matched against allContents in response order, and
                // the resulting adapter is set without the language and year passes below.
                lifecycleScope.launch {
                    val response = vodVMLocal.repository.getVodIds(21)
                    for (number in response) {
                        // An id repeated in the response adds its title again; an id missing from
                        // allContents adds nothing.
                        val x = allContents.filter { it.id == number.toInt() }
                        result.addAll(x)
                    }
                    vodAdapter4myFilms = VodMovieAdapter(
                        requireContext(),
                        result
                    )
                    binding.vodGridView.adapter = vodAdapter4myFilms
                }
            }
            else -> {
                val genreId = genre.id.toString()
                // genreIds is a comma-separated list compared token by token, so "3,12" matches
                // genre 12 but not genre 1. A null genreIds matches no genre.
                val x = allContents.filter { it.genreIds?.split(",")?.contains(genreId) == true }
                result.addAll(x)
            }
        }


        // Keeps a title when the stored language id is "-21", is null, or equals the title's
        // languageId as text; with id "5" only titles with languageId 5 stay. lastVodLanguage must
        // already hold Languages JSON, and it is decoded again for every title.
        val finalLanguageList = ArrayList<ContentList.Result>()
        for (res in result) {
            if (json.decodeFromString<Languages>(requireContext().getPrefs().getString("lastVodLanguage", "")!!).id == "-21" ||
                res.languageId.toString() == json.decodeFromString<Languages>(requireContext().getPrefs().getString("lastVodLanguage", "")!!).id ||
                json.decodeFromString<Languages>(requireContext().getPrefs().getString("lastVodLanguage", "")!!).id == null
            )
                finalLanguageList.add(res)
        }

        // A stored year of "All" short-circuits the test, so the title's year is not read;
        // otherwise every title must have a non-null year. A stored "2019" keeps only titles whose
        // year prints as 2019.
        val finalYearList = ArrayList<ContentList.Result>()
        for (res in finalLanguageList) {
            if (json.decodeFromString<CineflixYear>(requireContext().getPrefs().getString("lastVodYear", "")!!).year == "All" ||
                res.year!!.toString() == json.decodeFromString<CineflixYear>(requireContext().getPrefs().getString("lastVodYear", "")!!).year ||
                json.decodeFromString<CineflixYear>(requireContext().getPrefs().getString("lastVodYear", "")!!).year == null
            )
                finalYearList.add(res)
        }

        val finalList = ArrayList<ContentList.Result>()
        finalList.addAll(finalYearList)

        vodAdapter4myFilms = VodMovieAdapter(
            requireContext(),
            finalList
        )
        binding.vodGridView.adapter = vodAdapter4myFilms
        // Header labels show the genre name, the stored year, and the stored language name, or
        // "ALL" when that name is null.
        binding.text = genre.name
        binding.year = json.decodeFromString<CineflixYear>(requireContext().getPrefs().getString("lastVodYear", "")!!).year
        binding.language = json.decodeFromString<Languages>(requireContext().getPrefs().getString("lastVodLanguage", "")!!).name ?: "ALL"
        // Saved here so the index reflects the last genre actually clicked.
        requireContext().getPrefs()
            .edit().putString("lastVodGenrePosition", json.encodeToString(i)).apply()
    }

    /**
     * Sends the full allContents list, not the filtered grid, under the "movie" key.
     */
    private fun openSearch() {
        val fetchedMovies = allContents
        val bundle = bundleOf(
            "movie" to fetchedMovies
        )
        navigateTo(
            R.id.action_obleRelVodFragment_to_vodSearch4ObleRelFragment,
            bundle
        )
    }

    /**
     * Builds one entry per title plus "All", then deduplicates and sorts by the year string in
     * descending order. Because letters sort after digits, "All" comes ahead of years such as
     * "2021" and "2019". Every title's year must be non-null.
     */
    private fun openYearFilter() {
        val yearList = ArrayList<CineflixYear>()
        for (result in allContents) {
            yearList.add(CineflixYear(result.year!!.toString()))
        }
        yearList.add(0, CineflixYear("All"))
        navigateTo(
            R.id.action_obleRelVodFragment_to_vodYear4MyListFragment,
            bundleOf(
                "yearList" to yearList.distinct().sortedByDescending { it.year }.toMutableList(),
                "isAndroid" to true
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vodFragmentHeader.llLanguage1.gone()

        // Requests the favourite ids up front so favourite icons can show.
        vodVMLocal.getFavVodIdsForFavIcon()

        setupView()

        // Listeners are attached before any adapter arrives, so the first selection and focus
        // events are already recorded.
        binding.vodGenres.onItemClickListener = genreClickListener
        binding.vodGenres.onItemSelectedListener = genreSelectedListener
        binding.vodGenres.onFocusChangeListener = genreFocusListener
        binding.vodVerticalText.onFocusChangeListener = textViewOnFocusChangeListener
        binding.vodGridView.onItemClickListener = contentClickListener
        binding.vodGridView.onItemSelectedListener = contentSelectedListener
        binding.vodGridView.onFocusChangeListener = contentFocusListener
        // A touch listener that returns true consumes the event, so on TV touches on the year row,
        // search row and vertical label never reach their click handlers; the favourites row
        // always lets touches through.
        binding.vodFragmentHeader.llYear2.setOnTouchListener { _, _ -> isTV }
        binding.vodFragmentHeader.llSearch3.setOnTouchListener { _, _ -> isTV }
        binding.vodFragmentHeader.llFav4.setOnTouchListener { _, _ -> false }
        binding.vodVerticalText.setOnTouchListener { _, _ -> isTV }
        if ("OTT" == "TABLET") {
            binding.vodFragmentHeader.llFav4.gone()
            binding.pageNoConstraint.gone()
            binding.vodGridView.setOnScrollListener(scrollListener)
        }

        // The header rows are looked up by id so that click handlers can give touch users the same
        // actions as the coloured remote keys.
        selectLanguageLinearLayout = view.findViewById(R.id.ll_language_1)
        selectYearLinearLayout = view.findViewById(R.id.ll_year_2)
        selectSearchLinearLayout = view.findViewById(R.id.ll_search_3)
        selectFavLinearLayout = view.findViewById(R.id.ll_fav_4)


        selectYearLinearLayout.setOnClickListener { openYearFilter() }
        selectSearchLinearLayout.setOnClickListener { openSearch() }
        selectFavLinearLayout.setOnClickListener { addToFav() }

        // Initial header labels come from the stored year and language; the genre label starts as
        // "ALL" until a genre is clicked.
        val year = json.decodeFromString<CineflixYear>(
            requireContext().getPrefs().getString("lastVodYear", "")!!
        ).year
        binding.year = year

        val language = json.decodeFromString<Languages>(
            requireContext().getPrefs().getString("lastVodLanguage", "")!!
        ).name
        binding.language = language ?: "ALL"
        binding.text = "ALL"

        // Each emission refills the shared genres list and installs a new adapter over it.
        vodVMLocal.genreList.observe(
            viewLifecycleOwner
        ) { result ->
            genres.clear()
            genres.addAll(result)
            vodGenreAdapter4ObleRel = VodGenreAdapter(requireContext(), genres)
            binding.vodGenres.adapter = vodGenreAdapter4ObleRel
        }

        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        // allContents and the adapter share one copied list, so each emission replaces both
        // together.
        viewLifecycleOwner.lifecycleScope.launch {
            vodVMLocal.repository.getContents("1").collect {
                vodAdapter4myFilms = VodMovieAdapter(
                    requireContext(),
                    ArrayList(it).also { allContents = it }
                )
                binding.vodGridView.adapter = vodAdapter4myFilms
            }
        }

        if ("brandone" == "brandtwo") {
            binding.vodFragmentHeader.headerCategoryTextviewDef.show()
            binding.vodFragmentHeader.headerCategoryTextview.hide()
        } else {
            binding.vodFragmentHeader.headerCategoryTextviewDef.hide()
            binding.vodFragmentHeader.headerCategoryTextview.show()
            binding.vodFragmentHeader.headerCategoryTextview.text = getString(R.string.movies)
        }
    }

    /**
     * Shows a long-duration snackbar with no text of its own and a transparent background, so only
     * the inflated custom layout bound to the title and message is visible.
     */
    private fun showFavSnackbar(
        fragment: ObleRelVodFragment,
        result: ContentList.Result,
        msg: String
    ) {

        val snackBar = Snackbar.make(fragment.binding.root, "", Snackbar.LENGTH_LONG)
        val customSnackView =
            VodSnackbarLayout4ObleRelBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)

        //We modify it to ensure the snackbar doesn't have any border padding
        val snackView = snackBar.view as Snackbar.SnackbarLayout
        snackView.setPadding(0, 0, 0, 0)
        // Index 0 places the custom view ahead of the snackbar's own text and action views.
        snackView.addView(customSnackView.root, 0)

        customSnackView.result = result
        customSnackView.message = msg

        snackBar.show()
    }
}
