/*
 * Flow collector that casts each emitted value to ApiResult and stores it in
 * SeriesVMLocale.statusLive with setValue, so collection must run on the main thread; any other
 * value type throws ClassCastException.
 */
package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import app.result.ApiResult;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LocaleStatusCollector<T> implements FlowCollector<T> {
    public final SeriesVMLocale locale;
    public LocaleStatusCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object emit(Object object, Continuation continuation) {
        ApiResult apiResult = (ApiResult) object;
        this.locale.statusLive.setValue(apiResult);
        return Unit.INSTANCE;
    }
}
