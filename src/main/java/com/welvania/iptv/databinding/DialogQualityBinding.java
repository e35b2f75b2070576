/*
 * Looks up the title and the list by id in the root view once, when constructed, and keeps them as
 * final fields.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;

import app.databinding.BaseBinding;

public class DialogQualityBinding extends BaseBinding {
    public final TextView title;
    public final ListView qualityList;

    /**
     * Each field is null if the layout has no view with its id.
     */
    public DialogQualityBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        qualityList = root.findViewById(R.id.qualityList);
    }
}
