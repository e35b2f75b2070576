package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The prompt that opens the last-watched panel (tv_dialog_info). */
public class TvDialogInfoBinding extends BaseBinding {

    public TvDialogInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
