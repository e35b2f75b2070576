package app.vod.seriesinfo.flow;

import app.model.SeriesInfoModel;

import com.welvania.iptv.ui.view.vod.series.grid_cineflix.seriesinfo.SeriesInfoFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/*
 * Flow that collects the upstream flow through a SeriesInfoFilter bound to the fragment.
 */
public final class SeriesInfoCollector implements Flow<SeriesInfoModel> {
    public final Flow upstream;
    public final SeriesInfoFragment fragment;
    public SeriesInfoCollector(Flow flow, SeriesInfoFragment fragment) { this.upstream = flow;this.fragment = fragment; }
    @Override public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        // The filter wraps the downstream collector, so every value reaches the caller only
        // through SeriesInfoFilter.
        result = this.upstream.collect(new SeriesInfoFilter<>(flowCollector, this.fragment), continuation);
        // The suspension marker is passed back unchanged so the caller suspends too; any other
        // result becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
