package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import java.util.List;

public final class LocaleFavoritesCollector<T> implements kotlinx.coroutines.flow.FlowCollector<T> {
    public final SeriesVMLocale locale;
    public LocaleFavoritesCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object emit(Object object, kotlin.coroutines.Continuation cVar) {
        // Each value must be a List; it is passed to favoritesLive as it is.
        this.locale.favoritesLive.setValue((List) object);
        return kotlin.Unit.INSTANCE;
    }
}
