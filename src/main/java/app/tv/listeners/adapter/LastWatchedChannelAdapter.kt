package app.tv.listeners.adapter

import android.content.Context
import com.welvania.iptv.api.models.contentlist.LiveItemWatched

/** The last-watched panel's rows: each channel's number and name. */
class LastWatchedChannelAdapter(context: Context, items: List<LiveItemWatched>) :
    TvListAdapter<LiveItemWatched>(context, items, {
        "${(it.position?.toIntOrNull() ?: 0) + 1}  ${it.liveItem.name}"
    })
