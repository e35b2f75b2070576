/*
 * Click handler that opens the movie player's episode list. It shows the progress and episode list
 * views, then launches focusEpisodeList as a coroutine on the main dispatcher in the fragment's
 * lifecycle scope, so the job ends with that lifecycle. Each click launches a new job.
 */
package app.exoplayer.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.common.view.extensions.ViewExtensionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MoviesSubtitleButtonListener implements View.OnClickListener {

    /**
     * Set once in the constructor; supplies both the views and the coroutine scope each click
     * uses.
     */
    public final ExoPlayerMoviesXCloudFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerMoviesXCloudFragment fragment = this.fragment;
        int i2 = ExoPlayerMoviesXCloudFragment.INSTANCE_ID;
        // The progress and episode list views are made visible before the focusEpisodeList job is
        // built, so they change on every click, whatever that job does.
        ViewExtensionsKt.makeVisible(fragment.getPlayerProgress());
        ViewExtensionsKt.makeVisible(fragment.getEpisodeList());
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> fragment.focusEpisodeList(continuation));
    }

    public MoviesSubtitleButtonListener(ExoPlayerMoviesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
