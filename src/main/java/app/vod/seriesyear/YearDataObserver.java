/*
 * Handles ApiResult updates for the series year picker. On success it keeps only the CineflixYear
 * entries that have a title and builds a YearAdapter on the fragment, then attaches that adapter
 * to the grid. It then restores the last position saved by YearItemClickListener from shared
 * preferences, where it is stored as a JSON-encoded Int, and uses it as the adapter's highlighted
 * row and in the grid's focus request. It must run while the fragment is attached, because
 * requireContext throws otherwise.
 */
package app.vod.seriesyear;

import android.content.Context;
import android.widget.GridView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment;

import androidx.lifecycle.Observer;

import app.data.defaults.SharedPrefsUtil;

import app.year.adapter.YearAdapter;

import app.result.ApiResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import timber.log.Timber;

/**
 * Ordinal 0 fills the grid, ordinal 1 logs the error, and ordinal 2 logs a loading message only
 * when Timber.treeCount() is above zero.
 */
public final class YearDataObserver implements Observer {
    public final SeriesYearFragment fragment;
    public YearDataObserver(SeriesYearFragment fragment) {this.fragment = fragment;}
    @Override final public void onChanged(Object t) {
        ApiResult apiResult = (ApiResult) t;
        int ordinal = apiResult.status.ordinal();
        if (ordinal == 0) {
            Object data = apiResult.data;
            Intrinsics.checkNotNull(data);
            // data must be an Iterable of CineflixYear; any other element type throws
            // ClassCastException in the loop.
            Iterable iterable = (Iterable) data;
            ArrayList arrayList = new ArrayList();
            for (Object next : iterable) {
                String title = ((CineflixYear) next).title;
                // For example, titles ["2020", "", null] keep only the first entry, so adapter
                // positions count titled years only.
                if (!(title == null || title.length() == 0)) {
                    arrayList.add(next);
                }
            }
            List seriesYearList = arrayList;
            Context context = this.fragment.requireContext();
            // The adapter is stored on the fragment so that YearItemClickListener updates this
            // same instance.
            this.fragment.seriesYearAdapter = new YearAdapter(context, seriesYearList);
            if (Intrinsics.areEqual("OTT", "TABLET")) {
                GridView gridView = this.fragment.getBinding().gridView;
                gridView.setNumColumns(4);
            }
            GridView gridView2 = this.fragment.getBinding().gridView;
            YearAdapter seriesYearAdapter = this.fragment.seriesYearAdapter;
            if (seriesYearAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seriesYearAdapter");
                throw null;
            }
            gridView2.setAdapter(seriesYearAdapter);
            YearAdapter restoredAdapter = this.fragment.seriesYearAdapter;
            if (restoredAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seriesYearAdapter");
                throw null;
            }
            Context context1 = this.fragment.requireContext();
            // The stored text is the JSON form of an Int; for example, the text 3 decodes to
            // position 3.
            String str = SharedPrefsUtil.getPrefs(context1).getString("lastSeriesYearPosition", "");
            Json json = SharedPrefsUtil.json;
            Intrinsics.checkNotNull(str);
            Object deserialized = json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Integer.TYPE)), str);
            int intValue = ((Integer) deserialized).intValue();
            // selectedPosition is set before notifyDataSetChanged so that the redraw already shows
            // the restored highlight.
            restoredAdapter.selectedPosition = intValue;
            restoredAdapter.notifyDataSetChanged();
            GridView gridView3 = this.fragment.getBinding().gridView;
            Context context2 = this.fragment.requireContext();
            // The preference is read and decoded a second time for the focus call, which gives the
            // same value unless it changed in between.
            String str2 = SharedPrefsUtil.getPrefs(context2).getString("lastSeriesYearPosition", "");
            Intrinsics.checkNotNull(str2);
            Object last = json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Integer.TYPE)), str2);
            int intValue2 = ((Integer) last).intValue();
            gridView3.requestFocus(intValue2);
            return;
        } else if (ordinal == 1) {
            Timber.e(apiResult.error);
        } else if (ordinal == 2 && Timber.treeCount() > 0) {
            Timber.d((Throwable) null, "Loading getSeriesYearList()");
        }
    }
}
