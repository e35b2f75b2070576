/*
 * Receives the outcome of a source lookup and turns it into a playback call on the held
 * ExoPlayerFragment, always passing on the start position fixed at construction. A non-null source
 * URL goes to playExtractedLink. A non-empty item list goes to playQualityLinks. A failure or an
 * empty list falls back to the link in the fragment's currentUrl through playOriginalLink. The
 * callback keeps no state beyond the fragment and the position.
 */
package app.exoplayer.listeners;

import android.widget.LinearLayout;

import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.api.models.cineflix.movies.MovieList;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import app.video.scraper.ResultCallback;
import app.video.scraper.model.VideoItem;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentPlaybackCallback implements ResultCallback {
    public final ExoPlayerFragment fragment;
    /**
     * Start position forwarded unchanged to whichever play method runs.
     */
    public final long position;

    public FragmentPlaybackCallback(ExoPlayerFragment exoPlayerFragment, long j) {
        this.fragment = exoPlayerFragment;
        this.position = j;
    }

    @Override
    public void onSourceUrl(String str) {
        // A null URL is ignored: nothing plays and no fallback runs.
        if (str != null) {
            ExoPlayerFragment exoPlayerFragment = this.fragment;
            long j = this.position;
            int i = ExoPlayerFragment.INSTANCE_ID;
            exoPlayerFragment.playExtractedLink(str, j);
        }
    }

    @Override
    public void onSourcesFailed() {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        MovieList.Data.Url url = exoPlayerFragment.currentUrl;
        String link = url == null ? null : url.link;
        // Throws when currentUrl or its link is null, so the fallback needs currentUrl to be set
        // on the fragment before the lookup fails.
        Intrinsics.checkNotNull(link);
        exoPlayerFragment.playOriginalLink(link, this.position);
    }

    @Override
    public void onSourcesLoaded(ArrayList<VideoItem> arrayList, boolean z) {
        // A null list throws. An empty list falls back to the original link, as onSourcesFailed()
        // does.
        Intrinsics.checkNotNull(arrayList);
        if (arrayList.size() != 0) {
            LinearLayout linearLayout = this.fragment.getBinding().progressContent;
            // progressContent is made visible before the quality links start playing.
            ViewExtensionsKt.visible(linearLayout);
            if (z) {
                Objects.requireNonNull(this.fragment);
            } else {
                Objects.requireNonNull(this.fragment);
            }
            this.fragment.playQualityLinks(arrayList, this.position);
            return;
        }
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        MovieList.Data.Url url = exoPlayerFragment.currentUrl;
        String link = url == null ? null : url.link;
        Intrinsics.checkNotNull(link);
        exoPlayerFragment.playOriginalLink(link, this.position);
    }
}
