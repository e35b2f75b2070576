package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import app.result.ApiResult;

public final class LocaleStatusCollector<T> implements o1.a.c2.b {
    public final SeriesVMLocale locale;
    public LocaleStatusCollector(SeriesVMLocale locale) {this.locale = locale;}

    /**
     * Every result goes to statusLive unchanged, whatever its status. The cast requires each value
     * to be an ApiResult.
     */
    @Override
    public Object l(Object object, n1.h.c cVar) {
        ApiResult apiResult = (ApiResult) object;
        this.locale.statusLive.l(apiResult);
        return n1.e.a;
    }
}
