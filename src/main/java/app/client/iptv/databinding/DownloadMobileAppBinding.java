/*
 * Holds the two image views of the mobile-app download screen, found by id in the root view, and
 * can attach them to a view that is already inflated.
 */
package app.client.iptv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.rednetapp.zeentv.R;

import app.databinding.BaseBinding;

public class DownloadMobileAppBinding extends BaseBinding {
    public final ImageView ivBackground;
    public final ImageView ivQrCode;

    public DownloadMobileAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBackground = root.findViewById(R.id.ivBackground);
        ivQrCode = root.findViewById(R.id.ivQrCode);
    }

    /**
     * DataBindingUtil reads the root's layout tag, AppBinderMapper.getLayoutId turns it into
     * fragment_mobile_app_download, and getDataBinder then builds this class.
     */
    public static DownloadMobileAppBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
