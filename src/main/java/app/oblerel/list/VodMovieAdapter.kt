/*
 * Builds row views for a list of movie results, reusing each row's binding from its root tag.
 * Every bind sets the favourite icon's visibility from the entry's favorite flag before handing
 * the entry to the layout binding.
 */
package app.oblerel.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.oblerel.ContentList

import com.common.view.extensions.hide
import com.common.view.extensions.show
import app.base.BaseListAdapter
import app.databinding.VodMovieBinding

class VodMovieAdapter @JvmOverloads constructor(
    private val context: Context,
    datum: List<ContentList.Result>
) :
    BaseListAdapter<ContentList.Result>(context, datum) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: VodMovieBinding
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_vod_movie_4myfilms, parent, false)
            binding.root.tag = binding
        } else {
            binding = convertView.tag as VodMovieBinding
        }
        val currentVod = items.get(position)
        // Both branches run on each bind, so a recycled row does not keep the icon state of the
        // entry it showed before.
        if (currentVod.favorite) {
            binding.vodFavIcon.show()
        } else {
            binding.vodFavIcon.hide()
        }
        binding.setVod(currentVod)
        return binding.root
    }
}
