/*
 * Holds the series year screen's grid, found by id under the root, and wraps an already inflated
 * view through the data binding library.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

public class FragmentSeriesYearBinding extends BaseBinding {
    public final GridView yearList;
    /** The same grid as yearList, under the name that YearDataObserver uses. */
    public final GridView gridView;

    public FragmentSeriesYearBinding(DataBindingComponent component, View root) {
        super(component, root);
        yearList = root.findViewById(R.id.yearList);
        // This uses the same id as yearList, so both fields are one view, and an adapter or
        // listener set through either affects the other.
        gridView = root.findViewById(R.id.yearList);
    }

    public static FragmentSeriesYearBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
