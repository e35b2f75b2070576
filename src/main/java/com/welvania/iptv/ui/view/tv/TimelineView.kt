/*
 * A horizontal LinearLayout built in code, holding a horizontal-style ProgressBar followed by a
 * TextView. setProgress and setCurrentTime only forward their values to these two views.
 */
package com.welvania.iptv.ui.view.tv

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.rednetapp.zeentv.R

/** The info bar's timeline: how far the programme has played, and the time now. */
class TimelineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val time = TextView(context)

    init {
        // A width of 0 with weight 1 lets the bar take all the space the time text leaves.
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(time)
        time.setTextColor(context.getColor(R.color.text))
    }

    fun setProgress(progress: Int) {
        bar.progress = progress
    }

    fun setCurrentTime(text: String) {
        time.text = text
    }
}
