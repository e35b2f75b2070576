/*
 * Builds row views for a list of genres, showing either a genre icon or the genre name in each
 * row. Rows are recycled through the binding stored in the root tag. The inherited
 * selectedPosition picks the selected background, and genreIcon on the name decides between icon
 * and text.
 */
package app.oblerel.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.oblerel.Genres

import androidx.core.content.ContextCompat

import com.common.view.extensions.gone
import app.extensions.genreIcon
import com.common.view.extensions.show
import app.base.BaseListAdapter
import app.databinding.VodGenreBinding

class VodGenreAdapter(
    private val context: Context,
    datum: List<Genres>,

) :
    BaseListAdapter<Genres>(context, datum) {

    /**
     * Read-only view of the inherited items list that exposes the adapter's data to callers.
     */
    val genres: List<Genres> get() = items

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val binding: VodGenreBinding = if (convertView == null) {
            VodGenreBinding.inflate(LayoutInflater.from(context), parent, false).apply {
                root.tag = this
            }
        } else {
            convertView.tag as VodGenreBinding
        }

        binding.genreContainer.background = if (selectedPosition == position) ContextCompat.getDrawable(context, R.drawable.vod_category_selected)
        else ContextCompat.getDrawable(context, R.drawable.vod_genre_selector)

        val currentGenre = items.get(position)

        binding.setGenre(currentGenre.name)
        // A null name skips the lookup and yields a null icon, so the row falls back to showing
        // the text.
        val icon = currentGenre.name?.genreIcon()

        // Genres with a known icon show the icon instead of the name
        when (icon) {
            null -> {
                binding.vodGenreName.show()
                binding.vodGenreIcon.gone()
            }

            else -> {
                binding.vodGenreName.gone()
                binding.vodGenreIcon.show()
                // Here icon is used as a drawable resource id.
                binding.vodGenreIcon.background = context.getDrawable(icon)

            }
        }

        return binding.root
    }
}
