/*
 * A one-shot countdown that does all its work in onFinish, and nothing runs until start is called.
 * When it fires, it rereads the fragment's selected VOD. If that VOD has a url, it releases and
 * recreates the fragment's ExoPlayer and shows the player view in place of the backdrop. It then
 * builds a progressive HTTP media source for the url, prepares the player with it and attaches a
 * PlayerStateListener.
 */
package app.vod.leanback;

import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.common.view.extensions.ViewExtensionsKt;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvania.iptv.api.models.xcloudtv.VodListLocal;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;


import kotlin.jvm.internal.Intrinsics;

/*
 * After three seconds, plays the url of the selected VOD in the fragment's player.
 */
public final class PlaybackStartTimer extends CountDownTimer {
    public final LeanbackSeriesFragment fragment;

    public PlaybackStartTimer(LeanbackSeriesFragment fragment) {
        // The total time and the tick interval are both 3000 ms, and onTick is empty, so only
        // onFinish has any effect.
        super(3000L, 3000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The VOD is read when the timer ends, not when the timer is created, so a selection
        // changed during the wait is the one that plays.
        VodListLocal.Vod vod = fragment.getVod();
        String url = vod == null ? null : vod.url;
        // A null VOD, a null url or an empty url skips everything and leaves the current player
        // untouched.
        if (!(url == null || url.length() == 0)) {
            LeanbackSeriesFragment fragment = this.fragment;
            VodListLocal.Vod vod2 = fragment.getVod();
            String playUrl = vod2 == null ? null : vod2.url;
            Intrinsics.checkNotNull(playUrl);
            // The old player is released before initPlayer runs; later getExoPlayer calls in this
            // method are expected to return the instance initPlayer made.
            fragment.getExoPlayer().release();
            fragment.initPlayer();
            PlayerView playerView = fragment.getBinding().containerExoPlayer;
            ViewExtensionsKt.makeVisible(playerView);
            ImageView backdrop = fragment.getBinding().ivHomeBackdrop;
            ViewExtensionsKt.makeInvisible(backdrop);
            // Cross-protocol redirects are allowed, so an http url that redirects to https, or the
            // reverse, still loads; both timeouts use ExoPlayer's defaults.
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("Demo Player ").setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS).setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS).setAllowCrossProtocolRedirects(true);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Each loader gets a new BundledExtractorsAdapter over the same
            // DefaultExtractorsFactory, which detects the container format from the stream itself.
            ProgressiveMediaExtractor.Factory progressiveExtractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            Uri uri = Uri.parse(playUrl);
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(uri);
            MediaItem mediaItem = mediaItemBuilder.build();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, progressiveExtractorFactory, drmProvider, loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
            // prepare with a MediaSource sets that source on the player and prepares it in a
            // single call.
            fragment.getExoPlayer().prepare(mediaSource);
            // The listener goes onto the freshly created player, so it only sees events for the
            // item prepared here.
            fragment.getExoPlayer().addListener(new PlayerStateListener(fragment));
        }
    }
}
