package app.exoplayer.listeners;

import android.widget.LinearLayout;

import com.welvania.iptv.api.models.cineflix.movies.MovieList;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import i1.i.a.z;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for link extraction that carries the start position. Every non-null path plays
 * something: the extracted link, the quality links, or the original currentUrl link.
 */
public final class FragmentPlaybackCallback implements z {
    public final ExoPlayerFragment fragment;
    public final long position;

    public FragmentPlaybackCallback(ExoPlayerFragment exoPlayerFragment, long j) {
        this.fragment = exoPlayerFragment;
        this.position = j;
    }

    @Override
    public void a(String str) {
        if (str != null) {
            ExoPlayerFragment exoPlayerFragment = this.fragment;
            long j = this.position;
            int i = ExoPlayerFragment.INSTANCE_ID;
            exoPlayerFragment.playExtractedLink(str, j);
        }
    }

    @Override
    public void b() {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        MovieList.Data.Url url = exoPlayerFragment.currentUrl;
        String link = url == null ? null : url.link;
        Intrinsics.checkNotNull(link);
        exoPlayerFragment.playOriginalLink(link, this.position);
    }

    @Override
    public void c(ArrayList<i1.i.a.b.a> arrayList, boolean z) {
        // A null list throws. An empty list falls back to the original link, the same way b()
        // does.
        Intrinsics.checkNotNull(arrayList);
        if (arrayList.size() != 0) {
            LinearLayout linearLayout = this.fragment.getBinding().progressContent;
            // progressContent goes through Z4 before the quality links start playing.
            i1.i.a.c.a.Z4(linearLayout);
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
