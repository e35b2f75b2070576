/*
 * Observer that, on each emission, shows the movie player's subtitle button if needed and rebinds
 * the click handlers for the episode and subtitle buttons. The subtitle handler gets a copy of the
 * list held by the fragment's current subtitle adapter, taken at emission time.
 */
package app.exoplayer.listeners;

import android.widget.ImageButton;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import androidx.lifecycle.Observer;

import com.common.view.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MoviesSubtitlesObserver implements Observer {
    public final ExoPlayerMoviesXCloudFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ExoPlayerMoviesXCloudFragment exoPlayerFragment = this.fragment;
        List list = (List) obj;
        int i2 = ExoPlayerMoviesXCloudFragment.INSTANCE_ID;
        // 0 is View.VISIBLE. The button is shown only when not yet visible and subtitles are not
        // disabled, so later emissions leave it alone.
        boolean z = exoPlayerFragment.getSubtitleButton().getVisibility() == 0;
        if (!z && !exoPlayerFragment.subtitlesDisabled) {
            ViewExtensionsKt.makeVisible(exoPlayerFragment.getSubtitleButton());
        }
        // Copied into a new list, so the handler keeps the items present now even if the adapter's
        // list is later added to or cleared.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(exoPlayerFragment.getSubtitleAdapter().subtitles);
        ImageButton imageButton = exoPlayerFragment.playerEpissodeButton;
        // Reading playerEpissodeButton before the fragment assigns it throws
        // UninitializedPropertyAccessException, so no listener is bound in that case.
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerEpissodeButton");
            throw null;
        }
        imageButton.setOnClickListener(new app.exoplayer.listeners.MoviesSubtitleButtonListener(exoPlayerFragment));
        exoPlayerFragment.getSubtitleButton().setOnClickListener(new app.exoplayer.listeners.XCloudSubtitleClickListener(exoPlayerFragment, arrayList));
    }

    public MoviesSubtitlesObserver(ExoPlayerMoviesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
