/*
 * Flow collector that copies each emitted favourites list into SeriesVMLocale.favoritesLive with
 * setValue, so it must be collected on the main thread; every emit finishes without suspending.
 */
package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import java.util.List;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LocaleFavoritesCollector<T> implements FlowCollector<T> {
    public final SeriesVMLocale locale;
    public LocaleFavoritesCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object emit(Object object, Continuation continuation) {
        this.locale.favoritesLive.setValue((List) object);
        return Unit.INSTANCE;
    }
}
