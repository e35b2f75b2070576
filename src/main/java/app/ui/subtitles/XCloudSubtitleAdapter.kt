/*
 * Shows each subtitle's name in a TextView row built in code, and reuses a recycled row when that
 * row is a TextView.
 */
package app.ui.subtitles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseListAdapter
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal

/** The rows of an XCloud player's subtitle list: each subtitle's name. */
class XCloudSubtitleAdapter(context: Context, @JvmField val subtitles: List<SubTitleListLocal.Subtitles>) :
    BaseListAdapter<SubTitleListLocal.Subtitles>(context, subtitles) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView as? TextView ?: TextView(parent.context).apply {
            // Padding, in pixels as setPadding takes it, and the colour are set only when a row is
            // created. A reused row keeps both, and only its text changes.
            setPadding(24, 16, 24, 16)
            setTextColor(ContextCompat.getColor(context, R.color.text))
        }).apply { text = subtitles[position].name }
}
