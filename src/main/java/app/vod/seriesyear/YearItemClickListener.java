package app.vod.seriesyear;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM;
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment;

import app.adapter.BaseListAdapter;
import app.data.defaults.SharedPrefsUtil;

import app.vod.seriesyear.adapter.SeriesYearAdapter;

import n1.j.b.h;
import n1.j.b.j;

/**
 * Acts only when the clicked position differs from the stored one: it then moves the selection,
 * stores position and year, and sets refreshLive to true.
 */
public final class YearItemClickListener implements AdapterView.OnItemClickListener {
    public final SeriesYearFragment fragment;
    public YearItemClickListener(SeriesYearFragment fragment ) {this.fragment = fragment;}
    @Override final public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        h.e(this.fragment, "this$0");
        Context context = this.fragment.w0();
        h.d(context, "requireContext()");
        // The position is kept as JSON text under "lastSeriesYearPosition", and YearDataObserver
        // reads the same key with the same decoder.
        String str = SharedPrefsUtil.getPrefs(context).getString("lastSeriesYearPosition", "");
        o1.b.l.b json = SharedPrefsUtil.json;
        h.c(str);
        if (((Integer) json.a(n1.n.r.a.e1.m.s1.a.K1(json.b_3.k, j.f(Integer.TYPE)), str)).intValue() != position) {
            SeriesYearAdapter yearAdapter = this.fragment.seriesYearAdapter;
            if (yearAdapter == null) {
                h.l("seriesYearAdapter");
                throw null;
            }
            yearAdapter.selectedPosition = position;
            yearAdapter.notifyDataSetChanged();
            BaseListAdapter listAdapter = this.fragment.seriesYearAdapter;
            if (listAdapter == null) {
                h.l("seriesYearAdapter");
                throw null;
            }
            // The year is taken from the adapter items at the clicked position, so grid positions
            // and item indexes must stay aligned.
            CineflixYear selectedYear = (CineflixYear) listAdapter.items.get(position);
            Context context1 = this.fragment.w0();
            h.d(context1, "requireContext()");
            SharedPreferences preferences = SharedPrefsUtil.getPrefs(context1);
            // Position and year are written under separate keys, so each stays readable on its
            // own.
            String positionJson = i1.b.a.a.a.r(Integer.TYPE, json.b_3.k, json, Integer.valueOf(position));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastSeriesYearPosition", positionJson);
            editor.apply();
            Context context2 = this.fragment.w0();
            h.d(context2, "requireContext()");
            i1.b.a.a.a.Z(SharedPrefsUtil.getPrefs(context2), "lastSeriesYear", i1.b.a.a.a.p(CineflixYear.class, json.b_3.k, json, selectedYear));
            ((SeriesVM)this.fragment.viewModel.getValue()).refreshLive.l(Boolean.TRUE);
        }
        // Runs on every click, also when the position did not change.
        this.fragment.K0(false, false);
    }
}
