/*
 * Finds the live TV menu's three lists by id, and wraps the favourite tab's view in a nested
 * binding of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;

/** The live TV menu (tv_channel_menu): genres with the favourite tab, languages and channels. */
public class TvChannelMenuBinding extends BaseBinding {
    public final ListView tvGenreList;
    public final ListView tvLanguageList;
    public final ListView tvChannelList;
    public final TvTabNBinding tabNLayout;

    public TvChannelMenuBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvGenreList = root.findViewById(R.id.tvGenreList);
        tvLanguageList = root.findViewById(R.id.tvLanguageList);
        tvChannelList = root.findViewById(R.id.tvChannelList);
        // The tab's TvTabNBinding is built here, over the view with id tabNLayout and with this
        // binding's component, not through the mapper.
        tabNLayout = new TvTabNBinding(component, root.findViewById(R.id.tabNLayout));
    }
}
