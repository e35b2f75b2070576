/*
 * Restyles ObleRelVodInfoFragment's favourite button with each Boolean collected, setting its
 * selected state, icon and label.
 */
package com.welvania.iptv.ui.view.myfilmsvod.callbacks

import com.rednetapp.zeentv.R
import com.welvania.iptv.ui.view.myfilmsvod.movies.ObleRelVodInfoFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shows on the favourite button whether the film is a favourite, on each change. */
class VodFlowCollector(private val fragment: ObleRelVodInfoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The !! throws if binding is null, so values may arrive only while the fragment's view
        // exists.
        val favBtn = fragment.binding!!.favBtn
        // FavClickListener passes this selected state to addToFav, so the next click removes a
        // favourite or adds a non-favourite.
        favBtn.isSelected = value
        val icon = if (value) R.drawable.xcloudtv_ok_icon_black else R.drawable.xcloudtv_add_icon
        favBtn.setCompoundDrawablesWithIntrinsicBounds(fragment.requireContext().getDrawable(icon), null, null, null)
        favBtn.text = fragment.getString(if (value) R.string.remove else R.string.my_list)
    }
}
