/*
 * Checks five list adapters by drawing their rows in a real ListView under Robolectric. Each test
 * builds an adapter over a few model objects, and rows() marks row 1 as selected and lays the list
 * out. The assertions then read the row texts, the visibilities and the background drawable ids.
 * The highlight checks expect row 0 to be plain and row 1 to be selected, so every list here has
 * at least two items.
 */
package app.adapters

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import app.base.BaseListAdapter
import app.kids.adapter.KidsLanguageAdapter
import app.oblerel.language.VodLanguageAdapter
import app.oblerel.list.VodGenreAdapter
import app.oblerel.list.VodMovieAdapter
import app.year.adapter.YearAdapter
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.api.models.oblerel.ContentList
import com.welvania.iptv.api.models.oblerel.Genres
import com.welvania.iptv.api.models.oblerel.Languages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Shows the adapter in a real ListView with row 1 selected and returns the drawn rows. */
    private fun rows(adapter: BaseListAdapter<*>): List<View> {
        // Set before the adapter is attached, so the first layout already draws row 1 with its
        // selected background.
        adapter.selectedPosition = 1
        val list = ListView(activity)
        list.adapter = adapter as ListAdapter
        activity.setContentView(list)
        // Runs the queued main-looper work so the ListView lays out its children before they are
        // read.
        shadowOf(activity.mainLooper).idle()
        // A ListView has children only for rows that fit on screen, which covers these short
        // lists.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Robolectric records the resource id a drawable was created from, so a background can be
     * compared with an R.drawable id.
     */
    private fun drawableId(drawable: Drawable) = shadowOf(drawable).createdFromResId

    /**
     * Expects the plain selector on row 0 and the selected drawable on row 1, matching
     * selectedPosition = 1 from rows().
     */
    private fun assertHighlight(rows: List<View>, container: Int, selected: Int, plain: Int) {
        assertEquals(plain, drawableId(rows[0].findViewById<View>(container).background))
        assertEquals(selected, drawableId(rows[1].findViewById<View>(container).background))
    }

    @Test
    fun genreRowsShowNamesOrIconAndHighlightTheSelectedGenre() {
        val rows = rows(VodGenreAdapter(activity, listOf(Genres(1, "Drama"), Genres(2, "Comedy"), Genres(-20, "Favorites"))))
        assertEquals("Drama", text(rows[0], R.id.vodGenreName))
        assertEquals("Comedy", text(rows[1], R.id.vodGenreName))
        // The genre with id -20 is expected to show an icon with its name hidden, unlike the
        // ordinary genres.
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.vodGenreName).visibility)
        assertEquals(View.VISIBLE, rows[2].findViewById<View>(R.id.vodGenreIcon).visibility)
        assertHighlight(rows, R.id.genreContainer, R.drawable.vod_category_selected, R.drawable.vod_genre_selector)
    }

    @Test
    fun movieRowsShowTitlesAndTheFavouriteMarkOnlyOnFavourites() {
        // Only the first film is a favourite, so the mark must be visible on row 0 and gone on row
        // 1.
        val rows = rows(VodMovieAdapter(activity, listOf(ContentList.Result(1, "Heat", favorite = true), ContentList.Result(2, "Ronin"))))
        assertEquals("Heat", text(rows[0], R.id.vodTitle))
        assertEquals("Ronin", text(rows[1], R.id.vodTitle))
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.vodFavIcon).visibility)
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.vodFavIcon).visibility)
    }

    @Test
    fun languageRowsShowNamesAndHighlightTheSelectedLanguage() {
        val rows = rows(VodLanguageAdapter(activity, listOf(Languages("1", "English"), Languages("2", "Arabic"))))
        assertEquals("English", text(rows[0], R.id.languageName))
        assertEquals("Arabic", text(rows[1], R.id.languageName))
        assertHighlight(rows, R.id.languageContainer, R.drawable.tv_language_button_selected, R.drawable.tv_language_selector)
    }

    @Test
    fun kidsLanguageRowsShowNamesAndHighlightTheSelectedLanguage() {
        val rows = rows(KidsLanguageAdapter(activity, listOf(CineflixLanguage(1, "French"), CineflixLanguage(2, "Turkish"))))
        assertEquals("French", text(rows[0], R.id.languageName))
        assertEquals("Turkish", text(rows[1], R.id.languageName))
        assertHighlight(rows, R.id.languageContainer, R.drawable.tv_language_button_selected, R.drawable.tv_language_selector)
    }

    @Test
    fun yearRowsShowTheYearAndHighlightTheSelectedYear() {
        // Row 1 holds 2021, so it is the row expected to carry the selected background.
        val rows = rows(YearAdapter(activity, listOf(CineflixYear("All"), CineflixYear("2021", "2021"))))
        assertEquals("All", text(rows[0], R.id.yearName))
        assertEquals("2021", text(rows[1], R.id.yearName))
        assertHighlight(rows, R.id.yearContainer, R.drawable.tv_language_button_selected, R.drawable.tv_language_selector)
    }
}
