package app.vod.leanback;

import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvania.iptv.api.models.xcloudtv.VodListLocal;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import i1.h.a.b.o1_2;
import i1.h.a.b.o3.c0;
import i1.h.a.b.q3.l;
import i1.h.a.b.u3.a1;
import i1.h.a.b.u3.k;
import i1.h.a.b.y3.x;
import i1.h.a.b.y3.y;

import java.util.Objects;

import n1.j.b.h;

/*
 * After three seconds, plays the url of the selected VOD in the fragment's player.
 */
public final class PlaybackStartTimer extends CountDownTimer {
    public final LeanbackSeriesFragment fragment;

    /**
     * Total time and interval are both 3000 ms; onTick is left empty and all the work happens once
     * in onFinish.
     */
    public PlaybackStartTimer(LeanbackSeriesFragment fragment) {
        super(3000L, 3000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // selectedVod is read when the timer ends, not when it starts, so a selection made during
        // the three seconds is the one played. A null vod or an empty url plays nothing.
        VodListLocal.Vod vod = fragment.selectedVod;
        String url = vod == null ? null : vod.url;
        if (!(url == null || url.length() == 0)) {
            LeanbackSeriesFragment fragment = this.fragment;
            VodListLocal.Vod vod2 = fragment.selectedVod;
            String playUrl = vod2 == null ? null : vod2.url;
            h.c(playUrl);
            // The current player is released before the views are prepared and the new source is
            // set.
            fragment.getPlayer().release();
            fragment.prepareViews();
            PlayerView playerView = fragment.getBinding().containerExoPlayer;
            h.d(playerView, "binding.containerExoPlayer");
            i1.i.a.c.a.q4(playerView);
            ImageView backdrop = fragment.getBinding().ivHomeBackdrop;
            h.d(backdrop, "binding.ivHomeBackdrop");
            i1.i.a.c.a.D1(backdrop);
            x dataSourceFactory = new x("Demo Player ", 8000, 8000, true);
            l extractorsFactory = new l();
            k progressiveExtractorFactory = new k(extractorsFactory);
            c0 drmProvider = new c0();
            y loadErrorPolicy = new y();
            Uri uri = Uri.parse(playUrl);
            o1_2.a mediaItemBuilder = new o1_2.a();
            mediaItemBuilder.b = uri;
            o1_2 mediaItem = mediaItemBuilder.a();
            Objects.requireNonNull(mediaItem.c);
            Object tag = mediaItem.c.h;
            a1 mediaSource = new a1(mediaItem, dataSourceFactory, progressiveExtractorFactory, drmProvider.b(mediaItem), loadErrorPolicy, 1048576, null);
            h.d(mediaSource, "Factory(factory).createMediaSource(Uri.parse(url))");
            fragment.getPlayer().A(mediaSource);
            // Every finish passes a new PlayerStateListener, each one bound to this fragment.
            fragment.getPlayer().B(new PlayerStateListener(fragment));
        }
    }
}
