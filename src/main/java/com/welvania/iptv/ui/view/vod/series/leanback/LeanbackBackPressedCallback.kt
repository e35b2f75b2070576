package com.welvania.iptv.ui.view.vod.series.leanback

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.rednetapp.zeentv.R

/** Back does not leave the series screen: focus returns to the side menu. */
class LeanbackBackPressedCallback(private val fragment: LeanbackSeriesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().findViewById<View>(R.id.nav_main).requestFocus()
    }
}
