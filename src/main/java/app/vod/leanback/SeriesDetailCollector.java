/*
 * Flow collector for series detail results. On a SUCCESS ApiResult it posts the data to
 * SeriesVMLocale.detailLive, on ERROR it may log, and any other status is ignored; every emit
 * returns Unit without suspending.
 */
package app.vod.leanback;

import com.welvania.iptv.data.Status;
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import androidx.lifecycle.MutableLiveData;

import app.result.ApiResult;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import timber.log.Timber;
import kotlin.Unit;

public final class SeriesDetailCollector<T> implements FlowCollector<T> {
    public final SeriesVMLocale locale;
    public SeriesDetailCollector(SeriesVMLocale locale) {this.locale = locale;}

    @Override
    public Object emit(Object object, Continuation continuation) {
        ApiResult apiResult = (ApiResult) object;
        Status myStatus = apiResult.status;
        if (myStatus == Status.SUCCESS) {
            MutableLiveData detailLive = this.locale.detailLive;
            Object data = apiResult.data;
            // A SUCCESS that carries null data throws here, and nothing is posted.
            Intrinsics.checkNotNull(data);
            // postValue may be called off the main thread; if several posts come in quickly,
            // observers see only the latest one.
            detailLive.postValue(data);
        } else if (myStatus == Status.ERROR && Timber.treeCount() > 0) {
            // String.valueOf turns a null error into the text "null", and nothing is logged unless
            // Timber.treeCount() is above zero.
            Timber.d((Throwable) null, String.valueOf(apiResult.error));
        }
        return Unit.INSTANCE;
    }
}
