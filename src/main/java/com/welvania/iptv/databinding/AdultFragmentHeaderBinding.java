/*
 * Looks up the adult screen's header views by id once, when constructed, so that callers read them
 * as fields instead of searching the view tree.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The adult screen's header (layout adult_fragment_header), included in fragment_adult_vod. */
public class AdultFragmentHeaderBinding extends BaseBinding {
    public final TextView headerCategoryTextviewDef;
    public final TextView headerCategoryTextview;
    public final View headerBackButton;

    /**
     * root is the included header's own view, so findViewById searches only inside it; an id it
     * lacks leaves that field null.
     */
    public AdultFragmentHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        headerCategoryTextviewDef = root.findViewById(R.id.headerCategoryTextviewDef);
        headerCategoryTextview = root.findViewById(R.id.headerCategoryTextview);
        headerBackButton = root.findViewById(R.id.headerBackButton);
    }
}
