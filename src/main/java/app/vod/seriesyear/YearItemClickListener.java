/*
 * Handles a tap in the year grid of SeriesYearFragment. It decodes the last saved position from
 * shared preferences and acts only when the tap lands on a different position. In that case it
 * moves the adapter highlight and saves both the new position and the chosen CineflixYear as JSON.
 * It then sets refreshLive to true, and the fragment is dismissed whether or not anything changed.
 */
package app.vod.seriesyear;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.year.SeriesYearFragment;

import app.base.BaseListAdapter;
import app.data.defaults.SharedPrefsUtil;

import app.year.adapter.YearAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

public final class YearItemClickListener implements AdapterView.OnItemClickListener {
    public final SeriesYearFragment fragment;
    public YearItemClickListener(SeriesYearFragment fragment ) {this.fragment = fragment;}
    @Override final public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Context context = this.fragment.requireContext();
        String str = SharedPrefsUtil.getPrefs(context).getString("lastSeriesYearPosition", "");
        Json json = SharedPrefsUtil.json;
        Intrinsics.checkNotNull(str);
        // Tapping the position that is already saved skips every update: saved 2 and a tap on 2
        // only dismisses, while saved 2 and a tap on 5 stores 5.
        if (((Integer) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Integer.TYPE)), str)).intValue() != position) {
            YearAdapter yearAdapter = this.fragment.seriesYearAdapter;
            if (yearAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seriesYearAdapter");
                throw null;
            }
            yearAdapter.selectedPosition = position;
            yearAdapter.notifyDataSetChanged();
            BaseListAdapter listAdapter = this.fragment.seriesYearAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seriesYearAdapter");
                throw null;
            }
            // position indexes the adapter's own items, which is the title-filtered list built by
            // YearDataObserver, not the raw result.
            CineflixYear selectedYear = (CineflixYear) listAdapter.items.get(position);
            Context context1 = this.fragment.requireContext();
            SharedPreferences preferences = SharedPrefsUtil.getPrefs(context1);
            String positionJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Integer.TYPE)), Integer.valueOf(position));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastSeriesYearPosition", positionJson);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so both keys are in place before refreshLive is set.
            editor.apply();
            Context context2 = this.fragment.requireContext();
            SharedPrefsUtil.getPrefs(context2).edit().putString("lastSeriesYear", json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(CineflixYear.class)), selectedYear)).apply();
            // setValue has to run on the main thread, and click callbacks are delivered there.
            this.fragment.getSeriesVM().refreshLive.setValue(Boolean.TRUE);
        }
        this.fragment.dismiss();
    }
}
