package app.vod.seriesinfo.flow;

import app.model.SeriesInfoModel;

import com.welvania.iptv.ui.view.vod.series.grid_cineflix.seriesinfo.SeriesInfoFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/*
 * Flow that collects the upstream flow through a SeriesInfoFilter bound to the fragment.
 */
public final class SeriesInfoCollector implements o1.a.c2.a<SeriesInfoModel> {
    public final o1.a.c2.a upstream;
    public final SeriesInfoFragment fragment;
    public SeriesInfoCollector(o1.a.c2.a flow, SeriesInfoFragment fragment) { this.upstream = flow;this.fragment = fragment; }
    @Override public Object a(o1.a.c2.b flowCollector, n1.h.c continuation) {
        Object result;
        // The filter wraps the downstream collector, so every value reaches the caller only
        // through SeriesInfoFilter.
        result = this.upstream.a(new SeriesInfoFilter<>(flowCollector, this.fragment), continuation);
        // The suspension marker is passed back unchanged so the caller suspends too; any other
        // result becomes n1.e.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : n1.e.a;
    }
}
