package app.exoplayer.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.ui.subtitles.XCloudSubtitleAdapter;
import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Listener for handling clicks on the subtitle option in [ExoPlayerMoviesXCloudFragment].
 *
 * @property fragment The instance of the [ExoPlayerMoviesXCloudFragment] to which this listener is associated.
 * @property subtitles The list of available subtitles.
 */
public final class XCloudSubtitleClickListener implements View.OnClickListener {
    public final ExoPlayerMoviesXCloudFragment fragment;
    public final ArrayList subtitles;

    /**
     * Initializes the XCloudSubtitleClickListener with the given parameters.
     *
     * @param exoPlayerMoviesXCloudFragment The instance of the [ExoPlayerMoviesXCloudFragment].
     * @param arrayList The list of available subtitles.
     */
    public XCloudSubtitleClickListener(ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment, ArrayList arrayList) {
        this.fragment = exoPlayerMoviesXCloudFragment;
        this.subtitles = arrayList;
    }

    /**
     * Builds a fresh adapter from the captured list on every click.
     */
    @Override
    public final void onClick(View view) {
        ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment = this.fragment;
        ArrayList arrayList = this.subtitles;
        Context context = exoPlayerMoviesXCloudFragment.requireContext();
        XCloudSubtitleAdapter xCloudSubtitleAdapter = new XCloudSubtitleAdapter(context, arrayList);
        // Stored on the fragment because XCloudSubtitleItemClickListener reads items from
        // fragment.subtitleAdapter by the clicked position. The field and the attached adapter
        // must stay the same object.
        exoPlayerMoviesXCloudFragment.subtitleAdapter = xCloudSubtitleAdapter;
        ListView subtitleListView = exoPlayerMoviesXCloudFragment.getSubtitleListView();
        XCloudSubtitleAdapter xCloudSubtitleAdapter2 = exoPlayerMoviesXCloudFragment.subtitleAdapter;
        subtitleListView.setAdapter(xCloudSubtitleAdapter2);
        // Container first, then the list. ControllerVisibilityListener later makes the container
        // invisible, not gone.
        ViewExtensionsKt.makeVisible(exoPlayerMoviesXCloudFragment.getListContainer());
        ViewExtensionsKt.makeVisible(exoPlayerMoviesXCloudFragment.getSubtitleListView());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(exoPlayerMoviesXCloudFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> exoPlayerMoviesXCloudFragment.focusSubtitleList(continuation));
    }
}
