/*
 * Each view is found once by id in the root and kept in a final field, so the screen can read them
 * without searching again.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The series grid (layout fragment_series_grid): its header's entries and the grid. */
public class FragmentSeriesGridBinding extends BaseBinding {
    /**
     * Field names drop the underscores of their ids: ll_language_1 becomes llLanguage1.
     */
    public final LinearLayout llLanguage1;
    public final LinearLayout llYear2;
    public final LinearLayout llSearch3;
    /**
     * Unlike on the films screen, these labels sit in this layout itself rather than in a nested
     * header binding.
     */
    public final TextView headerLanguage;
    public final TextView headerYear;
    public final GridView seriesGrid;

    public FragmentSeriesGridBinding(DataBindingComponent component, View root) {
        super(component, root);
        llLanguage1 = root.findViewById(R.id.ll_language_1);
        llYear2 = root.findViewById(R.id.ll_year_2);
        llSearch3 = root.findViewById(R.id.ll_search_3);
        headerLanguage = root.findViewById(R.id.headerLanguage);
        headerYear = root.findViewById(R.id.headerYear);
        seriesGrid = root.findViewById(R.id.seriesGrid);
    }
}
