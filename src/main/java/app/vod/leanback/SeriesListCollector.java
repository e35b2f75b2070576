/*
 * Appends each successful page of series to the shared lists in SeriesVMLocale and publishes the
 * running total. Every entry in the page has its favourite flag reset to false. The page is then
 * added to seriesList, and in some cases to seriesBuffer, before the list and its size are posted.
 */
package app.vod.leanback;

import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal;
import com.welvania.iptv.data.Status;
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale;

import app.result.ApiResult;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import timber.log.Timber;
import kotlin.Unit;

/**
 * Puts a loaded series list into the SeriesVMLocale buffers and live data,
 * logs the error otherwise.
 */
public final class SeriesListCollector<T> implements FlowCollector<T> {
    public final SeriesVMLocale locale;

    public SeriesListCollector(SeriesVMLocale locale) {
        this.locale = locale;
    }

    @Override
    public Object emit(Object object, Continuation continuation) {
        ApiResult apiResult = (ApiResult) object;
        Status myStatus = apiResult.status;
        if (myStatus == Status.SUCCESS) {
            SeriesListLocal seriesListLocal = (SeriesListLocal) apiResult.data;
            ArrayList<SeriesListLocal.Tvseries> list = seriesListLocal == null ? null : seriesListLocal.tvseriesList;
            // A SUCCESS with null data or a null tvseriesList throws here, before any list has
            // been changed.
            Intrinsics.checkNotNull(list);
            for (SeriesListLocal.Tvseries tvseries : list) {
                SeriesVMLocale seriesVMLocale = this.locale;
                Integer id = tvseries.id;
                // Each entry needs a non-null id; a null id throws partway through the loop, after
                // earlier entries have already had isFavorite reset.
                Intrinsics.checkNotNull(id);
                id.intValue();
                Objects.requireNonNull(seriesVMLocale);
                tvseries.isFavorite = false;
            }

            // The page goes into seriesBuffer only when the buffer is empty or already holds more
            // than 15 entries; a buffer of 10 stays at 10, while a buffer of 16 grows by the whole
            // page.
            if (this.locale.seriesBuffer.isEmpty() || this.locale.seriesBuffer.size() > 15) {
                this.locale.seriesBuffer.addAll(list);
            }
            this.locale.seriesList.addAll(list);
            this.locale.seriesListLive.postValue(this.locale.seriesList);
            // countLive gets the size of seriesList after the add: 10 entries before and 20 in the
            // new page give 30.
            this.locale.countLive.postValue(new Integer(this.locale.seriesList.size()));
        } else if (myStatus == Status.ERROR) {
            Timber.e(apiResult.error);
        }
        return Unit.INSTANCE;
    }
}
