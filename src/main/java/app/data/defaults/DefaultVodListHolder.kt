package app.data.defaults

import com.welvania.iptv.api.models.xcloudtv.VodListLocal

/** The VOD list last loaded from the back end. */
object DefaultVodListHolder {
    @JvmField
    var vodList: List<VodListLocal.Vod> = emptyList()
}
