package app.data.defaults

import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/** The content index last loaded from the back end; null until one arrives. */
object DefaultIndexHolder {
    @JvmField
    var index: IndexLocal.Index? = null
}
