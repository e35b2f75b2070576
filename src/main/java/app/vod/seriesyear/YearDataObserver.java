package app.vod.seriesyear;

import android.content.Context;
import android.widget.GridView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment;

import h1.r.i0;

import app.data.defaults.SharedPrefsUtil;

import app.vod.seriesyear.adapter.SeriesYearAdapter;

import app.result.ApiResult;

import java.util.ArrayList;
import java.util.List;

import n1.j.b.h;
import n1.j.b.j;

/**
 * Ordinal 0 fills the grid, ordinal 1 logs the error, and ordinal 2 logs a loading message only
 * when u1.a.b.d() is above zero.
 */
public final class YearDataObserver implements i0 {
    public final SeriesYearFragment fragment;
    public YearDataObserver(SeriesYearFragment fragment) {this.fragment = fragment;}
    @Override final public void a(Object t) {
        ApiResult apiResult = (ApiResult) t;
        h.e(this.fragment, "this$0");
        int ordinal = apiResult.status.ordinal();
        if (ordinal == 0) {
            Object data = apiResult.data;
            h.c(data);
            Iterable iterable = (Iterable) data;
            ArrayList arrayList = new ArrayList();
            // Years with a null or empty title are dropped, so adapter positions count only titled
            // years and a stored position refers to this filtered list.
            for (Object next : iterable) {
                String title = ((CineflixYear) next).title;
                if (!(title == null || title.length() == 0)) {
                    arrayList.add(next);
                }
            }
            List seriesYearList = arrayList;
            Context context = this.fragment.w0();
            h.d(context, "requireContext()");
            // Each ordinal 0 result builds a new adapter and sets it on the grid, replacing any
            // earlier one.
            this.fragment.seriesYearAdapter = new SeriesYearAdapter(context, seriesYearList);
            if (h.a("OTT", "TABLET")) {
                GridView gridView = this.fragment.getBinding().gridView;
                gridView.setNumColumns(4);
            }
            GridView gridView2 = this.fragment.getBinding().gridView;
            SeriesYearAdapter seriesYearAdapter = this.fragment.seriesYearAdapter;
            if (seriesYearAdapter == null) {
                h.l("seriesYearAdapter");
                throw null;
            }
            gridView2.setAdapter(seriesYearAdapter);
            SeriesYearAdapter restoredAdapter = this.fragment.seriesYearAdapter;
            if (restoredAdapter == null) {
                h.l("seriesYearAdapter");
                throw null;
            }
            Context context1 = this.fragment.w0();
            h.d(context1, "requireContext()");
            String str = SharedPrefsUtil.getPrefs(context1).getString("lastSeriesYearPosition", "");
            o1.b.l.b json = SharedPrefsUtil.json;
            h.c(str);
            // The stored position is decoded twice with the same key and decoder, once for the
            // selection and once for focus, so both give the same number.
            Object deserialized = json.a(n1.n.r.a.e1.m.s1.a.K1(json.b_3.k, j.f(Integer.TYPE)), str);
            int intValue = ((Integer) deserialized).intValue();
            // The saved position goes to the new adapter as it is, with no comparison against the
            // list size.
            restoredAdapter.selectedPosition = intValue;
            restoredAdapter.notifyDataSetChanged();
            GridView gridView3 = this.fragment.getBinding().gridView;
            Context context2 = this.fragment.w0();
            h.d(context2, "requireContext()");
            String str2 = SharedPrefsUtil.getPrefs(context2).getString("lastSeriesYearPosition", "");
            h.c(str2);
            Object last = json.a(n1.n.r.a.e1.m.s1.a.K1(json.b_3.k, j.f(Integer.TYPE)), str2);
            int intValue2 = ((Integer) last).intValue();
            gridView3.requestFocus(intValue2);
            return;
        } else if (ordinal == 1) {
            u1.a.b.a(apiResult.error);
        } else if (ordinal == 2 && u1.a.b.d() > 0) {
            u1.a.b.c(null, "Loading getSeriesYearList()");
        }
    }
}
