/*
 * Robolectric tests for the series grid and its language, year and search dialogs. Each pick is
 * stored as JSON in the preferences and signalled through `seriesVM.refreshLive`, and a dialog
 * started on its own then leaves for tvFragment. Search text is set, and the main looper is
 * advanced 500 ms, after which the list fills. The last test opens series info from a search
 * result and runs SeriesInfoCollector over three models.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import androidx.core.view.get
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.model.SeriesInfoModel
import app.vod.seriesinfo.flow.SeriesInfoCollector
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.language.SeriesLanguageFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.search.SeriesSearchFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.seriesinfo.SeriesInfoFragment
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.navController
import testing.shown
import testing.startMain
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SeriesDialogsTest {

    private lateinit var activity: MainActivity

    /**
     * Returns the raw adapter items; each caller casts them to its own type.
     */
    private fun names(list: AdapterView<*>) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    private fun click(list: AdapterView<*>, position: Int) {
        // The item id passed is the position itself.
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    private fun type(dialog: SeriesSearchFragment, text: String) {
        dialog.binding.searchSeriesText.setText(text)
        // Advancing the main looper by 500 ms lets the search queued by the text change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private val currentId get() = activity.navController.currentDestination?.id

    @Test
    fun theMenusSeriesGridShowsTheSeriesOfThePicksInItsDialogs() {
        activity = startMain()
        // Side menu entry 7 opens SeriesGridFragment, as the cast below requires.
        MainActivity.sliderView.menuView[7].performClick()
        idle()
        val grid = activity.shown as SeriesGridFragment
        fun series() = names(grid.binding.seriesGrid).map { (it as SeriesInfoModel).name }
        // Without a filter the grid holds four series.
        waitFor { series().size == 4 }

        grid.binding.llLanguage1.performClick()
        idle()
        val languages = (activity.shown as SeriesLanguageFragment).binding.languageList
        waitFor { languages.adapter != null }
        // Language 0, English, narrows the grid to the two Dark series.
        click(languages, 0)
        waitFor { series() == listOf("Dark Harbour", "Dark Days") }
        grid.binding.llYear2.performClick()
        idle()
        val years = (activity.shown as SeriesYearFragment).binding.yearList
        waitFor { years.adapter != null }
        // Year position 2 is 2022, which leaves only Dark Days; both headers then show the picks.
        click(years, 2)
        waitFor { series() == listOf("Dark Days") }
        assertEquals(listOf("English", "2022"), listOf(grid.binding.headerLanguage.text, grid.binding.headerYear.text).map { it.toString() })

        grid.binding.llSearch3.performClick()
        idle()
        val search = activity.shown as SeriesSearchFragment
        type(search, "mill")
        waitFor { search.binding.seriesList.adapter != null }
        click(search.binding.seriesList, 0)
        assertEquals(R.id.seriesInfoFragment, currentId)
    }

    @Test
    fun languageDialogListsTheLanguagesAndStoresThePick() {
        // Started straight on the dialog, so the navigation after the pick lands on tvFragment.
        activity = startMain(R.id.seriesLanguageFragment)
        val dialog = activity.shown as SeriesLanguageFragment
        val list = dialog.binding.languageList
        waitFor { list.adapter != null }
        assertEquals(listOf("English", "French", "Turkish"), names(list).map { (it as CineflixLanguage).name })

        click(list, 1)
        // The whole CineflixLanguage is stored as JSON, not just its name.
        assertEquals(json.encodeToString(CineflixLanguage(2, "French")), activity.getPrefs().getString("lastSeriesLanguage", null))
        assertEquals(true, dialog.seriesVM.refreshLive.value)
        assertEquals(R.id.tvFragment, currentId)
    }

    @Test
    fun yearDialogSelectsTheStoredYearAndStoresOnlyAnotherOne() {
        activity = startMain()
        // The stored position is the JSON encoding of 1, which is "1".
        activity.getPrefs().edit(commit = true) { putString("lastSeriesYearPosition", json.encodeToString(1)) }
        fun open(): SeriesYearFragment {
            activity.navController.navigate(R.id.seriesYearFragment)
            idle()
            val dialog = activity.shown as SeriesYearFragment
            waitFor { dialog.binding.yearList.adapter != null }
            return dialog
        }

        var dialog = open()
        assertEquals(listOf("All", "2023", "2022", "2020"), names(dialog.binding.yearList).map { (it as CineflixYear).title })
        // The stored position 1, the 2023 entry, is preselected.
        assertEquals(1, dialog.seriesYearAdapter.selectedPosition)
        click(dialog.binding.yearList, 1)
        // Clicking the entry already selected stores nothing and leaves refreshLive null.
        assertNull(dialog.seriesVM.refreshLive.value)
        assertEquals(R.id.tvFragment, currentId)

        dialog = open()
        click(dialog.binding.yearList, 2)
        // A different year stores its position and the CineflixYear as JSON, and sets refreshLive
        // to true.
        assertEquals("2", activity.getPrefs().getString("lastSeriesYearPosition", null))
        assertEquals(json.encodeToString(CineflixYear("2022", "2022")), activity.getPrefs().getString("lastSeriesYear", null))
        assertEquals(true, dialog.seriesVM.refreshLive.value)
        assertEquals(R.id.tvFragment, currentId)
    }

    @Test
    fun searchListsTheMatchingSeriesAndAnEmptyQueryClearsThem() {
        activity = startMain(R.id.seriesSearchFragment)
        val dialog = activity.shown as SeriesSearchFragment
        type(dialog, "dark")
        waitFor { dialog.binding.seriesList.adapter != null }
        assertEquals(listOf("Dark Harbour", "Dark Days"), names(dialog.binding.seriesList).map { (it as SeriesInfoModel).name })
        assertEquals(View.VISIBLE, dialog.binding.searchSeriesText2.visibility)

        type(dialog, "")
        // An empty query drops the adapter and hides the second text view.
        assertNull(dialog.binding.seriesList.adapter)
        assertEquals(View.GONE, dialog.binding.searchSeriesText2.visibility)

        // A query cleared before its answer comes: the answer no longer fills the list.
        val looper = shadowOf(Looper.getMainLooper())
        dialog.binding.searchSeriesText.setText("mill")
        // The clock stops 1 ms short of the 500 ms wait; runToNextTask then runs the next queued
        // task, which is due at that point.
        looper.idleFor(Duration.ofMillis(499))
        looper.runToNextTask()
        // The text is cleared while the answer to "mill" is still on its way.
        dialog.binding.searchSeriesText.setText("")
        // The clock passes the wait before the answer is handed to the main thread.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 500)
        // About 400 ms of real sleep, with an idle after each step, gives the answer time to be
        // posted and handled.
        repeat(20) { Thread.sleep(20); idle() }
        assertNull(dialog.binding.seriesList.adapter)
    }

    @Test
    fun pickingASeriesOpensItsInfoThroughTheCollector() {
        activity = startMain(R.id.seriesSearchFragment)
        val dialog = activity.shown as SeriesSearchFragment
        type(dialog, "mill")
        waitFor { dialog.binding.seriesList.adapter != null }
        click(dialog.binding.seriesList, 0)

        val info = activity.shown as SeriesInfoFragment
        // The info fields fill in later, so the test waits for the name before reading it.
        waitFor { info.binding.seriesInfoName.text.isNotEmpty() }
        assertEquals("The Old Mill", info.binding.seriesInfoName.text.toString())
        assertEquals("2019", info.binding.seriesInfoYear.text.toString())
        // Of the models with ids 3, 2 and 4 passed through the collector for this info screen,
        // only model 2 comes out.
        val others: Flow<SeriesInfoModel> = SeriesInfoCollector(flowOf(SeriesInfoModel(3), SeriesInfoModel(2), SeriesInfoModel(4)), info)
        assertEquals(listOf(SeriesInfoModel(2)), runBlocking { others.toList() })
    }
}
