/*
 * A binding for a dialog's root view that looks up no child views of its own.
 */
package com.welvania.iptv.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

public class ChildDialogBinding extends BaseBinding {

    public ChildDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
