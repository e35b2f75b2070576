/*
 * Ties the live TV screen's views together: the player and two plain views found by id, and three
 * nested bindings built over their container views. The setters keep their value and write it into
 * the info bar's text views, so every view they touch belongs to TvInfoBarChannelBinding. genre is
 * a public field, and setGenre also fills it.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;

/**
 * The live TV screen (fragment_tv): the player, the channel menu, the info bar, the prompt and the
 * panel of the channels watched last; the variables go to the info bar.
 */
public class TvFragmentBinding extends BaseBinding {
    public final PlayerView playerView;
    public final TvChannelMenuBinding channelMenuLayout;
    public final TvInfoBarChannelBinding infoBarChannel;
    public final TvDialogInfoBinding dialogInfo;
    public final ConstraintLayout clLastWatchedChannels;
    public final ListView lastWatchedList;
    public IndexLocal.Index.Genres genre;
    private String languageName;
    private LiveItem channel;
    private int channelNumber;

    /**
     * Each nested binding is created directly over the child view with that id and shares this
     * component; none of them goes through AppBinderMapper.
     */
    public TvFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        playerView = root.findViewById(R.id.playerView);
        channelMenuLayout = new TvChannelMenuBinding(component, root.findViewById(R.id.channelMenuLayout));
        infoBarChannel = new TvInfoBarChannelBinding(component, root.findViewById(R.id.infoBarChannel));
        dialogInfo = new TvDialogInfoBinding(component, root.findViewById(R.id.dialogInfo));
        clLastWatchedChannels = root.findViewById(R.id.clLastWatchedChannels);
        lastWatchedList = root.findViewById(R.id.lastWatchedList);
    }

    /**
     * A null genre clears the genre label instead of reading its name.
     */
    public void setGenre(IndexLocal.Index.Genres genre) {
        this.genre = genre;
        infoBarChannel.infoGenreName.setText(genre == null ? null : genre.name);
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
        infoBarChannel.infoLanguageName.setText(languageName);
    }

    public LiveItem getChannel() {
        return channel;
    }

    /** The channel's name, and its first stream's quality on the first quality button. */
    public void setChannel(LiveItem channel) {
        // The channel must not be null, because its name is read with no check.
        this.channel = channel;
        infoBarChannel.infoChannelName.setText(channel.name);
        // The quality shows only when streams exist and hold at least one live stream; otherwise
        // the button's text is cleared. With lives HD then SD, the button reads HD.
        boolean streams = channel.streams != null && !channel.streams.lives.isEmpty();
        infoBarChannel.infoChannelQualityFirst.setText(streams ? channel.streams.lives.get(0).quality : null);
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
        // The number is shown as decimal text, so 7 gives "7".
        infoBarChannel.infoChannelNumber.setText(String.valueOf(channelNumber));
    }
}
