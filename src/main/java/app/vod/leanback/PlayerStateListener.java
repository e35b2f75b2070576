package app.vod.leanback;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.List;

/**
 * Player listener of LeanbackSeriesFragment: when playback ends it calls
 * LeanbackSeriesFragment#releaseAndHide, all other events use the default handlers.
 */
public final class PlayerStateListener implements Player.Listener {
    public final LeanbackSeriesFragment fragment;
    /**
     * PlaybackStartTimer makes a new instance each time it starts playback, holding the fragment
     * it was made for.
     */
    public PlayerStateListener(LeanbackSeriesFragment fragment) {this.fragment = fragment;}

    /**
     * Each override passes its arguments unchanged to the Player.Listener default of its event; the
     * pairs must match by name, since swapping two would send an event to another default.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) { Player.Listener.super.onTimelineChanged(timeline, reason); }

    @Override
    public void onPlaybackStateChanged(int playbackState) { Player.Listener.super.onPlaybackStateChanged(playbackState); }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason); }

    @Override
    public void onTracksChanged(Tracks tracks) { Player.Listener.super.onTracksChanged(tracks); }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onMediaMetadataChanged(mediaMetadata); }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled); }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.Listener.super.onPlaybackParametersChanged(playbackParameters); }

    @Override
    public void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }

    /**
     * The two error events both take a PlaybackException but go to different defaults, so keep each
     * pairing.
     */
    @Override
    public void onPlayerErrorChanged(PlaybackException error) { Player.Listener.super.onPlayerErrorChanged(error); }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason); }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) { Player.Listener.super.onIsPlayingChanged(isPlaying); }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason); }

    /**
     * playWhenReady is ignored here. releaseAndHide runs on every report of state 4, and every
     * other state is left without any handling.
     */
    @Override final public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4 is the ended state
        if (playbackState == 4) {
            LeanbackSeriesFragment.Companion.releaseAndHide(this.fragment);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) { Player.Listener.super.onRepeatModeChanged(repeatMode); }

    @Override
    public void onIsLoadingChanged(boolean isLoading) { Player.Listener.super.onIsLoadingChanged(isLoading); }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) { Player.Listener.super.onMediaItemTransition(mediaItem, reason); }

    @Override
    public void onPlayerError(PlaybackException error) { Player.Listener.super.onPlayerError(error); }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) { Player.Listener.super.onAvailableCommandsChanged(availableCommands); }
}
