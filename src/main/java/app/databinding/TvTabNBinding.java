/*
 * Finds the favourite tab's add and remove buttons by id; TvChannelMenuBinding builds this binding
 * over its tabNLayout view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;

/** The genre list's favourite tab (tv_tab_n). */
public class TvTabNBinding extends BaseBinding {
    public final Button addFav;
    public final Button removeFav;

    public TvTabNBinding(DataBindingComponent component, View root) {
        super(component, root);
        addFav = root.findViewById(R.id.addFav);
        removeFav = root.findViewById(R.id.removeFav);
    }
}
