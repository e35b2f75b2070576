/*
 * Selects the first quality option on click by passing index 0 and the info bar's first quality
 * button to selectQuality.
 */
package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QualityButtonClickListener implements View.OnClickListener {

    public final TvFragment fragment;

    public QualityButtonClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment tvFragment = this.fragment;
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        AppCompatButton appCompatButton = ((TvFragmentBinding) viewDataBinding).infoBarChannel.infoChannelQualityFirst;
        // checkNotNull above throws a NullPointerException before this call if the binding is
        // null.
        tvFragment.selectQuality(0, appCompatButton);
    }
}
