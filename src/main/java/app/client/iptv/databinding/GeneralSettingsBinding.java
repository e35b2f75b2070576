/*
 * Finds the settings screen's three buttons and two labels by id in its root, and keeps two text
 * variables. Each setter stores its value and writes it straight into its label. Each getter
 * returns what was last set, or null before any set.
 */
package app.client.iptv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The settings screen (fragment_general_settings): the child lock's status and the stream quality. */
public class GeneralSettingsBinding extends BaseBinding {
    public final Button childLockButton;
    public final Button qualityButton;
    public final Button pinButton;
    public final TextView childLockStatus;
    public final TextView qualityLabel;
    private String statusText;
    private String quality;

    /**
     * Each field is null if the inflated layout holds no view with that id, since findViewById
     * then finds nothing.
     */
    public GeneralSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        childLockButton = root.findViewById(R.id.childLockButton);
        qualityButton = root.findViewById(R.id.qualityButton);
        pinButton = root.findViewById(R.id.pinButton);
        childLockStatus = root.findViewById(R.id.childLockStatus);
        qualityLabel = root.findViewById(R.id.qualityLabel);
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * The label changes at once, with no deferred binding step; a null value clears it.
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
        childLockStatus.setText(statusText);
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
        qualityLabel.setText(quality);
    }
}
