/*
 * Finds the PIN dialog's container, title, PIN label and entry field by id. setTitle keeps the
 * title and shows it, and showPinDialog creates the dialog's views through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.rednetapp.zeentv.R;

/** The PIN dialog (dialog_pin): a title over the PIN entry. */
public class PinDialogBinding extends BaseBinding {
    public final View container;
    public final TextView pinTitle;
    public final TextView tvPin;
    public final EditText etPin;
    private String title;

    public PinDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
        pinTitle = root.findViewById(R.id.pinTitle);
        tvPin = root.findViewById(R.id.tvPin);
        etPin = root.findViewById(R.id.etPin);
    }

    /**
     * DataBindingUtil inflates dialog_pin and asks the app's mapper for a binding. AppBinderMapper
     * maps dialog_pin to this class, so the result is a PinDialogBinding.
     */
    public static PinDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pin, parent, attachToParent);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        pinTitle.setText(title);
    }
}
