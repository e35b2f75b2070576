package app.vod.leanback;

import com.welvania.iptv.data.Status;
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import h1.r.h0;

import app.result.ApiResult;

import n1.j.b.h;

public final class SeriesDetailCollector<T> implements o1.a.c2.b {
    public final SeriesVMLocale locale;
    public SeriesDetailCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object l(Object object, n1.h.c cVar) {
        ApiResult apiResult = (ApiResult) object;
        Status myStatus = apiResult.status;
        // Only SUCCESS data reaches detailLive; other statuses apart from ERROR are ignored.
        if (myStatus == Status.SUCCESS) {
            h0 detailLive = this.locale.detailLive;
            Object data = apiResult.data;
            h.c(data);
            detailLive.k(data);
        } else if (myStatus == Status.ERROR && u1.a.b.d() > 0) {
            // String.valueOf turns a null error into the text "null", and nothing is logged unless
            // u1.a.b.d() is above zero.
            u1.a.b.c(null, String.valueOf(apiResult.error));
        }
        return n1.e.a;
    }
}
