/*
 * Looks up four LinearLayout rows and four TextView labels by id, once, in the constructor, and
 * exposes them as public final fields that the screen reads straight from the binding.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The films screen's header (layout vod_fragment_header), included in fragment_my_films_vod. */
public class VodFragmentHeaderBinding extends BaseBinding {
    /**
     * The numeric suffixes come from the layout ids ll_language_1 to ll_fav_4 and are kept as they
     * stand.
     */
    public final LinearLayout llLanguage1;
    public final LinearLayout llYear2;
    public final LinearLayout llSearch3;
    public final LinearLayout llFav4;
    public final TextView headerCategoryTextviewDef;
    public final TextView headerCategoryTextview;
    public final TextView headerLanguage;
    public final TextView headerYear;

    /**
     * Each field is assigned once here, and an id absent from the inflated layout leaves its field
     * null, so a caller working with another layout variant must check before use.
     */
    public VodFragmentHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
        llLanguage1 = root.findViewById(R.id.ll_language_1);
        llYear2 = root.findViewById(R.id.ll_year_2);
        llSearch3 = root.findViewById(R.id.ll_search_3);
        llFav4 = root.findViewById(R.id.ll_fav_4);
        headerCategoryTextviewDef = root.findViewById(R.id.headerCategoryTextviewDef);
        headerCategoryTextview = root.findViewById(R.id.headerCategoryTextview);
        headerLanguage = root.findViewById(R.id.headerLanguage);
        headerYear = root.findViewById(R.id.headerYear);
    }
}
