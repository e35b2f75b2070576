package com.welvania.iptv.ui.view.myfilmsvod.callbacks

import android.view.View
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodInfoFragment

/** The favourite button: adds the film to the list, or removes it when it is there (selected). */
class FavClickListener(private val fragment: ObleRelVodInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.addToFav(view.isSelected)
}
