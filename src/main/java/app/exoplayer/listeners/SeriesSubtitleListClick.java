package app.exoplayer.listeners;

import android.content.Context;
import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment$checkSubtitleButton$3$1;

import app.ui.subtitles.XCloudSubtitleAdapter;

import java.util.ArrayList;

import o1.a.g0;

/**
 * Subtitle button click for series. Each click replaces the adapter with one built from the list
 * captured when this listener was bound.
 */
public final class SeriesSubtitleListClick implements View.OnClickListener {

    public final ExoPlayerSeriesXCloudFragment fragment;
    public final ArrayList subtitles;

    @Override
    public final void onClick(View view) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        ArrayList arrayList = this.subtitles;
        int i2 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        Context context = fragment.requireContext();
        // The captured list starts with the "OFF" entry that SeriesSubtitleCollector inserts at
        // index 0.
        fragment.subtitleAdapter = new XCloudSubtitleAdapter(context, arrayList);
        fragment.getSubtitleList().setAdapter(fragment.getSubtitleAdapter());
        // The new adapter is set before the list view goes to q4 and before the
        // checkSubtitleButton job starts, so both act on these items.
        i1.i.a.c.a.q4(fragment.getPlayerProgress());
        i1.i.a.c.a.q4(fragment.getSubtitleList());
        h1.r.u scope = h1.r.n.c(fragment);
        o1.a.u dispatcher = g0.a;
        n1.n.r.a.e1.m.s1.a.Y0(scope, o1.a.d2.s.b, null, new ExoPlayerSeriesXCloudFragment$checkSubtitleButton$3$1(fragment, null), 2, null);
    }

    public SeriesSubtitleListClick(ExoPlayerSeriesXCloudFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.subtitles = arrayList;
    }
}
