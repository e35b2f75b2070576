/*
 * Looks up the adult screen's genre list, text label and film grid by id once, and builds a
 * separate binding for the included header.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The adult films screen (layout fragment_adult_vod). */
public class FragmentAdultVodBinding extends BaseBinding {
    public final ListView adultGenres;
    public final TextView adultVerticalText;
    public final GridView adultVodList;
    public final AdultFragmentHeaderBinding adultFragmentHeader;

    public FragmentAdultVodBinding(DataBindingComponent component, View root) {
        super(component, root);
        adultGenres = root.findViewById(R.id.adultGenres);
        adultVerticalText = root.findViewById(R.id.adultVerticalText);
        adultVodList = root.findViewById(R.id.adultVodList);
        // The header gets the same component and its own included root, so its lookups stay inside
        // the header and cannot pick up views of the same id elsewhere in the screen.
        adultFragmentHeader = new AdultFragmentHeaderBinding(component, root.findViewById(R.id.adultFragmentHeader));
    }
}
