/*
 * Opens the subtitle picker on a click. A fresh SubtitleAdapter is built from the held subtitle
 * list and the fragment's languages and set on the subtitle list view; then the container and list
 * are shown and the list is focused.
 */
package app.exoplayer.listeners;

import android.content.Context;
import android.view.View;

import com.app.iptv.ui.view.vod.player.adapter.SubtitleAdapter;
import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import java.util.ArrayList;

public final class SubtitleSelectClickListener implements View.OnClickListener {
    public final ExoPlayerFragment fragment;
    /**
     * The same list object SubtitleListObserver passes in, off entry first; it is held by
     * reference, so later changes to it show on the next click.
     */
    public final ArrayList subtitles;

    public SubtitleSelectClickListener(ExoPlayerFragment exoPlayerFragment, ArrayList arrayList) {
        this.fragment = exoPlayerFragment;
        this.subtitles = arrayList;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        ArrayList arrayList = this.subtitles;
        Context context = exoPlayerFragment.requireContext();
        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(context, arrayList, exoPlayerFragment.getLanguages());
        exoPlayerFragment.subtitleAdapter = subtitleAdapter;
        exoPlayerFragment.getSubtitleListView().setAdapter(exoPlayerFragment.getSubtitleAdapter());
        ViewExtensionsKt.makeVisible(exoPlayerFragment.getListContainer());
        ViewExtensionsKt.makeVisible(exoPlayerFragment.getSubtitleListView());
        exoPlayerFragment.focusSubtitleList();
    }
}
