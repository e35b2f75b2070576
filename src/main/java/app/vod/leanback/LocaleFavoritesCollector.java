package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import java.util.List;

public final class LocaleFavoritesCollector<T> implements o1.a.c2.b {
    public final SeriesVMLocale locale;
    public LocaleFavoritesCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object l(Object object, n1.h.c cVar) {
        // Each value must be a List; it is passed to favoritesLive as it is.
        this.locale.favoritesLive.l((List) object);
        return n1.e.a;
    }
}
