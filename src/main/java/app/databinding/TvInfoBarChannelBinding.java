/*
 * Finds the info bar's labels, its quality and streams buttons, the favourite and unfavourite
 * containers, the timeline and the channel list, each by id. TvFragmentBinding builds this binding
 * over its infoBarChannel view. Its setters write the channel number, name, genre, language and
 * first quality into these views, and the other views are left to whoever holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.tv.TimelineView;

/** The info bar of the playing channel (tv_info_bar_channel). */
public class TvInfoBarChannelBinding extends BaseBinding {
    public final TextView infoChannelNumber;
    public final TextView infoChannelName;
    public final TextView infoGenreName;
    public final TextView infoLanguageName;
    public final AppCompatButton infoChannelQualityFirst;
    public final Button infoChannelStreams;
    public final LinearLayout ibFav;
    public final LinearLayout ibUnfav;
    public final TimelineView timeline;
    public final ListView infoChannelList;

    /**
     * A field is null wherever the root holds no view with that id.
     */
    public TvInfoBarChannelBinding(DataBindingComponent component, View root) {
        super(component, root);
        infoChannelNumber = root.findViewById(R.id.infoChannelNumber);
        infoChannelName = root.findViewById(R.id.infoChannelName);
        infoGenreName = root.findViewById(R.id.infoGenreName);
        infoLanguageName = root.findViewById(R.id.infoLanguageName);
        infoChannelQualityFirst = root.findViewById(R.id.infoChannelQualityFirst);
        infoChannelStreams = root.findViewById(R.id.infoChannelStreams);
        ibFav = root.findViewById(R.id.ibFav);
        ibUnfav = root.findViewById(R.id.ibUnfav);
        timeline = root.findViewById(R.id.timeline);
        infoChannelList = root.findViewById(R.id.infoChannelList);
    }
}
