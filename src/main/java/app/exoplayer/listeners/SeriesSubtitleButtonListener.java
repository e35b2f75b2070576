/*
 * Click handler for the series player's episode button. It shows the progress and episode list
 * views, then launches focusEpisodeList on the main dispatcher in the fragment's lifecycle scope,
 * which cancels the job when that lifecycle is destroyed. Each click starts another job, and this
 * handler does not cancel earlier ones.
 */
package app.exoplayer.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.common.view.extensions.ViewExtensionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SeriesSubtitleButtonListener implements View.OnClickListener {

    /**
     * Set once in the constructor; supplies the views and the coroutine scope.
     */
    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i2 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        // Progress and episode list first, then a new focusEpisodeList job. The order matches
        // the movies listener.
        ViewExtensionsKt.makeVisible(fragment.getPlayerProgress());
        ViewExtensionsKt.makeVisible(fragment.getEpisodeList());
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> fragment.focusEpisodeList(continuation));
    }

    public SeriesSubtitleButtonListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
