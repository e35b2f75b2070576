/*
 * Click handler for the series subtitle button. Each click builds a fresh XCloudSubtitleAdapter
 * over the subtitle list captured at construction and sets it on the fragment's subtitle list
 * view. It then shows that list and the progress view and launches focusSubtitleList on the main
 * dispatcher in the fragment's lifecycle scope. The same list object is reused on every click.
 */
package app.exoplayer.listeners;

import android.content.Context;
import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import app.ui.subtitles.XCloudSubtitleAdapter;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.common.view.extensions.ViewExtensionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SeriesSubtitleListClick implements View.OnClickListener {

    public final ExoPlayerSeriesXCloudFragment fragment;
    /**
     * In SeriesSubtitleCollector this is the result list with the OFF entry first; the field holds
     * that reference, not a copy.
     */
    public final ArrayList subtitles;

    @Override
    public final void onClick(View view) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        ArrayList arrayList = this.subtitles;
        int i2 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        Context context = fragment.requireContext();
        // Replaces any adapter set by an earlier click; requireContext throws if the fragment is
        // not attached.
        fragment.subtitleAdapter = new XCloudSubtitleAdapter(context, arrayList);
        fragment.getSubtitleList().setAdapter(fragment.getSubtitleAdapter());
        // The new adapter is set before the list view is made visible and before the
        // focusSubtitleList job starts, so both act on these items.
        ViewExtensionsKt.makeVisible(fragment.getPlayerProgress());
        ViewExtensionsKt.makeVisible(fragment.getSubtitleList());
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> fragment.focusSubtitleList(continuation));
    }

    public SeriesSubtitleListClick(ExoPlayerSeriesXCloudFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.subtitles = arrayList;
    }
}
