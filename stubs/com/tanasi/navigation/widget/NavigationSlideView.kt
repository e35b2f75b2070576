/*
 * Stand-in for the side-menu widget com.tanasi.navigation.widget.NavigationSlideView, which the
 * registry does not serve: a vertical column whose entries are the views that the layout puts in it.
 */
package com.tanasi.navigation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

class NavigationSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** The menu's entries, in order. */
    val menuView: ViewGroup get() = this
}
